/*
 * Binds the login layout: a ConstraintLayout root with two FrameLayout buttons, two ImageViews and
 * one TextView, all required. inflate builds the view tree and hands the root to bind. bind looks
 * the five children up in field order, stops at the first one that is absent and throws a
 * NullPointerException carrying that id's resource name; otherwise it builds the holder through
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class LoginPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnDeviceLogin;

  @NonNull
  public final FrameLayout btnGoogleLogin;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private, so instances come only from bind, after every view has been found non-null; the
   * fields are final and never reassigned.
   */
  private LoginPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnDeviceLogin, @NonNull FrameLayout btnGoogleLogin,
      @NonNull ImageView ivCover, @NonNull ImageView ivPhone, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnDeviceLogin = btnDeviceLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.ivCover = ivCover;
    this.ivPhone = ivPhone;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; the parent only supplies
    // layout params, and the addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return to the shared error path, with id
    // still holding the id that failed; for example, if btnDeviceLogin is found but btnGoogleLogin
    // is not, id is R.id.fa and the message names that resource.
    missingId: {
      id = R.id.f9;
      // The lookup's generic result is cast at this assignment, so a view of another type under
      // this id throws ClassCastException rather than reaching the null check.
      FrameLayout btnDeviceLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceLogin == null) {
        break missingId;
      }

      id = R.id.fa;
      FrameLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.rd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rr;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.aa2;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LoginPageBinding((ConstraintLayout) rootView, btnDeviceLogin, btnGoogleLogin,
          ivCover, ivPhone, tvAgreement);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
