/*
 * Binds a ConstraintLayout screen that combines a pull-to-refresh list with a RealtimeBlurView, a
 * nested ConstraintLayout and two TextViews. Creation follows the same path as the sibling
 * bindings: inflate builds the tree, optionally attaches it to the parent and passes it to bind.
 * bind resolves six children in declaration order and stops at the first one that is absent. The
 * resulting fields are final and non-null, so callers can use them without null checks.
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

import app.cylatix.call.R;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SbLookWornBlurListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so only TextView APIs are available on it without a cast.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clSbLookWorn;

  @NonNull
  public final RealtimeBlurView rbvDynamic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSbLookMe;

  private SbLookWornBlurListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout clSbLookWorn,
      @NonNull RealtimeBlurView rbvDynamic, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvSbLookMe) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clSbLookWorn = clSbLookWorn;
    this.rbvDynamic = rbvDynamic;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSbLookMe = tvSbLookMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbLookWornBlurListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbLookWornBlurListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbLookWornBlurListBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so after a break it still holds the id that
    // failed. For example, if the blur view is absent, the message names the id looked up for
    // rbvDynamic, not the confirm button's id.
    int id;
    missingId: {
      id = R.id.dw;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.h6;
      ConstraintLayout clSbLookWorn = ViewBindings.findChildViewById(rootView, id);
      if (clSbLookWorn == null) {
        break missingId;
      }

      id = R.id.yp;
      RealtimeBlurView rbvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rbvDynamic == null) {
        break missingId;
      }

      id = R.id.yw;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Here the refresh layout is a separate child, not the root, so it is looked up like any
      // other view.
      id = R.id.a1n;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.a9g;
      TextView tvSbLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvSbLookMe == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. The argument order must match the
      // constructor's parameter order, because several arguments share a type.
      return new SbLookWornBlurListBinding((ConstraintLayout) rootView, btnConfirm, clSbLookWorn,
          rbvDynamic, recyclerView, smartRefreshLayout, tvSbLookMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
