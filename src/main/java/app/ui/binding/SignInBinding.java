/*
 * Gives typed access to the thirteen required views of layout R.layout.xr, rooted in a
 * ConstraintLayout. Instances come only from bind, reached directly or through either inflate
 * method; bind checks each id in a fixed order, returns a populated instance when all resolve, and
 * otherwise throws NullPointerException naming the first id it could not find. Two fields hold
 * RecyclerViews; the binding only exposes them and sets no adapter or layout manager, so the
 * caller must supply those before any items show.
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
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignInBinding implements ViewBinding {
  /**
   * The bound root, returned unchanged by getRoot; its cast to ConstraintLayout happens in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView awardRecyclerView;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageView ivAwardTitle;

  @NonNull
  public final RecyclerView signRecyclerView;

  @NonNull
  public final TextView tvAwardTitle;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so bind is the only way to build an instance; it only stores its arguments.
   */
  private SignInBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView awardRecyclerView,
      @NonNull TextView btnRenew, @NonNull TextView btnSignIn, @NonNull TextView btnTitleBack,
      @NonNull ImageView ivAwardTitle, @NonNull RecyclerView signRecyclerView,
      @NonNull TextView tvAwardTitle, @NonNull TextView tvDayCount, @NonNull TextView tvDayTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.awardRecyclerView = awardRecyclerView;
    this.btnRenew = btnRenew;
    this.btnSignIn = btnSignIn;
    this.btnTitleBack = btnTitleBack;
    this.ivAwardTitle = ivAwardTitle;
    this.signRecyclerView = signRecyclerView;
    this.tvAwardTitle = tvAwardTitle;
    this.tvDayCount = tvDayCount;
    this.tvDayTitle = tvDayTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false and addView is called afterward; a null parent is only allowed
   * when attachToParent is false.
   */
  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.xr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SignInBinding.bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of this block leaves id holding the one that
    // failed; with R.id.cj and R.id.er found but R.id.ev absent, the message names R.id.ev.
    missingId: {
      id = R.id.cj;
      // A null result means no view under rootView has the id; a view of the wrong class makes the
      // cast throw before the check.
      RecyclerView awardRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (awardRecyclerView == null) {
        break missingId;
      }

      id = R.id.er;
      TextView btnRenew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.ev;
      TextView btnSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.fk;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.r7;
      ImageView ivAwardTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAwardTitle == null) {
        break missingId;
      }

      id = R.id.a1h;
      RecyclerView signRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (signRecyclerView == null) {
        break missingId;
      }

      id = R.id.aab;
      TextView tvAwardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwardTitle == null) {
        break missingId;
      }

      id = R.id.aao;
      TextView tvDayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      id = R.id.aap;
      TextView tvDayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.abf;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.ap0;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This tvTitle uses R.id.ap2, unlike the R.id.a_5 bound to tvTitle in the other two
      // bindings, so the field name alone does not tell which id is bound.
      id = R.id.ap2;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Same R.id.aqp that ImChatBinding uses for its viewTitleBar.
      id = R.id.aqp;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast is the last step that can
      // fail.
      return new SignInBinding((ConstraintLayout) rootView, awardRecyclerView, btnRenew, btnSignIn,
          btnTitleBack, ivAwardTitle, signRecyclerView, tvAwardTitle, tvDayCount, tvDayTitle,
          tvSubTitle, tvTime, tvTitle, viewTitleBar);
    }
    // getResourceName produces the readable resource name for the message and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
