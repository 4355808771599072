/*
 * Binds layout rz, a ConstraintLayout with a status bar view, a row of tabs with indicator views,
 * a divider-like line and a ViewPager2. inflate creates the tree and hands its root to bind. bind
 * finds each child by id in declaration order and passes them to the private constructor. The
 * binding holds only references, so the state of each view lives in the view tree and not in this
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.call.R;

import com.syveza.app.utils.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds layout rz; all eleven child views must exist, and a single missing one fails the whole bind.
 */
public final class FateTabsBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like the three indicators, so bind accepts a view of any class under
   * these ids; callers get only View methods on them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final StatusBarView sbvFate;

  @NonNull
  public final TextView tabFollow;

  @NonNull
  public final View tabFollowIndicator;

  /**
   * tabNearby is a ConstraintLayout container, unlike the TextView tabs tabFollow, tabLive and
   * tabPopular, so TextView calls such as setText are not available on it.
   */
  @NonNull
  public final ConstraintLayout tabNearby;

  @NonNull
  public final View tabNearbyIndicator;

  /**
   * Unlike the follow, nearby and popular tabs, tabLive has no indicator view bound.
   */
  @NonNull
  public final TextView tabLive;

  @NonNull
  public final TextView tabPopular;

  @NonNull
  public final View tabPopularIndicator;

  @NonNull
  public final LinearLayout viewTab;

  @NonNull
  public final ViewPager2 vpFate;

  private FateTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull StatusBarView sbvFate, @NonNull TextView tabFollow,
      @NonNull View tabFollowIndicator, @NonNull ConstraintLayout tabNearby,
      @NonNull View tabNearbyIndicator, @NonNull TextView tabLive, @NonNull TextView tabPopular,
      @NonNull View tabPopularIndicator, @NonNull LinearLayout viewTab,
      @NonNull ViewPager2 vpFate) {
    this.rootView = rootView;
    this.line = line;
    this.sbvFate = sbvFate;
    this.tabFollow = tabFollow;
    this.tabFollowIndicator = tabFollowIndicator;
    this.tabNearby = tabNearby;
    this.tabNearbyIndicator = tabNearbyIndicator;
    this.tabLive = tabLive;
    this.tabPopular = tabPopular;
    this.tabPopularIndicator = tabPopularIndicator;
    this.viewTab = viewTab;
    this.vpFate = vpFate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself rather than the parent, which bind needs to cast.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateTabsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The break jumps past the return to the exception. id keeps the last value assigned, so if
    // the first four lookups succeed and tabNearby is null, the message names a3j.
    missingId: {
      id = R.id.sk;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.a0l;
      StatusBarView sbvFate = ViewBindings.findChildViewById(rootView, id);
      if (sbvFate == null) {
        break missingId;
      }

      id = R.id.a3g;
      TextView tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.a3h;
      View tabFollowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabFollowIndicator == null) {
        break missingId;
      }

      id = R.id.a3j;
      ConstraintLayout tabNearby = ViewBindings.findChildViewById(rootView, id);
      if (tabNearby == null) {
        break missingId;
      }

      id = R.id.a3k;
      View tabNearbyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabNearbyIndicator == null) {
        break missingId;
      }

      id = R.id.tab_live;
      TextView tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.a3l;
      TextView tabPopular = ViewBindings.findChildViewById(rootView, id);
      if (tabPopular == null) {
        break missingId;
      }

      id = R.id.a3m;
      View tabPopularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabPopularIndicator == null) {
        break missingId;
      }

      id = R.id.aqo;
      LinearLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      id = R.id.ar2;
      // vpFate is checked last, so a missing ViewPager2 is only reported after the ten earlier
      // lookups have all succeeded.
      ViewPager2 vpFate = ViewBindings.findChildViewById(rootView, id);
      if (vpFate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when every child
      // was found.
      return new FateTabsBinding((ConstraintLayout) rootView, line, sbvFate, tabFollow,
          tabFollowIndicator, tabNearby, tabNearbyIndicator, tabLive, tabPopular, tabPopularIndicator,
          viewTab, vpFate);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
