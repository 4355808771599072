/*
 * Gives direct access to the eleven child views of the layout R.layout.a8, which has a
 * ConstraintLayout root. They include a ViewPager, two tab labels with two indicator views, and
 * two AppCompatTextView badges. inflate builds the tree and passes it to bind. bind looks up each
 * id in turn and throws NullPointerException naming the first one it cannot find; otherwise it
 * builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.cylatix.call.R;

import com.syveza.app.utils.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeView1;

  @NonNull
  public final AppCompatTextView badgeView2;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final View tab1Indicator;

  @NonNull
  public final View tab2Indicator;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * This is the older androidx.viewpager ViewPager, not ViewPager2, so the adapter and listener
   * types must match that class.
   */
  @NonNull
  public final ViewPager vpItMe;

  private MeTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeView1, @NonNull AppCompatTextView badgeView2,
      @NonNull TextView btnTitleBack, @NonNull StatusBarView statusView,
      @NonNull View tab1Indicator, @NonNull View tab2Indicator, @NonNull TextView tvTab1,
      @NonNull TextView tvTab2, @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar,
      @NonNull ViewPager vpItMe) {
    this.rootView = rootView;
    this.badgeView1 = badgeView1;
    this.badgeView2 = badgeView2;
    this.btnTitleBack = btnTitleBack;
    this.statusView = statusView;
    this.tab1Indicator = tab1Indicator;
    this.tab2Indicator = tab2Indicator;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
    this.vpItMe = vpItMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is told not to attach, and addView attaches afterwards. parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static MeTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.a8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout only after all eleven views are found. Any other root
   * type throws ClassCastException.
   */
  @NonNull
  public static MeTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was
    // absent. For example, if both badges are found but R.id.fk is not, the message names fk, and
    // later ids are never checked.
    missingId: {
      id = R.id.ck;
      AppCompatTextView badgeView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView1 == null) {
        break missingId;
      }

      id = R.id.cl;
      AppCompatTextView badgeView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView2 == null) {
        break missingId;
      }

      // fk, a2r, ap2 and aqp are the same id constants bound in AccountSecurityBinding, so each
      // layout needs its own views carrying those ids.
      id = R.id.fk;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.a2r;
      StatusBarView statusView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a3a;
      // The indicators are held as plain View with no cast, so the null check is the only
      // requirement on them.
      View tab1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab1Indicator == null) {
        break missingId;
      }

      id = R.id.a3b;
      View tab2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab2Indicator == null) {
        break missingId;
      }

      id = R.id.a9t;
      TextView tvTab1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.a9u;
      TextView tvTab2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.ap2;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aqp;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.ar3;
      ViewPager vpItMe = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpItMe == null) {
        break missingId;
      }

      return new MeTabsBinding((ConstraintLayout) rootView, badgeView1, badgeView2, btnTitleBack,
          statusView, tab1Indicator, tab2Indicator, tvTab1, tvTab2, tvTitle, viewTitleBar, vpItMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
