/*
 * Binds a layout holding a media3 PlayerView, an AspectRatioFrameLayout, an AppCompatImageView and
 * four TextViews under a ConstraintLayout root. bind resolves seven children in order. One of them
 * uses an id declared in the R class of the com.yalantis.ucrop package rather than the app's own
 * R. bind throws a NullPointerException naming the first missing child. Both inflate overloads
 * create a fresh tree and hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  /**
   * Bound by an id from another package's R class, so the view in the layout must carry the id
   * that resolves to that value, or the lookup returns null.
   */
  @NonNull
  public final AspectRatioFrameLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Held only as a reference here; this class attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  private VideoPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBuy,
      @NonNull AspectRatioFrameLayout content, @NonNull AppCompatImageView ivClose,
      @NonNull PlayerView playerView, @NonNull TextView tvCoin, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.content = content;
    this.ivClose = ivClose;
    this.playerView = playerView;
    this.tvCoin = tvCoin;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false at inflation so the root, not the parent, is returned; a true flag adds
    // the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dp;
      TextView btnBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      // Taken from com.yalantis.ucrop.R, not app.cylatix.call.R; if this lookup fails,
      // getResourceName below reports the name registered for that id.
      id = com.yalantis.ucrop.R.id.content;
      AspectRatioFrameLayout content = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.p6;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.xg;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView tvCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.a8q;
      TextView tvOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // Same id as GiftItemBinding's tvPrice. Lookups stay within this root, so the shared id
      // causes no conflict.
      id = R.id.a8t;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Built only once all seven children are found; the root cast expects a ConstraintLayout as
      // the top element.
      return new VideoPurchaseBinding((ConstraintLayout) rootView, btnBuy, content, ivClose,
          playerView, tvCoin, tvOriginalPrice, tvPrice);
    }
    // id is whichever lookup failed first; with every view present except tvCoin, it is R.id.a69.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
