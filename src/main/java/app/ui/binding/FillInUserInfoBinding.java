/*
 * Binds the fill_in_user_info layout: a LinearLayout row, two RecyclerViews, a confirm TextView
 * and a title bar. bind finds each by id in order and throws naming the first missing id. The
 * title bar view is handed to TitleBarBinding.bind, so callers reach it through that nested
 * binding rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * Binding of the location / job picker: the picked labels' row, the parent and child lists, the
 * confirm button and the title bar.
 */
public final class FillInUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ballFillInUserInfo;

  /**
   * Found under R.id.rv_left.
   */
  @NonNull
  public final RecyclerView rvDialogLeftCityHeader;

  /**
   * Found under R.id.rv_right.
   */
  @NonNull
  public final RecyclerView rvDialogRightCityHeader;

  @NonNull
  public final TextView tvConfirm;

  /**
   * A nested binding, not a view, built from the view found under R.id.view_title_bar.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  private FillInUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ballFillInUserInfo, @NonNull RecyclerView rvDialogLeftCityHeader,
      @NonNull RecyclerView rvDialogRightCityHeader, @NonNull TextView tvConfirm,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.ballFillInUserInfo = ballFillInUserInfo;
    this.rvDialogLeftCityHeader = rvDialogLeftCityHeader;
    this.rvDialogRightCityHeader = rvDialogRightCityHeader;
    this.tvConfirm = tvConfirm;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillInUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillInUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached afterwards when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fill_in_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillInUserInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first absent view. For example, if
    // rv_right is missing, tv_confirm and view_title_bar are never looked up.
    int id;
    missingId: {
      id = R.id.ball_fill_in_user_info;
      LinearLayout ballFillInUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ballFillInUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvDialogLeftCityHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogLeftCityHeader == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvDialogRightCityHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogRightCityHeader == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      // Looked up as a plain View and passed to TitleBarBinding.bind when the binding is built.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Runs only after all five ids were found; the cast needs a LinearLayout root.
      return new FillInUserInfoBinding((LinearLayout) rootView, ballFillInUserInfo,
          rvDialogLeftCityHeader, rvDialogRightCityHeader, tvConfirm,
          TitleBarBinding.bind(viewTitleBar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
