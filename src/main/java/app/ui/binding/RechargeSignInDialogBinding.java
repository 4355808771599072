/*
 * Exposes the views of recharge_sign_in_dialog as final fields: three LinearLayout sections,
 * style1 to style3, each with its own text, image and button views. inflate builds the tree, and
 * bind resolves all thirteen children in section order and then casts the root to LinearLayout.
 * Every section and child is required at once, so the layout must carry all three together
 * whichever section callers display. Nothing here chooses a section. The first absent id aborts
 * binding with an exception naming it.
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
 * The paying user's daily check-in reward: the box to open (first day), today and tomorrow (other days), the last day.
 */
public final class RechargeSignInDialogBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * style1, style2 and style3 are bound as containers alongside the text, image and button fields,
   * giving callers one handle per section. Which section shows is decided outside this class.
   */
  @NonNull
  public final LinearLayout style1;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView tvCoin1;

  /**
   * btnOpen, btnOk2 and btnOk3 are TextViews, not Buttons; they take click listeners like any
   * View.
   */
  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final LinearLayout style2;

  @NonNull
  public final TextView tvTodayCoin;

  @NonNull
  public final TextView tvTomorrowCoin;

  @NonNull
  public final ImageView ivTomorrowType;

  @NonNull
  public final TextView tvStyle2Desc;

  @NonNull
  public final TextView btnOk2;

  @NonNull
  public final LinearLayout style3;

  @NonNull
  public final TextView tvStyle3Desc;

  @NonNull
  public final TextView btnOk3;

  /**
   * Private, so instances come only from bind. Arguments map by position. With adjacent TextView
   * parameters such as tvTodayCoin and tvTomorrowCoin, a swapped pair still compiles but binds
   * each field to the other's view.
   */
  private RechargeSignInDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout style1, @NonNull ImageView image1, @NonNull TextView tvCoin1, @NonNull TextView btnOpen, @NonNull LinearLayout style2, @NonNull TextView tvTodayCoin, @NonNull TextView tvTomorrowCoin, @NonNull ImageView ivTomorrowType, @NonNull TextView tvStyle2Desc, @NonNull TextView btnOk2, @NonNull LinearLayout style3, @NonNull TextView tvStyle3Desc, @NonNull TextView btnOk3) {
    this.rootView = rootView;
    this.style1 = style1;
    this.image1 = image1;
    this.tvCoin1 = tvCoin1;
    this.btnOpen = btnOpen;
    this.style2 = style2;
    this.tvTodayCoin = tvTodayCoin;
    this.tvTomorrowCoin = tvTomorrowCoin;
    this.ivTomorrowType = ivTomorrowType;
    this.tvStyle2Desc = tvStyle2Desc;
    this.btnOk2 = btnOk2;
    this.style3 = style3;
    this.tvStyle3Desc = tvStyle3Desc;
    this.btnOk3 = btnOk3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeSignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeSignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts, and parent
    // only lends layout params. addView below needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recharge_sign_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeSignInDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still names the lookup that
    // failed.
    int id;
    missingId: {
      // Lookups follow the sections in order. For example, if R.id.recharge_sign_in_today is
      // missing, the five style1 and style2 views before it are found and id stays on that entry.
      // The seven later lookups are skipped, and the message names it.
      id = R.id.recharge_sign_in_style1;
      LinearLayout style1 = ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_coin1;
      TextView tvCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin1 == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_style2;
      LinearLayout style2 = ViewBindings.findChildViewById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_today;
      TextView tvTodayCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCoin == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_tomorrow;
      TextView tvTomorrowCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowCoin == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_tomorrow_type;
      ImageView ivTomorrowType = ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowType == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_style2_desc;
      TextView tvStyle2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle2Desc == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_ok2;
      TextView btnOk2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOk2 == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_style3;
      LinearLayout style3 = ViewBindings.findChildViewById(rootView, id);
      if (style3 == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_style3_desc;
      TextView tvStyle3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle3Desc == null) {
        break missingId;
      }

      id = R.id.recharge_sign_in_ok3;
      TextView btnOk3 = ViewBindings.findChildViewById(rootView, id);
      if (btnOk3 == null) {
        break missingId;
      }

      // The cast runs after all thirteen lookups, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view message.
      return new RechargeSignInDialogBinding((LinearLayout) rootView, style1, image1, tvCoin1, btnOpen, style2, tvTodayCoin, tvTomorrowCoin, ivTomorrowType, tvStyle2Desc, btnOk2, style3, tvStyle3Desc, btnOk3);
    }
    // getResourceName yields the package:type/entry form, so the message pinpoints the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
