/*
 * Binds an inflated layout with a ConstraintLayout root to seven required descendants: five
 * AppCompatImageViews and two TextViews. inflate creates the view tree and hands it to bind, which
 * checks the views one at a time in field order. The first null lookup aborts with a
 * NullPointerException naming that view, so a binding is only built when every field is set.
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

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView civAvatar;

  @NonNull
  public final AppCompatImageView ivAvatar1;

  @NonNull
  public final AppCompatImageView ivAvatar2;

  @NonNull
  public final AppCompatImageView ivAvatar3;

  @NonNull
  public final AppCompatImageView ivAvatar4;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUnreadNum;

  private AvatarGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView civAvatar, @NonNull AppCompatImageView ivAvatar1,
      @NonNull AppCompatImageView ivAvatar2, @NonNull AppCompatImageView ivAvatar3,
      @NonNull AppCompatImageView ivAvatar4, @NonNull TextView tvNickName,
      @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.tvNickName = tvNickName;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params here. When attachToParent is true, the
    // root is added explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.az, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarGroupItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if gg, or and os are
    // found but ot returns null, the block is left with id equal to R.id.ot and the remaining
    // three lookups never run.
    missingId: {
      id = R.id.gg;
      AppCompatImageView civAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.gg);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatImageView ivAvatar1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.or);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.os;
      AppCompatImageView ivAvatar2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.os);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ot;
      AppCompatImageView ivAvatar3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ot);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ou;
      AppCompatImageView ivAvatar4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ou);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.a8k;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, R.id.a8k);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.a_g;
      TextView tvUnreadNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.a_g);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires a ConstraintLayout root or
      // throws ClassCastException.
      return new AvatarGroupItemBinding((ConstraintLayout) rootView, civAvatar, ivAvatar1, ivAvatar2,
          ivAvatar3, ivAvatar4, tvNickName, tvUnreadNum);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
