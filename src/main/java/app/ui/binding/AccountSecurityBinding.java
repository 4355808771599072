/*
 * Holds direct references to the thirteen child views of the layout R.layout.x5 so callers do not
 * repeat view lookups. inflate builds the view tree and hands the root to bind. bind looks up each
 * child by id and stops at the first one it cannot find; if all are found, it passes the root and
 * the thirteen views to the private constructor. The resulting object never changes, and getRoot
 * returns the same view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import com.syveza.app.utils.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountSecurityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView itemDeleteAccount;

  @NonNull
  public final TextView itemGoogle;

  @NonNull
  public final TextView itemPhone;

  @NonNull
  public final TextView itemPwd;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind, which has already rejected any null view before
   * calling here.
   */
  private AccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTitleBack, @NonNull ConstraintLayout content,
      @NonNull TextView itemDeleteAccount, @NonNull TextView itemGoogle,
      @NonNull TextView itemPhone, @NonNull TextView itemPwd, @NonNull StatusBarView statusView,
      @NonNull TextView title1, @NonNull TextView tvGoogle, @NonNull TextView tvPhone,
      @NonNull TextView tvPwd, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.content = content;
    this.itemDeleteAccount = itemDeleteAccount;
    this.itemGoogle = itemGoogle;
    this.itemPhone = itemPhone;
    this.itemPwd = itemPwd;
    this.statusView = statusView;
    this.title1 = title1;
    this.tvGoogle = tvGoogle;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach, so it uses parent only to build the root's layout
   * params; attaching is done separately by addView. When attachToParent is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only after all thirteen lookups succeed,
   * so a root of another type fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a null result that breaks out of the labeled block leaves
    // id naming that view. Lookups run in field order, so when several views are missing, only the
    // first one in this order is reported. For example, if btnTitleBack and content are found but
    // nothing has R.id.oc, the break leaves id equal to R.id.oc.
    missingId: {
      id = R.id.fk;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      // This constant comes from the com.yalantis.ucrop R class rather than the app's R, so the
      // layout's content view must carry that same id value.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.oc;
      TextView itemDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.od;
      TextView itemGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemGoogle == null) {
        break missingId;
      }

      id = R.id.og;
      TextView itemPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.oj;
      TextView itemPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPwd == null) {
        break missingId;
      }

      id = R.id.a2r;
      StatusBarView statusView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a4w;
      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.aax;
      TextView tvGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.ab6;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.ab_;
      TextView tvPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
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

      return new AccountSecurityBinding((ConstraintLayout) rootView, btnTitleBack, content,
          itemDeleteAccount, itemGoogle, itemPhone, itemPwd, statusView, title1, tvGoogle, tvPhone,
          tvPwd, tvTitle, viewTitleBar);
    }
    // getResourceName turns the integer id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
