/*
 * Gives typed access to the eleven views of a home recommendation card: call and chat controls,
 * region icon and text, status views, an avatar, an SVGA animation view and a nickname. An
 * instance is only created by going through inflate, then bind, then the private constructor. bind
 * is the only place the children are resolved, and it stops at the first absent id. Several ids
 * here, such as R.id.btnCall, R.id.ry, R.id.a85 and R.id.ab3, are also looked up by
 * VideoCallItemBinding. Each lookup is scoped to the root it is given, so each binding finds only
 * its own layout's views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;
import app.cylatix.syveza.view.DefaultImageView;

import com.opensource.svgaplayer.SVGAImageView;

public final class HomeRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Typed as a plain View, so only View methods such as visibility or background apply to it
   * without a cast.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final DefaultImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final SVGAImageView svga;

  /**
   * Held as a LinearLayout, not a TextView, so setText is not available on this field directly.
   */
  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvStatus;

  private HomeRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCall, @NonNull ImageView btnChat, @NonNull ImageView ivRegion,
      @NonNull View ivStatus, @NonNull DefaultImageView rivHomeVideoRecommendAvatar,
      @NonNull LinearLayout statusView, @NonNull SVGAImageView svga,
      @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname, @NonNull TextView tvRegion,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.statusView = statusView;
    this.svga = svga;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds getRoot() to a container later, or uses the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false builds the right layout params; the manual addView then
    // attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.b8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, the labelled block is left at the first null, and id
    // still holds that view's identifier for the message. If the avatar id R.id.z7 is missing, the
    // four views before it were found and the six after it are never searched.
    missingId: {
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.du;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.s0;
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.z7;
      DefaultImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivHomeVideoRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.a2r;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a37;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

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

      id = R.id.aba;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.a9m;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a different root type
      // throws ClassCastException rather than the missing-view error.
      return new HomeRecommendItemBinding((ConstraintLayout) rootView, btnCall, btnChat, ivRegion,
          ivStatus, rivHomeVideoRecommendAvatar, statusView, svga, tvLiveStatus, tvNickname,
          tvRegion, tvStatus);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
