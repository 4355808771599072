/*
 * Binds an inflated layout with a LinearLayout root to three required descendants: a RecyclerView,
 * a MyRecyclerView and a SmartRefreshLayout. Both inflate overloads end in bind, which looks the
 * views up in a fixed order and either builds the binding or throws, naming the first view it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;
import app.cylatix.syveza.view.MyRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AreaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private AreaListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView areaRecyclerView,
      @NonNull MyRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.areaRecyclerView = areaRecyclerView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it, while
    // attaching is left to the step below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.rn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A null lookup breaks out of this block to the throw below. For example, if the cb and yw
    // views are found but a1n is not, id still holds R.id.a1n, so the message names that view.
    missingId: {
      id = R.id.cb;
      RecyclerView areaRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cb);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.yw;
      MyRecyclerView recyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.yw);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a1n;
      SmartRefreshLayout smartRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.a1n);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AreaListBinding((LinearLayout) rootView, areaRecyclerView, recyclerView,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
