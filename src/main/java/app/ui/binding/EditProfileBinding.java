/*
 * Resolves eleven child views of R.layout.ad into one object whose final fields are filled once by
 * the private constructor. Among them are several TextViews, an EditText, two ImageViews, a
 * StatusBarView and a nested ConstraintLayout. inflate builds the tree and hands it to bind. bind
 * searches rootView for each id in turn and either returns the complete binding or throws, naming
 * the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

import com.syveza.app.utils.StatusBarView;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView etBirth;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBirthTitle;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull TextView etBirth, @NonNull EditText etNickname,
      @NonNull AppCompatImageView flTitleBack, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCamera, @NonNull StatusBarView statusView,
      @NonNull TextView tvBirthTitle, @NonNull TextView tvNicknameTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etBirth = etBirth;
    this.etNickname = etNickname;
    this.flTitleBack = flTitleBack;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.statusView = statusView;
    this.tvBirthTitle = tvBirthTitle;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML are ignored; use the three-argument overload to get params from a
    // known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.f_;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.js;
      // etBirth is bound as a TextView, while etNickname below is an EditText; findChildViewById
      // casts to the variable's declared type, so a view of another class under this id throws
      // ClassCastException rather than returning null.
      TextView etBirth = ViewBindings.findChildViewById(rootView, id);
      if (etBirth == null) {
        break missingId;
      }

      id = R.id.ju;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.m2;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.r5;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.r9;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.a2r;
      // StatusBarView comes from com.syveza.app.utils; the lookup succeeds only if the view
      // carrying this id in the layout is an instance of that class.
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.aae;
      TextView tvBirthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTitle == null) {
        break missingId;
      }

      id = R.id.ab4;
      TextView tvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      id = R.id.a_5;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aqp;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several are TextViews or
      // ImageViews, so swapping two of the same type still compiles and binds the wrong view to a
      // field. The cast requires a ConstraintLayout root.
      return new EditProfileBinding((ConstraintLayout) rootView, btnDone, etBirth, etNickname,
          flTitleBack, ivAvatar, ivCamera, statusView, tvBirthTitle, tvNicknameTitle, tvTitle,
          viewTitleBar);
    }
    // Reached only by a break, so id still holds the first id that returned null; getResourceName
    // turns it into package:type/name form for the message, and no partial binding is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
