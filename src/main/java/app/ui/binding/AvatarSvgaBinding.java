/*
 * Binds an inflated layout with a ConstraintLayout root to two ImageViews and an SVGAImageView.
 * inflate builds the view tree and passes it to bind, which resolves the three views in order. It
 * throws a NullPointerException naming the first one that is absent, so a returned binding never
 * holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarSvgaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView placeHolderImageView;

  @NonNull
  public final SVGAImageView svgaImageView;

  private AvatarSvgaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView placeHolderImageView, @NonNull SVGAImageView svgaImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.placeHolderImageView = placeHolderImageView;
    this.svgaImageView = svgaImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent. Attaching
    // happens through addView only when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.y3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSvgaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // For example, if ni is found but xf is not, the break leaves id at R.id.xf and the
    // SVGAImageView is never looked up.
    missingId: {
      id = R.id.ni;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ni);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.xf;
      ImageView placeHolderImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.xf);
      if (placeHolderImageView == null) {
        break missingId;
      }

      id = R.id.a3_;
      SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(rootView, R.id.a3_);
      if (svgaImageView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new AvatarSvgaBinding((ConstraintLayout) rootView, imageView, placeHolderImageView,
          svgaImageView);
    }
    // Only reached through a break, so id always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
