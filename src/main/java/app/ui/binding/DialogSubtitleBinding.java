/*
 * Binds a two-child dialog layout, a TextView held as btnOk and an AppCompatImageView, to typed
 * fields on a ConstraintLayout root. inflate builds the view from R.layout.cr and hands it to
 * bind, which looks up both children in order and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class DialogSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final AppCompatImageView ivSubTitle;

  private DialogSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull AppCompatImageView ivSubTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivSubTitle = ivSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach the view; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.cr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // btnOk is checked before ivSubTitle, so when both are absent the error names the resource for
    // R.id.ej.
    missingId: {
      id = R.id.ej;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.qn;
      AppCompatImageView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      return new DialogSubtitleBinding((ConstraintLayout) rootView, btnOk, ivSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
