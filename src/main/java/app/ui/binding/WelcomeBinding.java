/*
 * Binds the single image view of a layout rooted at a ConstraintLayout. inflate builds the tree
 * and calls bind, which throws a NullPointerException with the resource name when that image is
 * absent.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelcome;

  private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWelcome) {
    this.rootView = rootView;
    this.ivWelcome = ivWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params. Attaching is done below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.xs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // With only one child, there is no id to track, so the lookup and the error path use the id
    // constant directly without a labeled block.
    ImageView ivWelcome = (ImageView) ViewBindings.findChildViewById(rootView, R.id.r2);
    if (ivWelcome == null) {
      String missingId = rootView.getResources().getResourceName(R.id.r2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new WelcomeBinding((ConstraintLayout) rootView, ivWelcome);
  }
}
