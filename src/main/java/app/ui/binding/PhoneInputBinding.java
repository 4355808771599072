/*
 * Binds a layout with a button TextView, an EditText, two ImageViews, two more TextViews and a
 * title bar container. bind resolves the six direct children by id, then finds the container and
 * builds a nested TitleBarBinding from it. Callers therefore work with the title bar through that
 * nested binding object rather than through a bare View. A missing child ends binding with a
 * NullPointerException naming its id. The nested bind runs last, only after every direct child has
 * been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTip;

  /**
   * Holds a nested binding rather than a view. AnonymousReportBinding keeps the view with this
   * same id as a ConstraintLayout, while this field wraps it through TitleBarBinding.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  private PhoneInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull EditText etPhone, @NonNull ImageView ivClear, @NonNull ImageView ivRegion,
      @NonNull TextView tvRegion, @NonNull TextView tvTip, @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivRegion = ivRegion;
    this.tvRegion = tvRegion;
    this.tvTip = tvTip;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation so the root itself is returned; when attachToParent is true
    // the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.xd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fe;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.jv;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ra;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.aba;
      TextView tvRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.ap1;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.aqp;
      // Found as an untyped View because it goes straight to TitleBarBinding.bind instead of being
      // used directly.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs outside the null checks of this block, so anything TitleBarBinding.bind throws is not
      // caught here and reaches the caller in place of the message below.
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      return new PhoneInputBinding((ConstraintLayout) rootView, btnNext, etPhone, ivClear, ivRegion,
          tvRegion, tvTip, binding_viewTitleBar);
    }
    // Only lookups made in this method reach here; if etPhone's view is absent, for example, id is
    // R.id.jv and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
