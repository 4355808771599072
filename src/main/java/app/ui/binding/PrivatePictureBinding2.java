/*
 * Binds a layout whose only required child is a ViewPager2, exposing it as vpPrivatePicture next
 * to the ConstraintLayout root. The inflate overloads inflate the layout and pass the root to
 * bind, which throws if the pager cannot be found, so a returned instance always holds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivatePictureBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpPrivatePicture;

  /**
   * Private; only bind creates instances, after confirming that the pager exists.
   */
  private PrivatePictureBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpPrivatePicture) {
    this.rootView = rootView;
    this.vpPrivatePicture = vpPrivatePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePictureBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. The root joins parent only when attachToParent is true,
   * and then parent must be non-null.
   */
  @NonNull
  public static PrivatePictureBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePictureBinding2 bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.ar5;
      // The layout must declare this ID on a ViewPager2, or the cast throws ClassCastException.
      ViewPager2 vpPrivatePicture = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpPrivatePicture == null) {
        break missingId;
      }

      return new PrivatePictureBinding2((ConstraintLayout) rootView, vpPrivatePicture);
    }
    // Reached only when the pager lookup returned null; the resource name of its ID goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
