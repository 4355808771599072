/*
 * Holds typed references to the views of one inflated layout rooted at a ConstraintLayout, among
 * them a media3 PlayerView, several image and text views, a FrameLayout and a nested
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up every required child by id and either returns a filled instance or throws. The private
 * constructor sets every field once, so instances come only from bind, after each view was found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAccept;

  @NonNull
  public final FrameLayout btnRefuse;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout priceFreeTipView;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvFreeNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceFreeTip;

  /**
   * Checks nothing itself; bind has already confirmed that every argument is non-null before
   * calling it.
   */
  private CallInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAccept, @NonNull FrameLayout btnRefuse,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivPrice,
      @NonNull ImageView ivRegion, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout priceFreeTipView, @NonNull TextView tvCallStatus,
      @NonNull TextView tvFreeNum, @NonNull TextView tvNickname, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceFreeTip) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRefuse = btnRefuse;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivPrice = ivPrice;
    this.ivRegion = ivRegion;
    this.playerView = playerView;
    this.priceFreeTipView = priceFreeTipView;
    this.tvCallStatus = tvCallStatus;
    this.tvFreeNum = tvFreeNum;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvPriceFreeTip = tvPriceFreeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not turned into layout params,
    // and the root stays detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below because inflating with attach set to true returns the parent, and bind
    // must receive the inflated root itself.
    View root = inflater.inflate(R.layout.rg, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. At that
    // point id still holds the id being looked up, so the error names that view.
    missingId: {
      id = R.id.f1;
      // findChildViewById searches the root's descendants, not the root itself. The cast throws
      // ClassCastException if the view at this id has a different type in the layout.
      AppCompatImageView btnAccept = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.fg;
      FrameLayout btnRefuse = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rd;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rw;
      ImageView ivPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.xg;
      // The video preview binding looks up the same id. Each bind searches only its own root, so
      // the two never interfere.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.xn;
      ConstraintLayout priceFreeTipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceFreeTipView == null) {
        break missingId;
      }

      id = R.id.aah;
      TextView tvCallStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.a71;
      TextView tvFreeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeNum == null) {
        break missingId;
      }

      id = R.id.ab3;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ab8;
      TextView tvPriceFreeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFreeTip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws even though every child was found.
      return new CallInviteBinding((ConstraintLayout) rootView, btnAccept, btnRefuse, ivAvatar,
          ivCover, ivPrice, ivRegion, playerView, priceFreeTipView, tvCallStatus, tvFreeNum,
          tvNickname, tvPrice, tvPriceFreeTip);
    }
    // getResourceName returns the full package:type/entry name, which makes the message identify
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
