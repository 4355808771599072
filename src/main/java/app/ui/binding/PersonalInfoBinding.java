/*
 * Gives typed access to the views of the personal_info layout. These include image, text, list and
 * container views, a Banner, a PlayerView with a loading indicator, an SVGA image view and four
 * RecyclerViews. The inflate overloads create the tree and pass it to bind, which looks up
 * forty-two children by id in a fixed order and casts the root to LinearLayout. Every child is
 * required, and the first one missing aborts binding with an exception naming its resource entry.
 * The resulting object holds only final references and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.cylatix.call.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;

/** Binds layout personal_info. */
public final class PersonalInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its LinearLayout return type matches the cast made
   * in bind and spares callers one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor. A binding therefore
   * always mirrors the tree it was built from and cannot be pointed at other views.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as the Banner class. The lookup result is cast to the declared type, so if the view
   * under R.id.banner has another class, bind fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvGender2;

  @NonNull
  public final TextView tvAge2;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final TextView tvLocation2;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvRelationshipStatus;

  @NonNull
  public final TextView tvInterest;

  /**
   * cardplay, playerView, loadview and videoCover are independent fields, and nothing in this
   * class links them. Any switching between player, loading indicator and cover is done by
   * callers.
   */
  @NonNull
  public final FrameLayout cardplay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final LinearLayout videoCall;

  @NonNull
  public final SVGAImageView videoCallSvga;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final TextView tvMomentsMore;

  @NonNull
  public final RecyclerView albumRecyclerView;

  /**
   * Typed ConstraintLayout, so the layout element with this id must be that class or a subclass.
   * Any other class fails the cast during bind.
   */
  @NonNull
  public final ConstraintLayout clPrivatePicture;

  @NonNull
  public final RecyclerView rvPrivatePicture;

  @NonNull
  public final LinearLayout view4;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final FrameLayout vipGuide;

  @NonNull
  public final TextView tvVipCallPrice;

  @NonNull
  public final ImageView ivVipAnim;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final TextView tvCallPrice;

  /**
   * Private, so instances come only from bind. The parameters map to fields by position. Because
   * of the long runs of TextView and ImageView arguments, a swapped pair still compiles but binds
   * each field to the wrong view, so this order must stay in step with the call in bind.
   */
  private PersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull Banner banner, @NonNull RecyclerView indicatorRecyclerView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull TextView tvUserId, @NonNull TextView tvGender2, @NonNull TextView tvAge2, @NonNull ImageView ivCity, @NonNull TextView tvLocation2, @NonNull ImageView ivOnlineStatus, @NonNull TextView tvOnlineStatus, @NonNull TextView tvFansNum, @NonNull ImageView ivFollow, @NonNull TextView tvUserDesc, @NonNull TextView tvHeight, @NonNull TextView tvWeight, @NonNull TextView tvOccupation, @NonNull TextView tvRelationshipStatus, @NonNull TextView tvInterest, @NonNull FrameLayout cardplay, @NonNull PlayerView playerView, @NonNull AVLoadingIndicatorView loadview, @NonNull ImageView videoCover, @NonNull LinearLayout videoCall, @NonNull SVGAImageView videoCallSvga, @NonNull LinearLayout view2, @NonNull TextView tvMomentsMore, @NonNull RecyclerView albumRecyclerView, @NonNull ConstraintLayout clPrivatePicture, @NonNull RecyclerView rvPrivatePicture, @NonNull LinearLayout view4, @NonNull RecyclerView giftRecyclerView, @NonNull LinearLayout bottomView, @NonNull FrameLayout vipGuide, @NonNull TextView tvVipCallPrice, @NonNull ImageView ivVipAnim, @NonNull ImageView ivChat, @NonNull LinearLayout btnCall, @NonNull ImageView ivVideoCall, @NonNull TextView tvCallPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.banner = banner;
    this.indicatorRecyclerView = indicatorRecyclerView;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvUserId = tvUserId;
    this.tvGender2 = tvGender2;
    this.tvAge2 = tvAge2;
    this.ivCity = ivCity;
    this.tvLocation2 = tvLocation2;
    this.ivOnlineStatus = ivOnlineStatus;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvFansNum = tvFansNum;
    this.ivFollow = ivFollow;
    this.tvUserDesc = tvUserDesc;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
    this.tvOccupation = tvOccupation;
    this.tvRelationshipStatus = tvRelationshipStatus;
    this.tvInterest = tvInterest;
    this.cardplay = cardplay;
    this.playerView = playerView;
    this.loadview = loadview;
    this.videoCover = videoCover;
    this.videoCall = videoCall;
    this.videoCallSvga = videoCallSvga;
    this.view2 = view2;
    this.tvMomentsMore = tvMomentsMore;
    this.albumRecyclerView = albumRecyclerView;
    this.clPrivatePicture = clPrivatePicture;
    this.rvPrivatePicture = rvPrivatePicture;
    this.view4 = view4;
    this.giftRecyclerView = giftRecyclerView;
    this.bottomView = bottomView;
    this.vipGuide = vipGuide;
    this.tvVipCallPrice = tvVipCallPrice;
    this.ivVipAnim = ivVipAnim;
    this.ivChat = ivChat;
    this.btnCall = btnCall;
    this.ivVideoCall = ivVideoCall;
    this.tvCallPrice = tvCallPrice;
  }

  /**
   * Returns the same root that bind received; it is never replaced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets default
   * layout params rather than ones derived from a parent.
   */
  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation errors and bind failures both propagate to the caller. When attachToParent is true,
   * the view is added to parent before binding, so a bind failure leaves it attached.
   */
  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself. With true,
    // inflate would return parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.personal_info, parent, false);
    // Attaching is a separate step. parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, as long as it is a LinearLayout holding
   * all forty-two ids. It does no inflation itself.
   */
  @NonNull
  public static PersonalInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it is still in scope and holds the
    // id whose lookup returned null.
    int id;
    // The label and the String declared after the block share a name. Java keeps labels and
    // variables in separate namespaces, so both can exist together.
    missingId: {
      // Lookups run in field order and stop at the first miss, and views already found are
      // discarded. For example, if R.id.tvHeight is absent, the sixteen earlier lookups succeed,
      // id stays on tvHeight and the remaining twenty-five are skipped. The message then names
      // that entry.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicatorRecyclerView;
      RecyclerView indicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvGender2;
      TextView tvGender2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender2 == null) {
        break missingId;
      }

      id = R.id.tvAge2;
      TextView tvAge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAge2 == null) {
        break missingId;
      }

      id = R.id.ivCity;
      ImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.tvLocation2;
      TextView tvLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation2 == null) {
        break missingId;
      }

      id = R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvFansNum;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tvUserDesc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvOccupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tvRelationshipStatus;
      TextView tvRelationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipStatus == null) {
        break missingId;
      }

      id = R.id.tvInterest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      // The video views are required like all the rest. A layout without any one of them makes
      // bind throw rather than leave a field null, since no field here is nullable.
      id = R.id.cardplay;
      FrameLayout cardplay = ViewBindings.findChildViewById(rootView, id);
      if (cardplay == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.loadview;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.videoCover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.videoCall;
      LinearLayout videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.videoCallSvga;
      SVGAImageView videoCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (videoCallSvga == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.tvMomentsMore;
      TextView tvMomentsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentsMore == null) {
        break missingId;
      }

      id = R.id.albumRecyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.clPrivatePicture;
      ConstraintLayout clPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (clPrivatePicture == null) {
        break missingId;
      }

      id = R.id.rvPrivatePicture;
      RecyclerView rvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivatePicture == null) {
        break missingId;
      }

      id = R.id.view4;
      LinearLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.giftRecyclerView;
      RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.vipGuide;
      FrameLayout vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (vipGuide == null) {
        break missingId;
      }

      id = R.id.tvVipCallPrice;
      TextView tvVipCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCallPrice == null) {
        break missingId;
      }

      id = R.id.ivVipAnim;
      ImageView ivVipAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAnim == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      // btnCall is a LinearLayout rather than a Button; it takes click listeners like any View.
      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.tvCallPrice;
      TextView tvCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPrice == null) {
        break missingId;
      }

      // The cast runs only after all forty-two lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new PersonalInfoBinding((LinearLayout) rootView, ivBack, ivMore, banner, indicatorRecyclerView, ivAvatar, tvNickName, tvUserId, tvGender2, tvAge2, ivCity, tvLocation2, ivOnlineStatus, tvOnlineStatus, tvFansNum, ivFollow, tvUserDesc, tvHeight, tvWeight, tvOccupation, tvRelationshipStatus, tvInterest, cardplay, playerView, loadview, videoCover, videoCall, videoCallSvga, view2, tvMomentsMore, albumRecyclerView, clPrivatePicture, rvPrivatePicture, view4, giftRecyclerView, bottomView, vipGuide, tvVipCallPrice, ivVipAnim, ivChat, btnCall, ivVideoCall, tvCallPrice);
    }
    // getResourceName gives the full package:type/entry form of the failed id, which lets the
    // message identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though no null was dereferenced, so callers catching by
    // type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
