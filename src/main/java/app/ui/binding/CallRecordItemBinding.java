/*
 * Wraps one inflated call-record row so callers reach its avatar, call-type icon and three text
 * views through typed fields instead of repeated lookups. Both inflate overloads end in bind, and
 * a row view built some other way can also go straight to bind. bind resolves the five children
 * once, in a fixed order, and either returns an instance with every field set or throws, so a
 * returned binding never holds a null view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class CallRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView civAvatar;

  @NonNull
  public final AppCompatImageView ivCallType;

  @NonNull
  public final TextView tvCallStats;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvName;

  private CallRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView civAvatar,
      @NonNull AppCompatImageView ivCallType, @NonNull TextView tvCallStats,
      @NonNull TextView tvCallTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivCallType = ivCallType;
    this.tvCallStats = tvCallStats;
    this.tvCallTime = tvCallTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view; attachment is then done by hand. When attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.bb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found. For example, if R.id.p0 has no match, the avatar was found, id equals
    // R.id.p0, and the last three lookups never run.
    missingId: {
      id = R.id.gg;
      ImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.p0;
      AppCompatImageView ivCallType = ViewBindings.findChildViewById(rootView, id);
      if (ivCallType == null) {
        break missingId;
      }

      id = R.id.a60;
      TextView tvCallStats = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStats == null) {
        break missingId;
      }

      id = R.id.a62;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.a8j;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new CallRecordItemBinding((LinearLayout) rootView, civAvatar, ivCallType, tvCallStats,
          tvCallTime, tvName);
    }
    // Reached only through a break; the resource name of the failing id is what identifies the
    // view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
