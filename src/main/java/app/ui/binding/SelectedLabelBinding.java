/*
 * Binds a RelativeLayout-rooted layout holding an image and a text label, both required. inflate
 * parses the layout and hands the root to bind. bind checks the image first and then the label,
 * and builds the object only when both exist; otherwise it throws a NullPointerException naming
 * the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class SelectedLabelBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot() returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedLabel;

  @NonNull
  public final TextView tvSelectedLabel;

  private SelectedLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectedLabel, @NonNull TextView tvSelectedLabel) {
    this.rootView = rootView;
    this.ivSelectedLabel = ivSelectedLabel;
    this.tvSelectedLabel = tvSelectedLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.tb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedLabelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.qh;
      ImageView ivSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLabel == null) {
        break missingId;
      }

      id = R.id.a9i;
      TextView tvSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLabel == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast fails with a ClassCastException, after both
      // children were already found.
      return new SelectedLabelBinding((RelativeLayout) rootView, ivSelectedLabel, tvSelectedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
