/*
 * Binds a gift panel layout to twelve typed fields covering a send button, a GiftView, a recharge
 * area, four radio buttons inside a radio group and two text views. Both inflate overloads end in
 * bind, which looks up every child of the supplied root in a fixed order and throws on the first
 * one it cannot find, so a constructed binding always has all fields set. The fields are final and
 * public, and callers read them directly. getRoot returns the same ConstraintLayout that bind
 * wrapped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import com.syveza.app.mvp.view.GiftView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps no state beyond the view references assigned once in the constructor, so one instance
 * stays tied to the tree it was bound from.
 */
public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSendGift;

  @NonNull
  public final GiftView gvIM;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final LinearLayout llGiftRadio;

  @NonNull
  public final LinearLayout llGiftRecharge;

  @NonNull
  public final RadioButton rbtnGift1;

  @NonNull
  public final RadioButton rbtnGift11;

  @NonNull
  public final RadioButton rbtnGift33;

  @NonNull
  public final RadioButton rbtnGift77;

  @NonNull
  public final RadioGroup rgGift;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvYueXiaBalance;

  /**
   * Receives views that bind has already resolved; the argument order must match the order in
   * which bind passes them.
   */
  private GiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSendGift,
      @NonNull GiftView gvIM, @NonNull ImageView ivRecharge, @NonNull LinearLayout llGiftRadio,
      @NonNull LinearLayout llGiftRecharge, @NonNull RadioButton rbtnGift1,
      @NonNull RadioButton rbtnGift11, @NonNull RadioButton rbtnGift33,
      @NonNull RadioButton rbtnGift77, @NonNull RadioGroup rgGift, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvYueXiaBalance) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.gvIM = gvIM;
    this.ivRecharge = ivRecharge;
    this.llGiftRadio = llGiftRadio;
    this.llGiftRecharge = llGiftRecharge;
    this.rbtnGift1 = rbtnGift1;
    this.rbtnGift11 = rbtnGift11;
    this.rbtnGift33 = rbtnGift33;
    this.rbtnGift77 = rbtnGift77;
    this.rgGift = rgGift;
    this.tvGiftTitle = tvGiftTitle;
    this.tvYueXiaBalance = tvYueXiaBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attach, so the caller attaches getRoot itself.
   */
  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps attachment under this method's control. The root is added
   * to parent only when attachToParent is true, and in that case parent has to be non-null for
   * addView.
   */
  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block acts as an early exit: every failed lookup breaks out with id set to the
    // ID being searched. For example, if the first four lookups succeed and the fifth returns
    // null, id is left at that fifth ID and the remaining lookups are skipped.
    missingId: {
      id = R.id.eu;
      TextView btnSendGift = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.mq;
      // GiftView is a custom view type, so the layout must declare this ID on that class or its
      // subclass, or the cast fails with ClassCastException.
      GiftView gvIM = (GiftView) ViewBindings.findChildViewById(rootView, id);
      if (gvIM == null) {
        break missingId;
      }

      id = R.id.qc;
      ImageView ivRecharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.sz;
      LinearLayout llGiftRadio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGiftRadio == null) {
        break missingId;
      }

      id = R.id.t0;
      LinearLayout llGiftRecharge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGiftRecharge == null) {
        break missingId;
      }

      id = R.id.yd;
      // The four radio buttons are resolved separately from rgGift. The lookup searches below the
      // root, so how deeply they are nested does not matter.
      RadioButton rbtnGift1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift1 == null) {
        break missingId;
      }

      id = R.id.ye;
      RadioButton rbtnGift11 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift11 == null) {
        break missingId;
      }

      id = R.id.yf;
      RadioButton rbtnGift33 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift33 == null) {
        break missingId;
      }

      id = R.id.yg;
      RadioButton rbtnGift77 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift77 == null) {
        break missingId;
      }

      id = R.id.z1;
      RadioGroup rgGift = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgGift == null) {
        break missingId;
      }

      id = R.id.a78;
      TextView tvGiftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.a_y;
      TextView tvYueXiaBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYueXiaBalance == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; a different root type fails here
      // even when every child was found.
      return new GiftPanelBinding((ConstraintLayout) rootView, btnSendGift, gvIM, ivRecharge,
          llGiftRadio, llGiftRecharge, rbtnGift1, rbtnGift11, rbtnGift33, rbtnGift77, rgGift,
          tvGiftTitle, tvYueXiaBalance);
    }
    // Converts the numeric ID left by the failed lookup into its resource name for the exception
    // message.
    @SuppressWarnings("ResourceType")
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
