/*
 * Binds a layout whose root is a LinearLayout rather than a ConstraintLayout, with one ImageView
 * and four TextViews as children. Both inflate overloads end in bind, which looks up the five
 * children by id in order. It throws a NullPointerException with the resource name of the first
 * one not found; otherwise it returns a holder whose view references never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the layout's top element; getRoot narrows its return type to the
   * same class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVisit;

  private UserCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvVisit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVisit = tvVisit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root always comes back rather than
    // the parent; adding it to parent happens only below.
    View root = inflater.inflate(R.layout.bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.oq;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.a7v;
      TextView tvId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.a8j;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ap0;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ap7;
      TextView tvVisit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisit == null) {
        break missingId;
      }

      // The cast matches the LinearLayout root; a layout with another top element type throws
      // ClassCastException here.
      return new UserCardItemBinding((LinearLayout) rootView, ivAvatar, tvId, tvName, tvTime,
          tvVisit);
    }
    // id holds the first failing lookup; with only tvVisit absent, it is R.id.ap7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
