/*
 * Holds the start text view, cover image and SVGA animation view of a cover screen with a
 * ConstraintLayout root. It follows the same path as the other bindings: inflate without
 * attaching, add to the parent only on request, then resolve three children in order. An absent
 * child stops the lookup and is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class StartCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView ivCover;

  /**
   * Only the reference is kept; nothing in this binding loads or starts an animation on it.
   */
  @NonNull
  public final SVGAImageView svgaImageView;

  private StartCoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView ivCover, @NonNull SVGAImageView svgaImageView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivCover = ivCover;
    this.svgaImageView = svgaImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attach step below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fi;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // R.id.rd is the same id VideoCallItemBinding uses for its ivCover, but this lookup only
      // searches this root.
      id = R.id.rd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.a3_;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new StartCoverBinding((ConstraintLayout) rootView, btnStart, ivCover, svgaImageView);
    }
    // The message carries the resource name of the id that was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
