/*
 * Binds a layout with two required children and exposes the root a second time as a public field.
 * bind finds the LinearLayout and the text view, and both the private rootView and the public root
 * field are set to the same ConstraintLayout, so getRoot() and root return one object. A missing
 * child ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class PlusConfigBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clPlusContent;

  /**
   * Same object as rootView and getRoot(); no lookup backs it, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvConfig;

  private PlusConfigBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clPlusContent, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvConfig) {
    this.rootView = rootView;
    this.clPlusContent = clPlusContent;
    this.root = root;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusConfigBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusConfigBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusConfigBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.h3;
      LinearLayout clPlusContent = ViewBindings.findChildViewById(rootView, id);
      if (clPlusContent == null) {
        break missingId;
      }

      // This cast runs before tvConfig is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here even if tvConfig is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.a6c;
      AppCompatTextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      return new PlusConfigBinding2((ConstraintLayout) rootView, clPlusContent, root, tvConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
