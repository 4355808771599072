/*
 * Binds a wallet recharge screen with a ConstraintLayout root. It holds a Banner from the youth
 * banner library, a RecyclerView, a title bar and several text and container views. Creation goes
 * through inflate, which builds and optionally attaches the tree, or directly through bind on an
 * existing view. bind resolves nine children in a fixed order, stops with the resource name of the
 * first missing id, and otherwise wraps them in an immutable binding. Unlike
 * RefreshListTitleBarBinding, this binding stores the title bar as a raw ConstraintLayout, so its
 * inner views are not exposed through a nested binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; this binding sets no adapter or data on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flWalletRecord;

  @NonNull
  public final TextView tvRechargeFeedback;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout rechargeBonusTip;

  @NonNull
  public final RecyclerView rvWalletRecharge;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvWalletGold;

  /**
   * Bound as a plain ConstraintLayout under the same id that RefreshListTitleBarBinding wraps in
   * TitleBarBinding2; the binding type follows each layout, not the id.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Parameters follow the lookup order in bind, with tvRechargeFeedback third and ivBack fourth.
   * Swapping two same-typed arguments, such as the two ConstraintLayouts or two TextViews, would
   * compile but bind the wrong views.
   */
  private WalletRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flWalletRecord, @NonNull TextView tvRechargeFeedback, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rechargeBonusTip, @NonNull RecyclerView rvWalletRecharge,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvWalletGold,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.flWalletRecord = flWalletRecord;
    this.tvRechargeFeedback = tvRechargeFeedback;
    this.ivBack = ivBack;
    this.rechargeBonusTip = rechargeBonusTip;
    this.rvWalletRecharge = rvWalletRecharge;
    this.tvTitle = tvTitle;
    this.tvWalletGold = tvWalletGold;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cp;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.m3;
      FrameLayout flWalletRecord = ViewBindings.findChildViewById(rootView, id);
      if (flWalletRecord == null) {
        break missingId;
      }

      // Lookups go by id only, so a field name does not have to match its id's name; this id
      // simply has a longer name than the others.
      id = R.id.recharge_feedback;
      TextView tvRechargeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeFeedback == null) {
        break missingId;
      }

      id = R.id.ov;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ys;
      ConstraintLayout rechargeBonusTip = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBonusTip == null) {
        break missingId;
      }

      id = R.id.a09;
      RecyclerView rvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletRecharge == null) {
        break missingId;
      }

      id = R.id.a_5;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.a_u;
      TextView tvWalletGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletGold == null) {
        break missingId;
      }

      id = R.id.aqp;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new WalletRechargeBinding((ConstraintLayout) rootView, banner, flWalletRecord,
          tvRechargeFeedback, ivBack,
          rechargeBonusTip, rvWalletRecharge, tvTitle, tvWalletGold, viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
