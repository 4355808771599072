/*
 * Binds a dialog layout with nine child references, among them a RecyclerView and several
 * ConstraintLayout and TextView sections. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up the children in a fixed order and constructs the binding only if
 * every one is present. The first missing child stops the search and is reported as a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class RechargeV2DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetVip;

  @NonNull
  public final ConstraintLayout buyVipView;

  /**
   * Declared as a plain View, so a view of any class under this id satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ConstraintLayout rechargeBonusTip;

  @NonNull
  public final RecyclerView rvRechargeV2;

  @NonNull
  public final TextView tvCoinTitle;

  @NonNull
  public final TextView tvRechargeV2DialogGold;

  @NonNull
  public final TextView tvVipContent;

  /**
   * Uses the same id constant, R.id.aq4, as view1 in FeedbackBinding but is typed LinearLayout
   * here, where that binding expects a FrameLayout; each binding casts according to its own
   * layout.
   */
  @NonNull
  public final LinearLayout view1;

  private RechargeV2DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetVip,
      @NonNull ConstraintLayout buyVipView, @NonNull View emptyView,
      @NonNull ConstraintLayout rechargeBonusTip, @NonNull RecyclerView rvRechargeV2,
      @NonNull TextView tvCoinTitle, @NonNull TextView tvRechargeV2DialogGold,
      @NonNull TextView tvVipContent, @NonNull LinearLayout view1) {
    this.rootView = rootView;
    this.btnGetVip = btnGetVip;
    this.buyVipView = buyVipView;
    this.emptyView = emptyView;
    this.rechargeBonusTip = rechargeBonusTip;
    this.rvRechargeV2 = rvRechargeV2;
    this.tvCoinTitle = tvCoinTitle;
    this.tvRechargeV2DialogGold = tvRechargeV2DialogGold;
    this.tvVipContent = tvVipContent;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeV2DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeV2DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root stays detached unless attachToParent
    // triggers the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeV2DialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The id is assigned before every lookup, so after a break it names the failed view; if
    // btnGetVip and buyVipView are found but emptyView is not, id holds the emptyView id.
    missingId: {
      id = R.id.e2;
      TextView btnGetVip = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVip == null) {
        break missingId;
      }

      id = R.id.fn;
      ConstraintLayout buyVipView = ViewBindings.findChildViewById(rootView, id);
      if (buyVipView == null) {
        break missingId;
      }

      id = R.id.jj;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ys;
      ConstraintLayout rechargeBonusTip = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBonusTip == null) {
        break missingId;
      }

      id = R.id.a07;
      RecyclerView rvRechargeV2 = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeV2 == null) {
        break missingId;
      }

      id = R.id.a6a;
      TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTitle == null) {
        break missingId;
      }

      id = R.id.a9_;
      TextView tvRechargeV2DialogGold = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeV2DialogGold == null) {
        break missingId;
      }

      id = R.id.a_o;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.aq4;
      LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached after all nine checks pass; the ConstraintLayout cast of the root comes after
      // them, so missing children are reported before a wrong root type.
      return new RechargeV2DialogBinding((ConstraintLayout) rootView, btnGetVip, buyVipView,
          emptyView, rechargeBonusTip, rvRechargeV2, tvCoinTitle, tvRechargeV2DialogGold,
          tvVipContent, view1);
    }
    // Runs only on a break, turning the stored id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
