/*
 * Base class for closeable images that report their dimensions and byte size; finalizing an
 * instance that is still open logs a warning and closes it.
 */
package app.image;

import java.io.Closeable;
import logging.Logger;

/**
 * 可关闭的图像。
 */
public abstract class CloseableImage implements Closeable, HasDimensions {

  @Override
  public abstract void close();

  public abstract boolean isClosed();

  /**
   * @return 返回图像占用的字节数。
   */
  public abstract int getSizeInBytes();

  @Override
  public void finalize() throws Throwable {
    if (isClosed()) {
      return;
    }
    Logger.warn(
        "CloseableImage",
        "finalize: %s %x still open.",
        getClass().getSimpleName(),
        System.identityHashCode(this));
    // The finally block still runs the superclass finalizer when close throws.
    try {
      close();
    } finally {
      super.finalize();
    }
  }
}
