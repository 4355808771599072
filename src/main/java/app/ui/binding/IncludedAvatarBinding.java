/*
 * Wraps an inflated chat_included_avatar view so callers can reach it through getRoot. The two
 * inflate overloads build that view, and bind wraps any view that already exists. Unlike the other
 * bindings, bind looks up no children, so it accepts any view and never throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;

/** Binds the avatar included in a message row (MessageItemBinding2): the avatar image itself. */
public final class IncludedAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedAvatarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens in the next
    // step, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_included_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedAvatarBinding bind(@NonNull View rootView) {
    return new IncludedAvatarBinding(rootView);
  }
}
