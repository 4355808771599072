/*
 * Gives direct access to the three child views of the FrameLayout-rooted layout R.layout.bd: a
 * DefaultImageView and two ImageViews. inflate creates the tree and delegates to bind. bind either
 * returns a binding holding all three views or throws NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.call.R;
import app.cylatix.syveza.view.DefaultImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultImageView imageView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivVideoPlay;

  private ImageVideoBinding(@NonNull FrameLayout rootView, @NonNull DefaultImageView imageView,
      @NonNull ImageView ivFrame, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivFrame = ivFrame;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; addView does it afterwards. A true attachToParent with a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static ImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. The cast is reached only after all three lookups return
   * non-null.
   */
  @NonNull
  public static ImageVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order ni, pe, qy decides which id is reported when more than one is missing. For
    // example, with only ivVideoPlay absent, id is still R.id.qy at the break, and the message
    // names that resource.
    missingId: {
      id = R.id.ni;
      DefaultImageView imageView = (DefaultImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pe;
      ImageView ivFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.qy;
      ImageView ivVideoPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      return new ImageVideoBinding((FrameLayout) rootView, imageView, ivFrame, ivVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
