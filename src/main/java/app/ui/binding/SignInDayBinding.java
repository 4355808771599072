/*
 * Binds the sign_in_day layout to typed fields for one milestone tile. inflate creates the view
 * tree and passes its root to bind, which finds the five required children by id and builds the
 * binding through the private constructor. Callers that inflate the layout themselves can call
 * bind directly. Unlike the coupon day there is no coupon image, and tvDay is looked up under
 * sign_in_day_label.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * A milestone tile of the VIP check-in: the day, its award and a check once it is reached.
 */
public final class SignInDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvDay;

  private SignInDayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewContent, @NonNull ImageView ivCoin, @NonNull ImageView ivCheck, @NonNull TextView tvNum, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.viewContent = viewContent;
    this.ivCoin = ivCoin;
    this.ivCheck = ivCheck;
    this.tvNum = tvNum;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_in_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sign_in_day_content;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the declared type at the assignment, so a view of another class under this id throws
      // ClassCastException here.
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.sign_in_day_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.sign_in_day_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.sign_in_day_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.sign_in_day_label;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException; getRoot returns
      // it unchanged.
      return new SignInDayBinding((LinearLayout) rootView, viewContent, ivCoin, ivCheck, tvNum, tvDay);
    }
    // Reached only through a break, so id still holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
