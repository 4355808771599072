/*
 * Holds typed references to the views of a list-item style layout rooted at a ConstraintLayout.
 * These cover avatar, like and chat controls, a nested picture RecyclerView, a video cover and
 * play icon, an SVGAImageView from the SVGA player library, and a DefaultImageView from the app's
 * own view package. Either inflate overload builds the tree once and passes the root to bind. bind
 * resolves sixteen children in declaration order and stops at the first miss with a
 * NullPointerException that carries the id's resource name. Each lookup walks the tree, so reusing
 * one instance per inflated view avoids repeating the sixteen searches.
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
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;
import app.cylatix.syveza.view.DefaultImageView;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final DefaultImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ConstraintLayout mediaContent;

  /**
   * A RecyclerView displays nothing until it has an adapter and a layout manager; this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView pictureRecyclerView;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  /**
   * Despite the tv prefix, this is an ImageView, and bind casts it as one, so it takes images, not
   * text.
   */
  @NonNull
  public final ImageView tvRegion;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Takes the root followed by the sixteen children in bind's lookup order. Arguments match only
   * by position, so the order here must stay in step with the call in bind.
   */
  private PostItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCall,
      @NonNull LinearLayout btnChat, @NonNull LinearLayout btnLike, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull DefaultImageView ivVideoCover,
      @NonNull ImageView ivVideoPlay, @NonNull ConstraintLayout mediaContent,
      @NonNull RecyclerView pictureRecyclerView, @NonNull SVGAImageView svga,
      @NonNull TextView tvContent, @NonNull TextView tvLike, @NonNull TextView tvNickName,
      @NonNull ImageView tvRegion, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnLike = btnLike;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.mediaContent = mediaContent;
    this.pictureRecyclerView = pictureRecyclerView;
    this.svga = svga;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvRegion = tvRegion;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are dropped and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is separate, so bind gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.b6, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Checked first, so a layout missing every child reports this id.
      id = R.id.btnCall;
      FrameLayout btnCall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.du;
      LinearLayout btnChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.e9;
      LinearLayout btnLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.oq;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q2;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.q8;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.qx;
      // The element at this id must be the app's DefaultImageView or a subclass. A plain ImageView
      // there throws ClassCastException.
      DefaultImageView ivVideoCover = (DefaultImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.qy;
      ImageView ivVideoPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.um;
      ConstraintLayout mediaContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.xd;
      RecyclerView pictureRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.a37;
      // The SVGAImageView is required like every other child, so its absence aborts the whole
      // bind.
      SVGAImageView svga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      // The confirm dialog binding uses the same id and casts it to AppCompatTextView. Here the
      // cast is to TextView, which an AppCompatTextView also satisfies.
      id = R.id.a6e;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.a84;
      TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.a8k;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.a9a;
      // Cast as ImageView, so the layout element at this id must be an image view even though the
      // field name suggests text.
      ImageView tvRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.a_d;
      TextView tvTranslate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root must be a ConstraintLayout for
      // this cast.
      return new PostItemBinding((ConstraintLayout) rootView, btnCall, btnChat, btnLike, ivAvatar,
          ivLike, ivMore, ivVideoCover, ivVideoPlay, mediaContent, pictureRecyclerView, svga,
          tvContent, tvLike, tvNickName, tvRegion, tvTranslate);
    }
    // The full package:type/entry name lets the message identify exactly which id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
