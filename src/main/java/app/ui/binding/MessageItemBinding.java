/*
 * Holds the views of one layout: an ImageView, a plain View, four TextViews and the root itself,
 * which is also exposed as llMessageBg. bind looks up the six children in order and stops at the
 * first missing one, throwing a NullPointerException with its resource name. The llMessageBg field
 * needs no lookup because it is the same object as the root. Both inflate overloads build a new
 * tree and pass it to bind, so each path either throws or returns a holder with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView civAvatar;

  /**
   * Same object as rootView: getRoot and this field refer to one view, so changes made through
   * either show in both.
   */
  @NonNull
  public final ConstraintLayout llMessageBg;

  /**
   * Typed as plain View, so bind does no cast on it and accepts any view type under that id.
   */
  @NonNull
  public final View point;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnreadNum;

  private MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView civAvatar,
      @NonNull ConstraintLayout llMessageBg, @NonNull View point, @NonNull TextView tvContent,
      @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.llMessageBg = llMessageBg;
    this.point = point;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.au, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gg;
      ImageView civAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      // The root layout itself serves as the message background.
      ConstraintLayout llMessageBg = (ConstraintLayout) rootView;

      // findChildViewById searches only the children of rootView, so the root could not be found
      // by id. That is why the background above is taken by a cast and needs no null check.
      id = R.id.xh;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.a6e;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.a8k;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.a9y;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.a_g;
      TextView tvUnreadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and again, through llMessageBg, as the
      // background field.
      return new MessageItemBinding((ConstraintLayout) rootView, civAvatar, llMessageBg, point,
          tvContent, tvNickName, tvTime, tvUnreadNum);
    }
    // The background step above never touches id, so if civAvatar is found but point is not, id is
    // R.id.xh here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
