/*
 * Binds the fragment_fake_video_end layout: cover and avatar images, nickname and duration texts,
 * a VIP LinearLayout with its text, and a confirm TextView. bind looks up the seven ids in order
 * and builds the binding only when all of them exist. The first missing id's resource name goes
 * into a NullPointerException. The root is cast to FrameLayout.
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
 * The end of a free call: the other user over a blurred cover, the duration, the VIP offer and confirm.
 */
public final class FragmentFakeVideoEndBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout vipView;

  @NonNull
  public final TextView tvVipContent;

  /**
   * A TextView used as the confirm control, found under R.id.btnConfirm.
   */
  @NonNull
  public final TextView btnConfirm;

  private FragmentFakeVideoEndBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvDuration, @NonNull LinearLayout vipView, @NonNull TextView tvVipContent, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvDuration = tvDuration;
    this.vipView = vipView;
    this.tvVipContent = tvVipContent;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeVideoEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeVideoEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fake_video_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeVideoEndBinding bind(@NonNull View rootView) {
    // Holds the id being checked. For example, if vipView is missing, the break leaves
    // R.id.vipView here, and tvVipContent and btnConfirm are never looked up.
    int id;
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

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentFakeVideoEndBinding((FrameLayout) rootView, ivCover, ivAvatar, tvNickname, tvDuration, vipView, tvVipContent, btnConfirm);
    }
    // getResourceName gives the name in package:type/entry form, so the message shows which layout
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
