/*
 * Binds the layout R.layout.ag, whose ConstraintLayout root holds a WebView, a ProgressBar, a
 * ConstraintLayout named icWebTitle, and a nested title bar. The title bar is exposed as its own
 * TitleBarBinding rather than as a raw view. bind finds each view by id and throws
 * NullPointerException for the first one missing. For the title bar, it passes the found view
 * through TitleBarBinding.bind before building this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout icWebTitle;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final WebView mWebView;

  /**
   * Holds a binding, not a view; the underlying title bar view is the one TitleBarBinding.bind
   * received.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout icWebTitle,
      @NonNull ProgressBar mProgress, @NonNull WebView mWebView,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.icWebTitle = icWebTitle;
    this.mProgress = mProgress;
    this.mWebView = mWebView;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached only through addView, which needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order n8, tx, ty, aqp. The first null result breaks out with id still set
    // to that view's id, so the message names it.
    missingId: {
      id = R.id.n8;
      ConstraintLayout icWebTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (icWebTitle == null) {
        break missingId;
      }

      id = R.id.tx;
      ProgressBar mProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.ty;
      WebView mWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.aqp;
      // Looked up as a plain View with no cast, because the title bar is bound through
      // TitleBarBinding rather than stored directly.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs only after the first four lookups succeed. Any exception thrown by
      // TitleBarBinding.bind propagates unchanged and does not go through the missingId message
      // below.
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      return new WebPageBinding((ConstraintLayout) rootView, icWebTitle, mProgress, mWebView,
          binding_viewTitleBar);
    }
    // getResourceName gives the readable name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
