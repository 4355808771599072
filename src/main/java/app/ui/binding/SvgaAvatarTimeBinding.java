/*
 * Binds a ConstraintLayout holding an ImageView, an SVGAImageView from the SVGA player library and
 * a TextView. Both inflate overloads converge on bind; the one-argument form inflates with no
 * parent and never attaches. bind locates the three children in order and throws with the id's
 * resource name when one is missing. As a result, a layout edit that drops or renames a child
 * shows up at bind time rather than later.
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

import app.cylatix.call.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SvgaAvatarTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView here, although AvatarDeleteItemBinding binds the same id as an
   * AppCompatImageView. The field type comes from each layout, not from the id.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvTime;

  private SvgaAvatarTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull SVGAImageView svga, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.svga = svga;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvgaAvatarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvgaAvatarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvgaAvatarTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.oq;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.a37;
      // The SVGA view is looked up like any other child; this binding does not load or start
      // anything on it.
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a9y;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SvgaAvatarTimeBinding((ConstraintLayout) rootView, ivAvatar, svga, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
