/*
 * Holds typed references to nine child views of one inflated item layout, so callers read fields
 * instead of calling findViewById. Either inflate overload parses the layout and hands its root to
 * bind. bind looks up each child in a fixed order and builds the instance only when all of them
 * are found; a missing child ends in a NullPointerException naming that resource. The object keeps
 * no state beyond these final references, all tied to the one view tree it was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class CoinItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; the other fields are public and final, so they
   * cannot be reassigned after bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeBaseLine;

  @NonNull
  public final ConstraintLayout viewTag;

  private CoinItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView icon, @NonNull TextView tvCoin, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvTimeBaseLine, @NonNull ConstraintLayout viewTag) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTimeBaseLine = tvTimeBaseLine;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the view detached; attaching happens below only on request.
    View root = inflater.inflate(app.cylatix.call.R.layout.t8, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly; the one-argument overload always passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step stores the id before the lookup, so after a break the id variable still names the
    // failed view; if content and icon are found but tvCoin is not, id holds the third id when the
    // block exits.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.youth.banner.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a69;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a6j;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a8t;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a9v;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a9y;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a9z;
      TextView tvTimeBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBaseLine == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.aqe;
      ConstraintLayout viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is then cast to ConstraintLayout, so
      // a root of another type fails here with a ClassCastException even though every child
      // exists.
      return new CoinItemBinding((ConstraintLayout) rootView, content, icon, tvCoin, tvDesc,
          tvPrice, tvTag, tvTime, tvTimeBaseLine, viewTag);
    }
    // Runs only after a break and turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
