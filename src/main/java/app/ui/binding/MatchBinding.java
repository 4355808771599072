/*
 * Binds R.layout.aa, whose root is a FrameLayout exposed twice, through getRoot and as flMatch,
 * both the same view. bind does no child lookups, so it never fails on an absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.cylatix.call.R;

public final class MatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMatch;

  private MatchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMatch) {
    this.rootView = rootView;
    this.flMatch = flMatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and be stored, failing later instead of
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flMatch is the root itself; a root of any other type throws ClassCastException here.
    FrameLayout flMatch = (FrameLayout) rootView;
    return new MatchBinding((FrameLayout) rootView, flMatch);
  }
}
