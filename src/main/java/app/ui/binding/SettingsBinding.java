/*
 * Gives direct references to the rows of a settings screen, all of them TextViews, under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up twelve children in a fixed
 * order and throws with the name of the first missing one, so a binding is never returned partly
 * filled. Because every child has the same type, only the argument order ties each found view to
 * its field. Callers read the public fields to set row text, such as the cache size and version
 * values, and to attach click handling.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  /**
   * Unlike the bindings with a ConstraintLayout root, this root is a LinearLayout. bind casts to
   * that type and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView itemAccount;

  @NonNull
  public final TextView itemAgreement;

  @NonNull
  public final TextView itemCache;

  @NonNull
  public final TextView itemContactUs;

  @NonNull
  public final TextView itemLanguage;

  @NonNull
  public final TextView itemNotifications;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemPrivacyPolicy;

  @NonNull
  public final TextView itemVersion;

  /**
   * Separate from itemCache; both must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * Every child parameter is a TextView, so swapping two arguments would compile cleanly yet leave
   * fields pointing at the wrong rows.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView itemAccount, @NonNull TextView itemAgreement, @NonNull TextView itemCache,
      @NonNull TextView itemContactUs, @NonNull TextView itemLanguage,
      @NonNull TextView itemNotifications, @NonNull TextView itemPrivacy,
      @NonNull TextView itemPrivacyPolicy, @NonNull TextView itemVersion,
      @NonNull TextView tvCacheSize, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemAccount = itemAccount;
    this.itemAgreement = itemAgreement;
    this.itemCache = itemCache;
    this.itemContactUs = itemContactUs;
    this.itemLanguage = itemLanguage;
    this.itemNotifications = itemNotifications;
    this.itemPrivacy = itemPrivacy;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemVersion = itemVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is attached nowhere and gets no layout params from a
    // container, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's root, which bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.xq, parent, false);
    // Passing true with a null parent makes this addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      // Checked first, so if every row were missing the message would name only this id.
      id = R.id.fb;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.o7;
      TextView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.o8;
      TextView itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.oa;
      TextView itemCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCache == null) {
        break missingId;
      }

      id = R.id.ob;
      TextView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.oe;
      TextView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.of;
      TextView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.oh;
      TextView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.oi;
      TextView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.om;
      TextView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.aaf;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.ap5;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other type throws a ClassCastException at
      // this cast.
      return new SettingsBinding((LinearLayout) rootView, btnLogout, itemAccount, itemAgreement,
          itemCache, itemContactUs, itemLanguage, itemNotifications, itemPrivacy,
          itemPrivacyPolicy, itemVersion, tvCacheSize, tvVersion);
    }
    // Reached only after a break. getResourceName gives the failing child's full resource name,
    // and throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that each public field of a returned binding refers to a found
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
