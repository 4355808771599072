/*
 * Gives direct references to the views of a call page layout, made either by inflating that layout
 * or by wrapping a view that is already inflated. Both inflate overloads end in bind, which looks
 * up each required child by id in a fixed order, stops at the first one that is absent and throws
 * an exception naming its resource. A returned binding therefore always has every field set. The
 * root stays private behind getRoot, while the children are public final fields that callers read
 * directly to set text, images, progress and the player.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.base.common.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallPageBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. It is not looked up by id; it is the view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers need a cast to use any widget-specific method on it.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final SVGAImageView btnCallSvga;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after every lookup has succeeded, which is what keeps the non-null
   * fields non-null. Several parameters share the TextView and ImageView types, so swapping two
   * arguments in the call would still compile but would point fields at the wrong views.
   */
  private CallPageBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull FrameLayout btnCall, @NonNull SVGAImageView btnCallSvga,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivFollow,
      @NonNull ImageView ivRegion, @NonNull LinearLayout llProgress,
      @NonNull AVLoadingIndicatorView loadview, @NonNull PlayerView playerView,
      @NonNull ProgressBar progress, @NonNull ProgressBar progress1, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView tvAge, @NonNull TextView tvCall,
      @NonNull TextView tvFollow, @NonNull TextView tvNick, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivRegion = ivRegion;
    this.llProgress = llProgress;
    this.loadview = loadview;
    this.playerView = playerView;
    this.progress = progress;
    this.progress1 = progress1;
    this.text1 = text1;
    this.text2 = text2;
    this.tvAge = tvAge;
    this.tvCall = tvCall;
    this.tvFollow = tvFollow;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no container to build params
   * from, and the view is attached nowhere; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static CallPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards. Parent then only
    // supplies layout params, and inflate returns the layout's own root rather than parent, which
    // bind needs.
    View root = inflater.inflate(app.cylatix.call.R.layout.tc, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view already inflated from this layout without inflating it again. The checks below
   * apply the same way to views that come from inflate.
   */
  @NonNull
  public static CallPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      // This id, like text2's below, is read from an R class in another package rather than
      // app.cylatix.call.R. The lookup matches only if its value equals the id set on the child in
      // the inflated layout.
      id = R.id.bottom;
      // findChildViewById searches the descendants of rootView, so a matching id on the root
      // itself is not found.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.dq;
      SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSvga == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.oq;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.ov;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.ri;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.ry;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.tm;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.tu;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.xg;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.xo;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.xp;
      ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a46;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. For example, if both text2 and tvAge
      // are absent, only text2's name appears in the message, because text2 is checked first.
      id = com.youth.banner.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.aa1;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.aag;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.aat;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.ab2;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.ap2;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Another root type fails here
      // with a ClassCastException even after every child was found.
      return new CallPageBinding((ConstraintLayout) rootView, bottom, btnCall, btnCallSvga,
          ivAvatar, ivBack, ivFollow, ivRegion, llProgress, loadview, playerView, progress,
          progress1, text1, text2, tvAge, tvCall, tvFollow, tvNick, tvTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into a package:type/name
    // string for the message, and throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partly filled binding, so
    // callers need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
