/*
 * Binds a password login screen layout to fifteen typed fields, including two edit texts, a
 * constraint Group, two plain divider views and a nested title bar binding. The inflate overloads
 * build the tree and hand it to bind, which resolves each child in a fixed order and stops at the
 * first one missing, reporting it by resource name. The included title bar view is wrapped by
 * TitleBarBinding.bind, so callers reach its children through viewTitleBar rather than through the
 * raw view. A successfully returned instance has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references and one nested binding; it has no behaviour beyond exposing them and
 * returning the root.
 */
public final class LoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final Group groupCode;

  @NonNull
  public final ImageView ivPwdShow;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ConstraintLayout viewPwd;

  /**
   * Typed as the nested binding rather than a View, so callers go through TitleBarBinding to reach
   * the title bar's own children.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private LoginPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull FrameLayout btnSend, @NonNull EditText etCode, @NonNull EditText etPwd,
      @NonNull Group groupCode, @NonNull ImageView ivPwdShow, @NonNull ImageView ivRegion,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvRegion, @NonNull TextView tvSend,
      @NonNull ConstraintLayout viewPwd, @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSend = btnSend;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.groupCode = groupCode;
    this.ivPwdShow = ivPwdShow;
    this.ivRegion = ivRegion;
    this.line1 = line1;
    this.line2 = line2;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPhone = tvPhone;
    this.tvRegion = tvRegion;
    this.tvSend = tvSend;
    this.viewPwd = viewPwd;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching getRoot to the caller.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself, because false is always passed. addView runs only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On any null lookup, control breaks out of this block with id naming the view that failed.
    // The code after the block builds the exception from that ID, so only the first missing view
    // is ever reported.
    missingId: {
      id = R.id.fe;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_send;
      FrameLayout btnSend = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.jw;
      EditText etPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ml;
      // Group is a ConstraintLayout helper, but it is still a View with an ID, so the same lookup
      // finds it.
      Group groupCode = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.rx;
      ImageView ivPwdShow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPwdShow == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      // This ID is taken from the banner library's R class rather than the app's, so the layout
      // must use that library's line1 ID for this lookup to succeed.
      id = com.youth.banner.R.id.line1;
      // No cast is applied to either divider view, so any view type with this ID is accepted.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.sm;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.aau;
      TextView tvForgetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.ab6;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.aba;
      TextView tvRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.abd;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.aqn;
      ConstraintLayout viewPwd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      id = R.id.aqp;
      // The included title bar is first found as a plain View so that its absence is reported like
      // any other missing child before it is wrapped.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs only after the included view is known to exist, so TitleBarBinding.bind is never
      // given a null root.
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // after all children were found.
      return new LoginPasswordBinding((ConstraintLayout) rootView, btnNext, btnSend, etCode, etPwd,
          groupCode, ivPwdShow, ivRegion, line1, line2, tvForgetPassword, tvPhone, tvRegion, tvSend,
          viewPwd, binding_viewTitleBar);
    }
    // Maps the numeric ID of the failed lookup to its resource name for the error message.
    @SuppressWarnings("ResourceType")
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
