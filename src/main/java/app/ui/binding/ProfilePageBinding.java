/*
 * Binds the profile layout: a ConstraintLayout root with 32 required child views of LinearLayout,
 * ConstraintLayout, TextView, ImageView and their AppCompat subtypes. inflate creates the view
 * tree and passes its root to bind. bind looks each child up in field declaration order, casting
 * each to its field's type as it is assigned. The first child that is absent ends the search and a
 * NullPointerException naming its id is thrown; when all are present, the private constructor
 * stores them in final public fields, so the holder never changes after construction.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class ProfilePageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFollowers;

  @NonNull
  public final LinearLayout btnFollowing;

  @NonNull
  public final LinearLayout btnIdCopy;

  @NonNull
  public final LinearLayout btnMoments;

  @NonNull
  public final LinearLayout btnVisitor;

  /**
   * itemBackpack and itemWallet are ConstraintLayouts while itemBlackList and itemSetting are
   * plain TextViews; bind enforces each type at assignment, so changing an element's type in the
   * layout means changing its field type too.
   */
  @NonNull
  public final ConstraintLayout itemBackpack;

  @NonNull
  public final TextView itemBlackList;

  @NonNull
  public final TextView itemSetting;

  @NonNull
  public final ConstraintLayout itemWallet;

  /**
   * The AppCompatImageView fields accept only that class or a subclass; ivCoin alone is typed as
   * plain ImageView and accepts any ImageView.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivMyWallet;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AppCompatImageView ivVipIcon;

  @NonNull
  public final LinearLayout layoutCoinsContent;

  @NonNull
  public final LinearLayout layoutUnVipText;

  /**
   * layoutVip is a ConstraintLayout whereas layoutVipText and layoutUnVipText are LinearLayouts;
   * the types must match the layout element or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final LinearLayout layoutVipText;

  @NonNull
  public final TextView tvAge;

  /**
   * tvCoinsTip and tvTipTime are the only AppCompatTextView fields; the other text fields take any
   * TextView.
   */
  @NonNull
  public final AppCompatTextView tvCoinsTip;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvFollowingNum;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTipTime;

  @NonNull
  public final TextView tvUnTipFirst;

  @NonNull
  public final TextView tvUnTipSecond;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipBtn;

  @NonNull
  public final TextView tvVisitorNum;

  /**
   * Private, so every instance comes from bind with all 32 views already checked non-null; each
   * argument is stored as given in a final field.
   */
  private ProfilePageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnFollowers,
      @NonNull LinearLayout btnFollowing, @NonNull LinearLayout btnIdCopy,
      @NonNull LinearLayout btnMoments, @NonNull LinearLayout btnVisitor,
      @NonNull ConstraintLayout itemBackpack, @NonNull TextView itemBlackList,
      @NonNull TextView itemSetting, @NonNull ConstraintLayout itemWallet,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivCoin,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivMyWallet,
      @NonNull AppCompatImageView ivRegion, @NonNull AppCompatImageView ivVipIcon,
      @NonNull LinearLayout layoutCoinsContent, @NonNull LinearLayout layoutUnVipText,
      @NonNull ConstraintLayout layoutVip, @NonNull LinearLayout layoutVipText,
      @NonNull TextView tvAge, @NonNull AppCompatTextView tvCoinsTip,
      @NonNull TextView tvFollowersNum, @NonNull TextView tvFollowingNum,
      @NonNull TextView tvMoments, @NonNull TextView tvMyCoins, @NonNull TextView tvNickname,
      @NonNull AppCompatTextView tvTipTime, @NonNull TextView tvUnTipFirst,
      @NonNull TextView tvUnTipSecond, @NonNull TextView tvUserId, @NonNull TextView tvVipBtn,
      @NonNull TextView tvVisitorNum) {
    this.rootView = rootView;
    this.btnFollowers = btnFollowers;
    this.btnFollowing = btnFollowing;
    this.btnIdCopy = btnIdCopy;
    this.btnMoments = btnMoments;
    this.btnVisitor = btnVisitor;
    this.itemBackpack = itemBackpack;
    this.itemBlackList = itemBlackList;
    this.itemSetting = itemSetting;
    this.itemWallet = itemWallet;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.ivEdit = ivEdit;
    this.ivMyWallet = ivMyWallet;
    this.ivRegion = ivRegion;
    this.ivVipIcon = ivVipIcon;
    this.layoutCoinsContent = layoutCoinsContent;
    this.layoutUnVipText = layoutUnVipText;
    this.layoutVip = layoutVip;
    this.layoutVipText = layoutVipText;
    this.tvAge = tvAge;
    this.tvCoinsTip = tvCoinsTip;
    this.tvFollowersNum = tvFollowersNum;
    this.tvFollowingNum = tvFollowingNum;
    this.tvMoments = tvMoments;
    this.tvMyCoins = tvMyCoins;
    this.tvNickname = tvNickname;
    this.tvTipTime = tvTipTime;
    this.tvUnTipFirst = tvUnTipFirst;
    this.tvUnTipSecond = tvUnTipSecond;
    this.tvUserId = tvUserId;
    this.tvVipBtn = tvVipBtn;
    this.tvVisitorNum = tvVisitorNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent, if any, only supplies layout
    // params, and attaching happens below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the id that failed;
    // for example, if btnFollowers and btnFollowing are found but btnIdCopy is not, id is R.id.e5
    // and only that view is reported even if later ones are missing too.
    missingId: {
      // Lookups search under rootView and run in field declaration order, which decides which
      // missing view is reported when several are absent.
      id = R.id.e0;
      LinearLayout btnFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowers == null) {
        break missingId;
      }

      id = R.id.e1;
      LinearLayout btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.e5;
      LinearLayout btnIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnIdCopy == null) {
        break missingId;
      }

      id = R.id.ef;
      LinearLayout btnMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnMoments == null) {
        break missingId;
      }

      id = R.id.f0;
      LinearLayout btnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitor == null) {
        break missingId;
      }

      // A view of the wrong type under this id throws ClassCastException at this assignment
      // instead of reaching the null check, because the generic result is cast here.
      id = R.id.o9;
      ConstraintLayout itemBackpack = ViewBindings.findChildViewById(rootView, id);
      if (itemBackpack == null) {
        break missingId;
      }

      id = R.id.o_;
      TextView itemBlackList = ViewBindings.findChildViewById(rootView, id);
      if (itemBlackList == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.on;
      ConstraintLayout itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      // Must be an AppCompatImageView or subclass; a plain ImageView under this id fails the cast.
      id = R.id.r5;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Typed as plain ImageView, unlike the neighbouring AppCompatImageView lookups.
      id = R.id.p7;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.rf;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rl;
      AppCompatImageView ivMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWallet == null) {
        break missingId;
      }

      id = R.id.ry;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.r1;
      AppCompatImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.s8;
      LinearLayout layoutCoinsContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinsContent == null) {
        break missingId;
      }

      id = R.id.sa;
      LinearLayout layoutUnVipText = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnVipText == null) {
        break missingId;
      }

      id = R.id.sb;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.sc;
      LinearLayout layoutVipText = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipText == null) {
        break missingId;
      }

      id = R.id.aa1;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.a6b;
      // Must be an AppCompatTextView or subclass, as must tvTipTime further down.
      AppCompatTextView tvCoinsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsTip == null) {
        break missingId;
      }

      id = R.id.a6z;
      TextView tvFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersNum == null) {
        break missingId;
      }

      id = R.id.a70;
      TextView tvFollowingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.a8e;
      TextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      id = R.id.a8i;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.ab3;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.a_3;
      AppCompatTextView tvTipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTime == null) {
        break missingId;
      }

      id = R.id.a_e;
      TextView tvUnTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvUnTipFirst == null) {
        break missingId;
      }

      id = R.id.a_f;
      TextView tvUnTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvUnTipSecond == null) {
        break missingId;
      }

      id = R.id.ap4;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.a_m;
      TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBtn == null) {
        break missingId;
      }

      // Last lookup; only when this one succeeds does control reach the return below.
      id = R.id.a_q;
      TextView tvVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNum == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ProfilePageBinding((ConstraintLayout) rootView, btnFollowers, btnFollowing,
          btnIdCopy, btnMoments, btnVisitor, itemBackpack, itemBlackList, itemSetting, itemWallet,
          ivAvatar, ivCoin, ivEdit, ivMyWallet, ivRegion, ivVipIcon, layoutCoinsContent,
          layoutUnVipText, layoutVip, layoutVipText, tvAge, tvCoinsTip, tvFollowersNum,
          tvFollowingNum, tvMoments, tvMyCoins, tvNickname, tvTipTime, tvUnTipFirst, tvUnTipSecond,
          tvUserId, tvVipBtn, tvVisitorNum);
    }
    // Reached only by a break; getResourceName gives the package:type/name form of the failed id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no try block; a layout missing any required
    // view fails at bind time rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
