/*
 * Gives direct references to the twenty child views of the layout R.layout.ri, which has a
 * ConstraintLayout root. These are seven controls (six FrameLayouts and one AppCompatImageView),
 * five ImageViews, a media3 PlayerView, an SVGAImageView, three TextViews, a FreeView and two
 * LinearLayouts. inflate builds the tree and hands it to bind. bind resolves the ids in field
 * order and throws NullPointerException naming the first missing one; if none is missing, it
 * builds the binding through the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.cylatix.call.R;

import com.syveza.app.mvp.view.FreeView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCallBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout controls and the ImageViews with matching names are separate views with
   * separate ids; for example, btnCamera uses R.id.f2 and ivCamera uses R.id.r9.
   */
  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final FrameLayout btnCameraSwitch;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final FrameLayout btnCoin;

  /**
   * Unlike the other btn fields, which are FrameLayouts, this one is an AppCompatImageView, so it
   * has no child views.
   */
  @NonNull
  public final AppCompatImageView btnGift;

  @NonNull
  public final FrameLayout btnMic;

  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SVGAImageView svgaGift;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  /**
   * Typed as FreeView rather than TextView; it is looked up by R.id.a8s.
   */
  @NonNull
  public final FreeView tvPlayView;

  @NonNull
  public final TextView tvVideoCallClarityTips;

  @NonNull
  public final LinearLayout vfConversationGift;

  private VideoCallBinding3(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCamera,
      @NonNull FrameLayout btnCameraSwitch, @NonNull FrameLayout btnChat,
      @NonNull FrameLayout btnCoin, @NonNull AppCompatImageView btnGift,
      @NonNull FrameLayout btnMic, @NonNull FrameLayout btnStop, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivMic,
      @NonNull ImageView ivRegion, @NonNull LinearLayout loading, @NonNull PlayerView playerView,
      @NonNull SVGAImageView svgaGift, @NonNull TextView tvDuration, @NonNull TextView tvNickname,
      @NonNull FreeView tvPlayView, @NonNull TextView tvVideoCallClarityTips,
      @NonNull LinearLayout vfConversationGift) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnChat = btnChat;
    this.btnCoin = btnCoin;
    this.btnGift = btnGift;
    this.btnMic = btnMic;
    this.btnStop = btnStop;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivMic = ivMic;
    this.ivRegion = ivRegion;
    this.loading = loading;
    this.playerView = playerView;
    this.svgaGift = svgaGift;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
    this.tvPlayView = tvPlayView;
    this.tvVideoCallClarityTips = tvVideoCallClarityTips;
    this.vfConversationGift = vfConversationGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, and attaching happens through addView. parent must therefore be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static VideoCallBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only after all twenty lookups succeed,
   * so a wrong root type shows up as ClassCastException.
   */
  @NonNull
  public static VideoCallBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each of the twenty lookups, so a break always carries the id of the
    // view that was null. For example, if the four FrameLayouts from f2 to f6 are found but
    // btn_gift is not, id equals R.id.btn_gift and the later views are not checked.
    missingId: {
      id = R.id.f2;
      FrameLayout btnCamera = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.f3;
      FrameLayout btnCameraSwitch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwitch == null) {
        break missingId;
      }

      id = R.id.f5;
      FrameLayout btnChat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.f6;
      FrameLayout btnCoin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCoin == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      AppCompatImageView btnGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.fc;
      FrameLayout btnMic = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.oq;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.r9;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.r_;
      ImageView ivCameraSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.rk;
      ImageView ivMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      // This id is taken from the com.luck.picture.lib R class, so the layout's loading view must
      // use that same id value.
      id = com.luck.picture.lib.R.id.loading;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.xg;
      // bind only locates the media3 PlayerView; it does not attach a player to it.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Like the PlayerView, the SVGAImageView is only located here and is not started.
      id = R.id.a38;
      SVGAImageView svgaGift = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.aaq;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.ab3;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.a8s;
      FreeView tvPlayView = (FreeView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      id = R.id.a_l;
      TextView tvVideoCallClarityTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallClarityTips == null) {
        break missingId;
      }

      id = R.id.apw;
      LinearLayout vfConversationGift = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vfConversationGift == null) {
        break missingId;
      }

      return new VideoCallBinding3((ConstraintLayout) rootView, btnCamera, btnCameraSwitch,
          btnChat, btnCoin, btnGift, btnMic, btnStop, ivAvatar, ivCamera, ivCameraSwitch, ivMic,
          ivRegion, loading, playerView, svgaGift, tvDuration, tvNickname, tvPlayView,
          tvVideoCallClarityTips, vfConversationGift);
    }
    // Converts the failing integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
