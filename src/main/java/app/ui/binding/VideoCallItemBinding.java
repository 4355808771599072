/*
 * Exposes the nineteen child views of a video-call item: accept, call and refuse controls, a small
 * card with a TextureView, a media3 PlayerView, a loading indicator, several images, and price,
 * status, nickname and text labels. The flow matches the other bindings: inflate without
 * attaching, add to the parent only on request, then bind resolves each child once in field order.
 * bind either builds an instance with all nineteen fields set or throws on the first absent id.
 * All fields are public and final, so callers read them directly but cannot replace a view after
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class VideoCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAccept;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final SVGAImageView btnCallSvga;

  @NonNull
  public final FrameLayout btnRefuse;

  @NonNull
  public final CardView cardSmall;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  /**
   * The binding sets no player on this view; it only holds the reference.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * A TextureView only has a usable SurfaceTexture once it is attached to a window; this binding
   * registers no surface listener on it.
   */
  @NonNull
  public final TextureView ttSmall;

  @NonNull
  public final TextView tvCallStatus;

  /**
   * Held as a LinearLayout, not a TextView, so text cannot be set on this field directly.
   */
  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView videoCover;

  private VideoCallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAccept, @NonNull FrameLayout btnCall,
      @NonNull SVGAImageView btnCallSvga, @NonNull FrameLayout btnRefuse,
      @NonNull CardView cardSmall, @NonNull ImageView ivAccept, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCover, @NonNull ImageView ivPrice, @NonNull ImageView ivRegion,
      @NonNull AVLoadingIndicatorView loadview, @NonNull PlayerView playerView,
      @NonNull TextureView ttSmall, @NonNull TextView tvCallStatus,
      @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname, @NonNull TextView tvPrice,
      @NonNull TextView tvText, @NonNull ImageView videoCover) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.btnRefuse = btnRefuse;
    this.cardSmall = cardSmall;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivPrice = ivPrice;
    this.ivRegion = ivRegion;
    this.loadview = loadview;
    this.playerView = playerView;
    this.ttSmall = ttSmall;
    this.tvCallStatus = tvCallStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvText = tvText;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ru, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallItemBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups, each storing its id first. For example, if R.id.tu for loadview is
    // missing, the ten views before it were found, id equals R.id.tu at the break, and the eight
    // after it are never looked up.
    missingId: {
      id = R.id.f1;
      AppCompatImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.dq;
      SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSvga == null) {
        break missingId;
      }

      id = R.id.fg;
      FrameLayout btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.fu;
      CardView cardSmall = ViewBindings.findChildViewById(rootView, id);
      if (cardSmall == null) {
        break missingId;
      }

      id = R.id.r3;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // R.id.rd is also what StartCoverBinding uses for its ivCover; matching is per root, so the
      // two layouts do not clash.
      id = R.id.rd;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rw;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.tu;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.xg;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a5m;
      TextureView ttSmall = ViewBindings.findChildViewById(rootView, id);
      if (ttSmall == null) {
        break missingId;
      }

      id = R.id.aah;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      // R.id.a85 and R.id.ab3 are shared with HomeRecommendItemBinding under the same field names,
      // each resolved only inside its own root.
      id = R.id.a85;
      LinearLayout tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.ab3;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.abg;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.apz;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // instead of the missing-view message.
      return new VideoCallItemBinding((ConstraintLayout) rootView, btnAccept, btnCall, btnCallSvga,
          btnRefuse, cardSmall, ivAccept, ivAvatar, ivCover, ivPrice, ivRegion, loadview,
          playerView, ttSmall, tvCallStatus, tvLiveStatus, tvNickname, tvPrice, tvText, videoCover);
    }
    // getResourceName maps the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
