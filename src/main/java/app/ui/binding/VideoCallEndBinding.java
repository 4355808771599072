/*
 * Binds the video_call_end layout to typed fields for the screen shown when a call ends. inflate
 * builds the tree from that layout and passes the root to bind, which resolves ten required child
 * views by id in a fixed order and builds the binding through the private constructor. Every field
 * is final and non-null once bind returns, so callers can set text, images and listeners on them
 * without checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * The end of a call: the other user over a blurred cover, the duration, follow, a coupon won, the VIP offer, report and confirm.
 */
public final class VideoCallEndBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, so bind requires the layout's root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvDuration;

  /**
   * btnFollow, viewCallCoupon, tvReport and btnConfirm are TextViews. The layout must declare them
   * as TextView or a subclass, or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView viewCallCoupon;

  /**
   * vipView is a LinearLayout. tvVipContent is a separate field, found on its own by id.
   */
  @NonNull
  public final LinearLayout vipView;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView btnConfirm;

  private VideoCallEndBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvDuration, @NonNull TextView btnFollow, @NonNull TextView viewCallCoupon, @NonNull LinearLayout vipView, @NonNull TextView tvVipContent, @NonNull TextView tvReport, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvDuration = tvDuration;
    this.btnFollow = btnFollow;
    this.viewCallCoupon = viewCallCoupon;
    this.vipView = vipView;
    this.tvVipContent = tvVipContent;
    this.tvReport = tvReport;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is created with the parent's layout params but not added.
    // addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_call_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallEndBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in declaration order, cover first and confirm last. id is reassigned before
    // each lookup so that, on a break, it names the first missing view.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.viewCallCoupon;
      TextView viewCallCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCallCoupon == null) {
        break missingId;
      }

      id = R.id.vipView;
      LinearLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.tvVipContent;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast needs a FrameLayout.
      return new VideoCallEndBinding((FrameLayout) rootView, ivCover, ivAvatar, tvNickname, tvDuration, btnFollow, viewCallCoupon, vipView, tvVipContent, tvReport, btnConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
