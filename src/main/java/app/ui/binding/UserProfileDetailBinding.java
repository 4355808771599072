/*
 * Binds a large detail screen with a FrameLayout root. Its children are a FrameLayout used as the
 * chat control, three ImageViews, a DefaultImageView, eleven TextViews and four ConstraintLayout
 * sections. bind checks twenty children in a fixed sequence and aborts at the first missing one
 * with its resource name; only then does it build the binding. The inflate overloads just create
 * the tree and feed it to bind. Because every field is final and non-null, a successful bind means
 * every expected child was found with the expected type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;
import app.cylatix.syveza.view.DefaultImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserProfileDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout rather than a Button, so only View and FrameLayout APIs apply to it without a
   * cast.
   */
  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  /**
   * This view type comes from the app's own view package; the binding only finds and stores it.
   */
  @NonNull
  public final DefaultImageView ivExample;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonality;

  @NonNull
  public final TextView tvPrice;

  /**
   * Despite the tv prefix, this child is an ImageView, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageView tvRole;

  @NonNull
  public final TextView tvScenario;

  @NonNull
  public final TextView tvSex;

  /**
   * The binding does not link tvTitle1 to view1 or any title to any section; any such pairing
   * lives in the code that uses these fields.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final ConstraintLayout view3;

  @NonNull
  public final ConstraintLayout view4;

  /**
   * Takes the twenty children in the same order that bind finds them. Adding a child means
   * updating the fields, this parameter list, the assignments, the lookup sequence and the final
   * constructor call together.
   */
  private UserProfileDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnChat,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull DefaultImageView ivExample,
      @NonNull TextView tvDesc, @NonNull TextView tvIntro, @NonNull TextView tvName,
      @NonNull TextView tvPersonality, @NonNull TextView tvPrice, @NonNull ImageView tvRole,
      @NonNull TextView tvScenario, @NonNull TextView tvSex, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull ConstraintLayout view1, @NonNull ConstraintLayout view2,
      @NonNull ConstraintLayout view3, @NonNull ConstraintLayout view4) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivExample = ivExample;
    this.tvDesc = tvDesc;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvPersonality = tvPersonality;
    this.tvPrice = tvPrice;
    this.tvRole = tvRole;
    this.tvScenario = tvScenario;
    this.tvSex = tvSex;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the short overload, which passes a null parent and false.
    View root = inflater.inflate(R.layout.x8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. With twenty required children,
      // the first absent one decides the message, and later ones are not checked.
      id = R.id.du;
      FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.oq;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ov;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pc;
      DefaultImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.a6j;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.a7z;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.a8j;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.a8r;
      TextView tvPersonality = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonality == null) {
        break missingId;
      }

      id = R.id.a8t;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Bound as an ImageView. If the layout declared a TextView under this id, the assignment
      // from the generic lookup would fail with a ClassCastException.
      id = R.id.a9e;
      ImageView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.a9h;
      TextView tvScenario = ViewBindings.findChildViewById(rootView, id);
      if (tvScenario == null) {
        break missingId;
      }

      id = R.id.a9l;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.a_6;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.a_7;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.a_8;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.a_9;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.aq4;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.aq5;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.aq6;
      ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.aq7;
      ConstraintLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return non-null; the root cast assumes a FrameLayout
      // top element.
      return new UserProfileDetailBinding((FrameLayout) rootView, btnChat, ivAvatar, ivBack,
          ivExample, tvDesc, tvIntro, tvName, tvPersonality, tvPrice, tvRole, tvScenario, tvSex,
          tvTitle1, tvTitle2, tvTitle3, tvTitle4, view1, view2, view3,
          view4);
    }
    // getResourceName returns the package-qualified name of the failed id, which points directly
    // at the layout entry that did not match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
