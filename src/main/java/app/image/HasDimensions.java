package app.image;

/**
 * 暴露图像尺寸的接口。
 */
public interface HasDimensions {
  /**
   * @return 返回高度。
   */
  int getHeight();

  /**
   * @return 返回宽度。
   */
  int getWidth();
}
