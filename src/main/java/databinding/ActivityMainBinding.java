/*
 * Holds typed references to the main screen's views, each found once by id. inflate builds the
 * layout and hands it to bind. bind looks up every required id in a fixed order and either returns
 * the binding or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.call.R;

/**
 * Binding for the main screen (layout activity_main): the tab pager, the bottom bar's five tabs
 * with their icons, the unread badge on the message tab and the floating game icon.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind requires the layout's top view to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Typed as plain View, so each of the five tab areas may be any view class; callers get only
   * View's methods, such as click listeners, without a cast.
   */
  @NonNull
  public final View navHome;

  @NonNull
  public final View navMatch;

  @NonNull
  public final View navDynamic;

  @NonNull
  public final View navMessage;

  @NonNull
  public final View navMy;

  /**
   * One icon per tab area, in the same order: home, match, dynamic, message, my.
   */
  @NonNull
  public final ImageView ivNavHome;

  @NonNull
  public final ImageView ivNavMatch;

  @NonNull
  public final ImageView ivNavDynamic;

  @NonNull
  public final ImageView ivNavMessage;

  @NonNull
  public final ImageView ivNavMy;

  @NonNull
  public final TextView tvMessageTips;

  /**
   * Must be an AppCompatImageView in the layout; a plain ImageView at this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView ivGame;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPage,
      @NonNull View navHome, @NonNull View navMatch, @NonNull View navDynamic,
      @NonNull View navMessage, @NonNull View navMy, @NonNull ImageView ivNavHome,
      @NonNull ImageView ivNavMatch, @NonNull ImageView ivNavDynamic,
      @NonNull ImageView ivNavMessage, @NonNull ImageView ivNavMy,
      @NonNull TextView tvMessageTips, @NonNull AppCompatImageView ivGame) {
    this.rootView = rootView;
    this.viewPage = viewPage;
    this.navHome = navHome;
    this.navMatch = navMatch;
    this.navDynamic = navDynamic;
    this.navMessage = navMessage;
    this.navMy = navMy;
    this.ivNavHome = ivNavHome;
    this.ivNavMatch = ivNavMatch;
    this.ivNavDynamic = ivNavDynamic;
    this.ivNavMessage = ivNavMessage;
    this.ivNavMy = ivNavMy;
    this.tvMessageTips = tvMessageTips;
    this.ivGame = ivGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still shapes its LayoutParams; attachToParent then adds
    // it, and with a null parent addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.viewPage;
      // findChildViewById searches only below rootView, not rootView itself.
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search, so only one missing id is reported: with navMatch and
      // ivGame both absent, the message names navMatch.
      if (viewPage == null) {
        break missingId;
      }
      id = R.id.navHome;
      View navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }
      id = R.id.navMatch;
      View navMatch = ViewBindings.findChildViewById(rootView, id);
      if (navMatch == null) {
        break missingId;
      }
      id = R.id.navDynamic;
      View navDynamic = ViewBindings.findChildViewById(rootView, id);
      if (navDynamic == null) {
        break missingId;
      }
      id = R.id.navMessage;
      View navMessage = ViewBindings.findChildViewById(rootView, id);
      if (navMessage == null) {
        break missingId;
      }
      id = R.id.navMy;
      View navMy = ViewBindings.findChildViewById(rootView, id);
      if (navMy == null) {
        break missingId;
      }
      id = R.id.ivNavHome;
      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }
      id = R.id.ivNavMatch;
      ImageView ivNavMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMatch == null) {
        break missingId;
      }
      id = R.id.ivNavDynamic;
      ImageView ivNavDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivNavDynamic == null) {
        break missingId;
      }
      id = R.id.ivNavMessage;
      ImageView ivNavMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMessage == null) {
        break missingId;
      }
      id = R.id.ivNavMy;
      ImageView ivNavMy = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMy == null) {
        break missingId;
      }
      id = R.id.tvMessageTips;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }
      id = R.id.ivGame;
      AppCompatImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups found a view.
      return new ActivityMainBinding((ConstraintLayout) rootView, viewPage, navHome, navMatch,
          navDynamic, navMessage, navMy, ivNavHome, ivNavMatch, ivNavDynamic, ivNavMessage, ivNavMy,
          tvMessageTips, ivGame);
    }
    // getResourceName gives the full package:id/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
