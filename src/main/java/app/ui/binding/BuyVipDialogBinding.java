/*
 * Binds the close icon, description text and buy button of the buy_vip_dialog layout to fields.
 * inflate builds the view and delegates to bind. bind checks the three ids in order and throws
 * with the first missing one's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * The VIP discount prompt: its text, the buy button and the close icon.
 */
public final class BuyVipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  /**
   * A TextView found under R.id.buy_vip_buy, used as the button.
   */
  @NonNull
  public final TextView btnBuy;

  private BuyVipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvDesc, @NonNull TextView btnBuy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.btnBuy = btnBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The view is added next when attachToParent is
    // true, which needs a non-null parent, and bind runs after that.
    View root = inflater.inflate(R.layout.buy_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so a break reports which of the three views was missing.
    int id;
    missingId: {
      id = R.id.buy_vip_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.buy_vip_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.buy_vip_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new BuyVipDialogBinding((LinearLayout) rootView, ivClose, tvDesc, btnBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
