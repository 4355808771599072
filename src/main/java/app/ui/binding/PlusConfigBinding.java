/*
 * Binds a small layout to four typed fields: a content container, a subtitle image and two text
 * views. Either inflate overload builds the tree and passes it to bind, which resolves the four
 * children in order and throws on the first one absent. A returned instance therefore has all four
 * fields set, and getRoot returns the ConstraintLayout root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlusConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clPlusContent;

  @NonNull
  public final AppCompatImageView ivSubTitle;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final AppCompatTextView tvConfig;

  /**
   * Private; bind supplies arguments only after each lookup has returned a view.
   */
  private PlusConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clPlusContent, @NonNull AppCompatImageView ivSubTitle,
      @NonNull TextView tvCoin, @NonNull AppCompatTextView tvConfig) {
    this.rootView = rootView;
    this.clPlusContent = clPlusContent;
    this.ivSubTitle = ivSubTitle;
    this.tvCoin = tvCoin;
    this.tvConfig = tvConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. attachToParent true adds the root through addView, which
   * requires a non-null parent.
   */
  @NonNull
  public static PlusConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null from any lookup breaks out of this block with id still holding that lookup's ID, and
    // the remaining lookups are not run.
    missingId: {
      id = R.id.h3;
      LinearLayout clPlusContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlusContent == null) {
        break missingId;
      }

      id = R.id.qn;
      AppCompatImageView ivSubTitle =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView tvCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.a6c;
      AppCompatTextView tvConfig = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here.
      return new PlusConfigBinding((ConstraintLayout) rootView, clPlusContent, ivSubTitle, tvCoin,
          tvConfig);
    }
    // Turns the ID of the missing view into its resource name for the exception.
    @SuppressWarnings("ResourceType")
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
