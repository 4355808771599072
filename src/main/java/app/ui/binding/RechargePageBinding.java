/*
 * Binds the recharge page layout: a ConstraintLayout root holding a RecyclerView, a
 * SmartRefreshLayout, a subtitle TextView and an included title bar. inflate builds the tree and
 * hands it to bind, which looks the four children up in order and throws a NullPointerException
 * naming the first missing id. The title bar view is not stored itself; bind passes it to
 * TitleBarBinding2.bind and keeps the nested binding that call returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RechargePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rechargeView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Holds a nested binding, not a view, so the title bar's own children are reached through this
   * object.
   */
  @NonNull
  public final TitleBarBinding2 viewTitleBar;

  private RechargePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rechargeView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvSubTitle, @NonNull TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.rechargeView = rechargeView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSubTitle = tvSubTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return with id still holding the failed id; for example, if
    // rechargeView is found but the refresh layout is not, the message names R.id.a1n.
    missingId: {
      id = R.id.yt;
      RecyclerView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.a1n;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.a9p;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.aqf;
      // Typed as plain View because only the included root's presence is checked here; its type
      // and children are handled by TitleBarBinding2.bind.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so TitleBarBinding2.bind always receives a view that
      // exists.
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      return new RechargePageBinding((ConstraintLayout) rootView, rechargeView, smartRefreshLayout,
          tvSubTitle, binding_viewTitleBar);
    }
    // Reached only by a break, so it covers the four direct lookups and nothing from the nested
    // bind call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
