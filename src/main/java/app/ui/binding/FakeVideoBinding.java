/*
 * Wraps the fake_video layout, whose FrameLayout root is the only view bound. bind does no id
 * lookups, so it never throws for missing children; it only casts the root.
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

/**
 * The free call screen: the frame (lv) that holds its dial, call and end steps.
 */
public final class FakeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FakeVideoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. The view is attached only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fake_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeVideoBinding bind(@NonNull View rootView) {
    // A root other than a FrameLayout throws ClassCastException here.
    return new FakeVideoBinding((FrameLayout) rootView);
  }
}
