/*
 * Binds a video item with a FrameLayout root, made of a DefaultImageView and an ImageView held as
 * ivVideoPlay, to typed fields. inflate creates the view from R.layout.bf, attaches it only on
 * request, and hands it to bind. bind resolves both children in order and throws, naming the first
 * missing id, if either is absent.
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
import app.cylatix.syveza.view.DefaultImageView;

public final class VideoPlayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultImageView defaultImageView;

  @NonNull
  public final ImageView ivVideoPlay;

  private VideoPlayItemBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultImageView defaultImageView, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.defaultImageView = defaultImageView;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; with attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.bf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayItemBinding bind(@NonNull View rootView) {
    int id;
    // defaultImageView is checked first, so when both children are missing the error names
    // R.id.ii.
    missingId: {
      id = R.id.ii;
      DefaultImageView defaultImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageView == null) {
        break missingId;
      }

      id = R.id.qy;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new VideoPlayItemBinding((FrameLayout) rootView, defaultImageView, ivVideoPlay);
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
