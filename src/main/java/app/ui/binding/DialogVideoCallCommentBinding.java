/*
 * Binds layout dd, a ConstraintLayout holding a radio group with six radio buttons, a coin text,
 * an image, three text buttons and two containers: style1 is a ConstraintLayout and style2 is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind looks up all fifteen
 * children in a fixed order and stores them through the private constructor. A caller therefore
 * either gets a binding whose fields are all non-null or gets an exception naming the first view
 * that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallCommentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, and each is typed as the class
   * bind expected. A view of another class under the same id fails with ClassCastException during
   * bind, not later.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ConstraintLayout style1;

  @NonNull
  public final LinearLayout style2;

  @NonNull
  public final TextView tvCoin;

  /**
   * The six reason buttons are found one by one under ids a8z through a94. bind checks only that
   * each exists, not that it sits inside radioGroup.
   */
  @NonNull
  public final RadioButton tvReason1;

  @NonNull
  public final RadioButton tvReason2;

  @NonNull
  public final RadioButton tvReason3;

  @NonNull
  public final RadioButton tvReason4;

  @NonNull
  public final RadioButton tvReason5;

  @NonNull
  public final RadioButton tvReason6;

  @NonNull
  public final TextView tvTitle2;

  private DialogVideoCallCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView btnOk,
      @NonNull ImageView image1, @NonNull RadioGroup radioGroup,
      @NonNull ConstraintLayout style1, @NonNull LinearLayout style2, @NonNull TextView tvCoin,
      @NonNull RadioButton tvReason1, @NonNull RadioButton tvReason2,
      @NonNull RadioButton tvReason3, @NonNull RadioButton tvReason4,
      @NonNull RadioButton tvReason5, @NonNull RadioButton tvReason6,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnOk = btnOk;
    this.image1 = image1;
    this.radioGroup = radioGroup;
    this.style1 = style1;
    this.style2 = style2;
    this.tvCoin = tvCoin;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvReason5 = tvReason5;
    this.tvReason6 = tvReason6;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of the parent, which bind must cast
    // to ConstraintLayout. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if btnCancel and
    // btnConfirm are found but btnOk is not, id still holds ej when the break fires, so the
    // exception names that view.
    missingId: {
      id = R.id.dt;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dw;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ej;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.nf;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ya;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.a2x;
      ConstraintLayout style1 = ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.a2y;
      LinearLayout style2 = ViewBindings.findChildViewById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.a8z;
      RadioButton tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.a90;
      RadioButton tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.a91;
      RadioButton tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.a92;
      RadioButton tvReason4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason4 == null) {
        break missingId;
      }

      id = R.id.a93;
      RadioButton tvReason5 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason5 == null) {
        break missingId;
      }

      id = R.id.a94;
      RadioButton tvReason6 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason6 == null) {
        break missingId;
      }

      id = R.id.a_7;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reaching this line means all fifteen lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DialogVideoCallCommentBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnOk, image1, radioGroup, style1, style2, tvCoin, tvReason1, tvReason2, tvReason3,
          tvReason4, tvReason5, tvReason6, tvTitle2);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
