/*
 * Wraps one inflated private_picture_item tree and exposes its ImageView and a FrameLayout named
 * clLocked. inflate builds the tree, and bind finds both children by id and casts the root to
 * FrameLayout. If either child is missing, bind throws an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.cylatix.call.R;

/** Binds layout private_picture_item. */
public final class PrivatePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout clLocked;

  /**
   * Private, so instances come only from bind. Nothing here changes either child, so their content
   * and visibility are set by callers.
   */
  private PrivatePictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull FrameLayout clLocked) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.clLocked = clLocked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root that bind casts. Attaching is
    // optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.private_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePictureBinding bind(@NonNull View rootView) {
    int id;
    // imageView is checked first, so if both children are missing the message names imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.clLocked;
      FrameLayout clLocked = ViewBindings.findChildViewById(rootView, id);
      if (clLocked == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new PrivatePictureBinding((FrameLayout) rootView, imageView, clLocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
