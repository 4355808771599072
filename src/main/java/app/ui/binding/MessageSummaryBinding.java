/*
 * Binds an inflated layout with a ConstraintLayout root to an ImageView and two TextViews. The
 * inflate overloads create the tree and call bind, which resolves the three views in a fixed
 * order. It throws a NullPointerException naming the first missing view, so a returned binding has
 * every field set.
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

public final class MessageSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private MessageSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater derives layout params from parent but does not attach. addView below does that
    // when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // For example, if oq and a6e resolve but a9y returns null, the break leaves id at R.id.a9y and
    // no binding is built.
    missingId: {
      id = R.id.oq;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.oq);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.a6e;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.a6e);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.a9y;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.a9y);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root or throws ClassCastException.
      return new MessageSummaryBinding((ConstraintLayout) rootView, ivAvatar, tvContent, tvTime);
    }
    // Reached only after a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
