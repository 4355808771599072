/*
 * Binds a small item layout with three required children, an image, an avatar and a time label,
 * and exposes them as public fields. inflate parses the layout and calls bind, which checks each
 * child in turn and builds the object only when all three exist. Otherwise it throws a
 * NullPointerException with the missing resource name.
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

import app.cylatix.syveza.view.DefaultImageView;

import com.yalantis.ucrop.R;

public final class LiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to DefaultImageView on assignment, so a view of another class under
   * this id fails with a ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final DefaultImageView image;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTime;

  private LiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultImageView image,
      @NonNull ImageView ivAvatar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout params; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(app.cylatix.call.R.layout.aq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.image;
      DefaultImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.oq;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a9y;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast last, after the three children are confirmed, so a missing child is
      // reported before a wrong root type.
      return new LiveItemBinding((ConstraintLayout) rootView, image, ivAvatar, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
