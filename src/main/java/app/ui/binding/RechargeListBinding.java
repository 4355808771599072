/*
 * Wraps a layout whose FrameLayout root holds a single RecyclerView, giving callers a typed handle
 * to that list. inflate creates the view tree and optionally attaches it, then passes it to bind,
 * which is the only place the child is located and checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rechargeView;

  private RechargeListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rechargeView) {
    this.rootView = rootView;
    this.rechargeView = rechargeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that only this method decides about attaching. The
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.ay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yt;
      RecyclerView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      // Reached only when the list was found; the root is cast to FrameLayout.
      return new RechargeListBinding((FrameLayout) rootView, rechargeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
