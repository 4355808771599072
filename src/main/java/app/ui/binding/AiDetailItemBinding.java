/*
 * Binds fourteen child views of the ai_detail_item layout to public fields for code that fills in
 * a character card. bind looks them up one by one and returns a binding only when every id is
 * found. On the first miss it throws a NullPointerException with that id's resource name, and no
 * later id is looked up. Several field names differ from their ids, so the lookups in bind show
 * which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.cylatix.syveza.view.DefaultImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * The AI character card at the top of its chat: avatar, name, age, price, intro, first message and image, rule.
 */
public final class AiDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * Found under R.id.ai_detail_sex.
   */
  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvIntro;

  /**
   * The LinearLayout found under R.id.ai_detail_initial_msg.
   */
  @NonNull
  public final LinearLayout view3;

  /**
   * Found under R.id.ai_detail_msg_avatar.
   */
  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final TextView tvContent;

  /**
   * The LinearLayout found under R.id.ai_detail_initial_image.
   */
  @NonNull
  public final LinearLayout view2;

  /**
   * Found under R.id.ai_detail_image_avatar.
   */
  @NonNull
  public final ImageView ivAvatar1;

  /**
   * A DefaultImageView from app.cylatix.syveza.view, found under R.id.ai_detail_image.
   */
  @NonNull
  public final DefaultImageView image;

  /**
   * The LinearLayout found under R.id.ai_detail_rule_view.
   */
  @NonNull
  public final LinearLayout view4;

  /**
   * Found under R.id.ai_detail_rule_avatar.
   */
  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final TextView tvRule;

  private AiDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvSex, @NonNull TextView tvPrice, @NonNull TextView tvIntro, @NonNull LinearLayout view3, @NonNull ImageView ivAvatar2, @NonNull TextView tvContent, @NonNull LinearLayout view2, @NonNull ImageView ivAvatar1, @NonNull DefaultImageView image, @NonNull LinearLayout view4, @NonNull ImageView ivAvatar3, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvPrice = tvPrice;
    this.tvIntro = tvIntro;
    this.view3 = view3;
    this.ivAvatar2 = ivAvatar2;
    this.tvContent = tvContent;
    this.view2 = view2;
    this.ivAvatar1 = ivAvatar1;
    this.image = image;
    this.view4 = view4;
    this.ivAvatar3 = ivAvatar3;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. The view is added
    // afterwards when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDetailItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the missing one here. For example, if
    // ai_detail_image is absent, the message names it and the three rule views are never checked.
    int id;
    missingId: {
      id = R.id.ai_detail_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ai_detail_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ai_detail_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.ai_detail_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ai_detail_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.ai_detail_initial_msg;
      LinearLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.ai_detail_msg_avatar;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ai_detail_msg;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ai_detail_initial_image;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.ai_detail_image_avatar;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ai_detail_image;
      // The assignment to this type fails with ClassCastException if the view under this id is not
      // a DefaultImageView.
      DefaultImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ai_detail_rule_view;
      LinearLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.ai_detail_rule_avatar;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ai_detail_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires a LinearLayout root.
      return new AiDetailItemBinding((LinearLayout) rootView, ivAvatar, tvName, tvSex, tvPrice, tvIntro, view3, ivAvatar2, tvContent, view2, ivAvatar1, image, view4, ivAvatar3, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
