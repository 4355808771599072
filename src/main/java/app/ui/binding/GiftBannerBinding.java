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
 * The banner of a gift sent in a call or a live room: the sender, the gift and how many.
 */
public final class GiftBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView civGiftAvatar;

  @NonNull
  public final TextView tvGiftNickName;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftCount;

  private GiftBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView civGiftAvatar, @NonNull TextView tvGiftNickName, @NonNull TextView tvGiftName, @NonNull ImageView ivGift, @NonNull TextView tvGiftCount) {
    this.rootView = rootView;
    this.civGiftAvatar = civGiftAvatar;
    this.tvGiftNickName = tvGiftNickName;
    this.tvGiftName = tvGiftName;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civGiftAvatar;
      ImageView civGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civGiftAvatar == null) {
        break missingId;
      }

      id = R.id.tvGiftNickName;
      TextView tvGiftNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNickName == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      return new GiftBannerBinding((LinearLayout) rootView, civGiftAvatar, tvGiftNickName, tvGiftName, ivGift, tvGiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
