/*
 * Binds an inflated layout with a ConstraintLayout root to an ImageView, a TextView, a nested
 * ConstraintLayout and an included subtree. bind looks the views up in order and wraps the
 * included view in an IncludedAvatarBinding before going on. It throws a NullPointerException
 * naming the first view it cannot find.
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

public final class MessageItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUnreadNum1;

  /**
   * Holds the binding built from the included subtree, not the raw included view.
   */
  @NonNull
  public final IncludedAvatarBinding includedAvatar;

  @NonNull
  public final ConstraintLayout layout;

  private MessageItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvUnreadNum1, @NonNull IncludedAvatarBinding includedAvatar,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUnreadNum1 = tvUnreadNum1;
    this.includedAvatar = includedAvatar;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done explicitly below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.oq;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.oq);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.a_h;
      TextView tvUnreadNum1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.a_h);
      if (tvUnreadNum1 == null) {
        break missingId;
      }

      id = R.id.aq4;
      // Found as a plain View because only its subtree is used: it is handed straight to
      // IncludedAvatarBinding.bind.
      View includedAvatar = ViewBindings.findChildViewById(rootView, R.id.aq4);
      if (includedAvatar == null) {
        break missingId;
      }
      // Runs before the aq5 lookup, so the included subtree is bound even if that later lookup
      // fails and the whole binding is discarded by the throw.
      IncludedAvatarBinding binding_includedAvatar = IncludedAvatarBinding.bind(includedAvatar);

      // For example, when oq, a_h and aq4 resolve but aq5 does not, id is left at R.id.aq5 and the
      // message names that view.
      id = R.id.aq5;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.aq5);
      if (layout == null) {
        break missingId;
      }

      return new MessageItemBinding2((ConstraintLayout) rootView, ivAvatar, tvUnreadNum1,
          binding_includedAvatar, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
