/*
 * Binds a recharge payment type layout, with a FrameLayout root, to five typed fields: a content
 * container, an icon and three text views. Both inflate overloads inflate the layout and pass its
 * root to bind, which resolves the children in order and throws on the first one missing. The
 * unqualified R in this file is the uCrop library's R class, so the content ID comes from there,
 * while the layout and the other four IDs are written out against the app's own R class. getRoot
 * returns the FrameLayout root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike the other bindings here, its root is a FrameLayout, and getRoot returns that type.
 */
public final class RechargePayTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivRechargePayType;

  @NonNull
  public final AppCompatTextView tvRechargePayTypeChannelName;

  @NonNull
  public final TextView tvRechargePayTypePrice;

  @NonNull
  public final AppCompatTextView tvRechargePayTypeSave;

  /**
   * Private; bind passes in views only after every lookup has succeeded.
   */
  private RechargePayTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivRechargePayType,
      @NonNull AppCompatTextView tvRechargePayTypeChannelName,
      @NonNull TextView tvRechargePayTypePrice,
      @NonNull AppCompatTextView tvRechargePayTypeSave) {
    this.rootView = rootView;
    this.content = content;
    this.ivRechargePayType = ivRechargePayType;
    this.tvRechargePayTypeChannelName = tvRechargePayTypeChannelName;
    this.tvRechargePayTypePrice = tvRechargePayTypePrice;
    this.tvRechargePayTypeSave = tvRechargePayTypeSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving attachment to the caller.
   */
  @NonNull
  public static RechargePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is qualified with the app's R because the unqualified R in this file refers to
    // the uCrop library.
    View root = inflater.inflate(app.cylatix.call.R.layout.t7, parent, false);
    // Attaching is done here rather than by the inflater. A true flag with a null parent would
    // fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePayTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Uses the content ID from the imported uCrop R class, so the layout must tag this container
      // with that ID.
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // From here on the IDs come from the app's R class. A null at any step breaks out with id
      // set to that ID.
      id = app.cylatix.call.R.id.qd;
      AppCompatImageView ivRechargePayType =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRechargePayType == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a97;
      AppCompatTextView tvRechargePayTypeChannelName =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeChannelName == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a98;
      TextView tvRechargePayTypePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypePrice == null) {
        break missingId;
      }

      id = app.cylatix.call.R.id.a99;
      AppCompatTextView tvRechargePayTypeSave =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeSave == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails here even when all five
      // children were found.
      return new RechargePayTypeBinding((FrameLayout) rootView, content, ivRechargePayType,
          tvRechargePayTypeChannelName, tvRechargePayTypePrice, tvRechargePayTypeSave);
    }
    // Converts the ID of the failed lookup to its resource name for the exception message.
    @SuppressWarnings("ResourceType")
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
