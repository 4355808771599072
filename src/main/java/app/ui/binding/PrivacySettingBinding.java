/*
 * Binds layout xl, a ConstraintLayout holding a SwitchButton and a TextView. bind looks up the
 * switch first, then the text, and constructs the binding only when both are found. inflate
 * creates the tree and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import com.syveza.app.mvp.view.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SwitchButton is the app's own view class; bind requires the child under a0i to be that class.
   */
  @NonNull
  public final SwitchButton sbShowSocialInfo;

  @NonNull
  public final TextView tvPrivacySetInfo;

  private PrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton sbShowSocialInfo, @NonNull TextView tvPrivacySetInfo) {
    this.rootView = rootView;
    this.sbShowSocialInfo = sbShowSocialInfo;
    this.tvPrivacySetInfo = tvPrivacySetInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent so bind can cast it. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.xl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Two lookups in order. If a0i is found but a8v is not, id holds a8v at the break, so the
    // exception names the text view.
    missingId: {
      id = R.id.a0i;
      SwitchButton sbShowSocialInfo = ViewBindings.findChildViewById(rootView, id);
      if (sbShowSocialInfo == null) {
        break missingId;
      }

      id = R.id.a8v;
      TextView tvPrivacySetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySetInfo == null) {
        break missingId;
      }

      // Both children exist here; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new PrivacySettingBinding((ConstraintLayout) rootView, sbShowSocialInfo,
          tvPrivacySetInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
