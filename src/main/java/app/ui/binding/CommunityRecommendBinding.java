/*
 * Wraps the view tree of layout s1, whose root is a SmartRefreshLayout holding one RecyclerView.
 * inflate builds the tree and hands its root to bind, and bind can also be called on a root that
 * is already inflated. bind looks up the child, casts the root, and passes both to the private
 * constructor, which only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommunityRecommendBinding implements ViewBinding {
  /**
   * Same object as srlCommRecom; getRoot returns it typed as SmartRefreshLayout, narrowing the
   * ViewBinding return type.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvCommRecom;

  @NonNull
  public final SmartRefreshLayout srlCommRecom;

  private CommunityRecommendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvCommRecom, @NonNull SmartRefreshLayout srlCommRecom) {
    this.rootView = rootView;
    this.rvCommRecom = rvCommRecom;
    this.srlCommRecom = srlCommRecom;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, and bind
    // needs that root; attaching is done by hand below. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null RecyclerView breaks out of this block, skipping the return and reaching the
    // exception. A root that is not a SmartRefreshLayout fails at the cast with
    // ClassCastException.
    missingId: {
      id = R.id.zw;
      RecyclerView rvCommRecom = ViewBindings.findChildViewById(rootView, id);
      if (rvCommRecom == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout srlCommRecom = (SmartRefreshLayout) rootView;

      return new CommunityRecommendBinding((SmartRefreshLayout) rootView, rvCommRecom,
          srlCommRecom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
