/*
 * Holds typed references to the views of live_stream_preview_dialog so callers need no repeated id
 * lookups. Either inflate overload builds the tree and hands it to bind. bind resolves nine
 * required children by id, casts the root to FrameLayout and stores everything in final fields.
 * After that the object never changes; it only mirrors views, so showing, hiding or playing
 * anything is up to its user. A missing child makes bind throw, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * The live preview popup: the stream over its cover, the host, and a call button.
 */
public final class LiveStreamPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar loadview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final SVGAImageView svga;

  /**
   * Private, so instances come only from bind. Several parameters share a type: three ImageView
   * and two TextView in a row. Swapping their order still compiles but wires each field to the
   * wrong view.
   */
  private LiveStreamPreviewDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content, @NonNull PlayerView playerView, @NonNull ImageView ivCover, @NonNull ProgressBar loadview, @NonNull ImageView ivClose, @NonNull ImageView ivAvatar, @NonNull TextView tvNickName, @NonNull TextView btnCall, @NonNull SVGAImageView svga) {
    this.rootView = rootView;
    this.content = content;
    this.playerView = playerView;
    this.ivCover = ivCover;
    this.loadview = loadview;
    this.ivClose = ivClose;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.btnCall = btnCall;
    this.svga = svga;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts, and parent
    // only lends layout params. addView below attaches the view only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.live_stream_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamPreviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup returned null. For example, if live_preview_cover is absent, id stays on that entry
    // and the later six lookups never run. The message then names that entry.
    missingId: {
      id = R.id.live_preview_content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.live_preview_player;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.live_preview_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.live_preview_loading;
      ProgressBar loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.live_preview_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.live_preview_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.live_preview_nickname;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.live_preview_call;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.live_preview_svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a FrameLayout fails
      // here with ClassCastException, not with the missing-view message.
      return new LiveStreamPreviewDialogBinding((FrameLayout) rootView, content, playerView, ivCover, loadview, ivClose, ivAvatar, tvNickName, btnCall, svga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
