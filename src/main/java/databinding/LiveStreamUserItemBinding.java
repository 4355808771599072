/*
 * Binds one live-list card: inflate builds the live_stream_user_item layout, and bind finds its
 * cover, nickname and call views by their live_user_ ids. bind returns the binding or throws a
 * NullPointerException that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * A card of the live list: the host's cover and name, and the call button.
 */
public final class LiveStreamUserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvNickname;

  /**
   * Typed TextView, so the layout's call view may be a Button or any other TextView subclass.
   */
  @NonNull
  public final TextView btnCall;

  private LiveStreamUserItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvNickname, @NonNull TextView btnCall) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvNickname = tvNickname;
    this.btnCall = btnCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; the card joins it only when attachToParent is true,
    // and then a null parent throws.
    View root = inflater.inflate(R.layout.live_stream_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order cover, nickname, call decides which id the error names when several are missing.
      id = R.id.live_user_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.live_user_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.live_user_call;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // The card's top view must be a FrameLayout, or this cast throws ClassCastException.
      return new LiveStreamUserItemBinding((FrameLayout) rootView, ivCover, tvNickname, btnCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
