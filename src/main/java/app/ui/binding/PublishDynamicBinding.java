/*
 * Binds eight child views of R.layout.ac under a ConstraintLayout root into final public fields.
 * Among them are an EditText, a RecyclerView and a nested ConstraintLayout. inflate produces the
 * tree and defers to bind. bind resolves the ids one after another and returns only when all eight
 * exist; otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class PublishDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editRelDyn;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final RecyclerView rvReleDyn;

  @NonNull
  public final TextView tvRelTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private PublishDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText editRelDyn, @NonNull AppCompatImageView flTitleBack,
      @NonNull RecyclerView rvReleDyn, @NonNull TextView tvRelTips, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editRelDyn = editRelDyn;
    this.flTitleBack = flTitleBack;
    this.rvReleDyn = rvReleDyn;
    this.tvRelTips = tvRelTips;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root then has no parent-derived
    // layout params until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the addView call below does
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishDynamicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.dw;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.je;
      EditText editRelDyn = ViewBindings.findChildViewById(rootView, id);
      if (editRelDyn == null) {
        break missingId;
      }

      id = R.id.m2;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.a08;
      // The RecyclerView is only located here; nothing in this class sets its adapter or layout
      // manager, so callers must configure it before it shows items.
      RecyclerView rvReleDyn = ViewBindings.findChildViewById(rootView, id);
      if (rvReleDyn == null) {
        break missingId;
      }

      id = R.id.a9b;
      TextView tvRelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRelTips == null) {
        break missingId;
      }

      id = R.id.a_5;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aqd;
      // Bound as plain View, so the lookup accepts any widget type under this id.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.aqp;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; three of them are TextViews, so swapping two
      // compiles but crosses the fields. The cast requires the root to be a ConstraintLayout.
      return new PublishDynamicBinding((ConstraintLayout) rootView, btnConfirm, editRelDyn,
          flTitleBack, rvReleDyn, tvRelTips, tvTitle, viewStatusBar, viewTitleBar);
    }
    // The first id whose lookup returned null is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
