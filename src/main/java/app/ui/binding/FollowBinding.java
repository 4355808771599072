/*
 * Binds the follow_page layout to fields: a back frame, two tab labels each with an indicator
 * view, and a ViewPager2. inflate creates the view and passes it to bind. bind checks six ids in
 * order and throws on the first one absent, naming it in the message. getRoot returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.cylatix.call.R;

/** Binds layout follow_page. */
public final class FollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout found under R.id.flTitleBack.
   */
  @NonNull
  public final FrameLayout flTitleBack;

  @NonNull
  public final TextView tvTab1;

  /**
   * Typed as a plain View, so any view class under R.id.tab1Indicator is accepted.
   */
  @NonNull
  public final View tab1Indicator;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final View tab2Indicator;

  /**
   * The ViewPager2 found under R.id.viewPage.
   */
  @NonNull
  public final ViewPager2 viewPage;

  private FollowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitleBack, @NonNull TextView tvTab1, @NonNull View tab1Indicator, @NonNull TextView tvTab2, @NonNull View tab2Indicator, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.flTitleBack = flTitleBack;
    this.tvTab1 = tvTab1;
    this.tab1Indicator = tab1Indicator;
    this.tvTab2 = tvTab2;
    this.tab2Indicator = tab2Indicator;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only gives layout params. It is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.follow_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowBinding bind(@NonNull View rootView) {
    // Set before each lookup. For example, if tvTab2 is absent, id is R.id.tvTab2 at the break,
    // and tab2Indicator and viewPage are never looked up.
    int id;
    // Breaking out of this block skips the constructor and goes to the exception.
    missingId: {
      id = R.id.flTitleBack;
      FrameLayout flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tab1Indicator;
      View tab1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab1Indicator == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tab2Indicator;
      View tab2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab2Indicator == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FollowBinding((LinearLayout) rootView, flTitleBack, tvTab1, tab1Indicator, tvTab2, tab2Indicator, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
