/*
 * Holds typed references to twenty views of R.layout.b9 under its ConstraintLayout root. They
 * include containers, image and text views, a media3 PlayerView, two ProgressBars, an
 * AVLoadingIndicatorView and an SVGAImageView. inflate builds the tree and passes it to bind. bind
 * looks each id up under rootView in a fixed order and either returns a binding with every field
 * filled or throws, naming the first id it could not find. The fields are final and public, so
 * holders of the binding reuse these references instead of searching the hierarchy again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;
import app.cylatix.syveza.view.DefaultImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class HomeVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Typed as plain View, so whatever widget class carries this id in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final DefaultImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final FrameLayout videoCover;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * Private, so the only way to obtain an instance is through bind, which reaches this constructor
   * only after all twenty lookups returned non-null views.
   */
  private HomeVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCall,
      @NonNull ImageView btnChat, @NonNull ImageView ivRegion, @NonNull View ivStatus,
      @NonNull AppCompatImageView ivVideoCover, @NonNull LinearLayout llProgress,
      @NonNull AVLoadingIndicatorView loadview, @NonNull ConstraintLayout normalLayout,
      @NonNull PlayerView playerView, @NonNull ProgressBar progress, @NonNull ProgressBar progress1,
      @NonNull DefaultImageView rivHomeVideoRecommendAvatar, @NonNull LinearLayout statusView,
      @NonNull SVGAImageView svga, @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname,
      @NonNull TextView tvRegion, @NonNull TextView tvStatus, @NonNull FrameLayout videoCover,
      @NonNull ConstraintLayout videoLayout) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.ivVideoCover = ivVideoCover;
    this.llProgress = llProgress;
    this.loadview = loadview;
    this.normalLayout = normalLayout;
    this.playerView = playerView;
    this.progress = progress;
    this.progress1 = progress1;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.statusView = statusView;
    this.svga = svga;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
    this.videoCover = videoCover;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not applied as
    // layout params until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even though attaching is deferred; when
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.b9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: only the
      // first null one is named, and the views after it are never searched.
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

      id = R.id.qx;
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tm;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tu;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.wh;
      ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.xg;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.xo;
      // progress and progress1 come from two different ids and are separate ProgressBar fields;
      // each result is cast to ProgressBar, so a different widget class under either id throws
      // ClassCastException instead of breaking out.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.xp;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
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
      // SVGAImageView and AVLoadingIndicatorView are third-party widgets; these casts succeed only
      // if the layout declares those classes or subclasses of them under these ids.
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

      id = R.id.apz;
      FrameLayout videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.aq0;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The positional arguments must line up with the constructor's parameters. Several share a
      // type: three TextViews, three LinearLayouts and two ProgressBars. A swap of same-typed
      // arguments still compiles and quietly crosses two fields. The cast needs the root to be a
      // ConstraintLayout.
      return new HomeVideoItemBinding((ConstraintLayout) rootView, btnCall, btnChat, ivRegion,
          ivStatus, ivVideoCover, llProgress, loadview, normalLayout, playerView, progress,
          progress1, rivHomeVideoRecommendAvatar, statusView, svga, tvLiveStatus, tvNickname,
          tvRegion, tvStatus, videoCover, videoLayout);
    }
    // Only a break reaches here, so a binding is never built partially; the first unfound id
    // becomes a package:type/name string, and the failure surfaces as NullPointerException to the
    // caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
