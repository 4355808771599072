/*
 * Gives typed access to the views of a form-like screen rooted at a ConstraintLayout. These
 * include two EditText inputs, a RecyclerView, a StatusBarView from the app's utility package, a
 * title bar container and several text views. Both inflate overloads route through bind, which
 * resolves the twelve required children in declaration order and throws a NullPointerException
 * naming the first id it cannot find. The fields are final and public, so callers read the views
 * directly but cannot replace them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.syveza.app.utils.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the element at this id must be a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Takes the root followed by the twelve children in the order bind finds them. Arguments are
   * matched by position only, so swapping two of the same type would compile and bind the wrong
   * views.
   */
  private FeedbackBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView btnTitleBack, @NonNull EditText etContent, @NonNull EditText etEmail,
      @NonNull RecyclerView recyclerView, @NonNull StatusBarView statusView,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvEmailTitle, @NonNull TextView tvInputTip,
      @NonNull TextView tvNum, @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnTitleBack = btnTitleBack;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvInputTip = tvInputTip;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params. Use the three-argument form
    // when the root's layout attributes must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so bind gets the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.af, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fj;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fk;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      // etContent is looked up before etEmail, so if both are missing, the error names the content
      // field's id.
      id = R.id.jt;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.jq;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.yw;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a2r;
      // Expects the app's StatusBarView type at this id. A different view type there throws
      // ClassCastException instead of the missing-view error.
      StatusBarView statusView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.aa4;
      TextView tvAlbumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.aar;
      TextView tvEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.aay;
      TextView tvInputTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.ab5;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.ap2;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aqp;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Built only after all twelve lookups return non-null, so every @NonNull field holds a real
      // view.
      return new FeedbackBinding2((ConstraintLayout) rootView, btnSubmit, btnTitleBack, etContent,
          etEmail, recyclerView, statusView, tvAlbumTitle, tvEmailTitle, tvInputTip, tvNum, tvTitle,
          viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
