/*
 * Binds the views of a chat details screen: it inflates the layout or takes one already inflated,
 * then looks up each required child by id in a fixed order. Both inflate overloads end in bind,
 * which throws with the name of the first absent child rather than returning a partial object. One
 * child is an included title bar. bind wraps it in its own TitleBarBinding, so its inner views are
 * reached through viewTitleBar and are not fields here. The returned object exposes the root
 * through getRoot and every other child as a public final field.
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

import com.base.common.view.RadiuImageView;
import com.syveza.app.mvp.view.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatDetailsBinding implements ViewBinding {
  /**
   * View that bind received, cast to ConstraintLayout. It is returned by getRoot and is never
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImDetailsTop;

  @NonNull
  public final ImageView ivIMDetailsSex;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llIMDetailsUser;

  @NonNull
  public final RadiuImageView rivIMDetails;

  @NonNull
  public final FrameLayout rlIMDetailsBlock;

  @NonNull
  public final FrameLayout rlIMDetailsChatRule;

  @NonNull
  public final FrameLayout rlIMDetailsClearMessage;

  @NonNull
  public final FrameLayout rlIMDetailsReport;

  @NonNull
  public final FrameLayout rlIMDetailsSetNickname;

  @NonNull
  public final SwitchButton sbIMDetails;

  @NonNull
  public final TextView tvIMDetailsId;

  @NonNull
  public final TextView tvIMDetailsNickname;

  @NonNull
  public final TextView tvIMDetailsRemarks;

  @NonNull
  public final View vImDetailsLine;

  /**
   * Holds a binding object rather than a view. bind creates it from the child found under the
   * title bar id.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  /**
   * Called only after every lookup has passed. Many parameters share the FrameLayout and TextView
   * types, so the argument order in bind alone decides which view lands in which field.
   */
  private ChatDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImDetailsTop, @NonNull ImageView ivIMDetailsSex,
      @NonNull View llIMDetailsUser, @NonNull RadiuImageView rivIMDetails,
      @NonNull FrameLayout rlIMDetailsBlock, @NonNull FrameLayout rlIMDetailsChatRule,
      @NonNull FrameLayout rlIMDetailsClearMessage, @NonNull FrameLayout rlIMDetailsReport,
      @NonNull FrameLayout rlIMDetailsSetNickname, @NonNull SwitchButton sbIMDetails,
      @NonNull TextView tvIMDetailsId, @NonNull TextView tvIMDetailsNickname,
      @NonNull TextView tvIMDetailsRemarks, @NonNull View vImDetailsLine,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.flImDetailsTop = flImDetailsTop;
    this.ivIMDetailsSex = ivIMDetailsSex;
    this.llIMDetailsUser = llIMDetailsUser;
    this.rivIMDetails = rivIMDetails;
    this.rlIMDetailsBlock = rlIMDetailsBlock;
    this.rlIMDetailsChatRule = rlIMDetailsChatRule;
    this.rlIMDetailsClearMessage = rlIMDetailsClearMessage;
    this.rlIMDetailsReport = rlIMDetailsReport;
    this.rlIMDetailsSetNickname = rlIMDetailsSetNickname;
    this.sbIMDetails = sbIMDetails;
    this.tvIMDetailsId = tvIMDetailsId;
    this.tvIMDetailsNickname = tvIMDetailsNickname;
    this.tvIMDetailsRemarks = tvIMDetailsRemarks;
    this.vImDetailsLine = vImDetailsLine;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere and its layout_ attributes are not
    // turned into params; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not parent. bind casts that
    // root, and parent is used only to build layout params.
    View root = inflater.inflate(R.layout.a7, parent, false);
    // attachToParent true requires a non-null parent; with null, this addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      // Lookups run top to bottom. When several children are missing, the error names only the
      // earliest one checked.
      id = R.id.m4;
      FrameLayout flImDetailsTop = ViewBindings.findChildViewById(rootView, id);
      if (flImDetailsTop == null) {
        break missingId;
      }

      id = R.id.ph;
      ImageView ivIMDetailsSex = ViewBindings.findChildViewById(rootView, id);
      if (ivIMDetailsSex == null) {
        break missingId;
      }

      id = R.id.t5;
      View llIMDetailsUser = ViewBindings.findChildViewById(rootView, id);
      if (llIMDetailsUser == null) {
        break missingId;
      }

      id = R.id.z8;
      RadiuImageView rivIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (rivIMDetails == null) {
        break missingId;
      }

      id = R.id.zc;
      FrameLayout rlIMDetailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsBlock == null) {
        break missingId;
      }

      id = R.id.zd;
      FrameLayout rlIMDetailsChatRule = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsChatRule == null) {
        break missingId;
      }

      id = R.id.ze;
      FrameLayout rlIMDetailsClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsClearMessage == null) {
        break missingId;
      }

      id = R.id.zf;
      FrameLayout rlIMDetailsReport = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsReport == null) {
        break missingId;
      }

      id = R.id.zg;
      FrameLayout rlIMDetailsSetNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsSetNickname == null) {
        break missingId;
      }

      id = R.id.a0f;
      SwitchButton sbIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (sbIMDetails == null) {
        break missingId;
      }

      id = R.id.a7e;
      TextView tvIMDetailsId = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsId == null) {
        break missingId;
      }

      id = R.id.a7f;
      TextView tvIMDetailsNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsNickname == null) {
        break missingId;
      }

      id = R.id.a7g;
      TextView tvIMDetailsRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsRemarks == null) {
        break missingId;
      }

      id = R.id.apt;
      View vImDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (vImDetailsLine == null) {
        break missingId;
      }

      id = R.id.aqp;
      // Looked up as a plain View because it is only handed to TitleBarBinding.bind, which
      // resolves the views inside it.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs only after all other lookups here have passed. Nothing in this method catches an
      // exception from TitleBarBinding.bind, so any failure there reaches the caller directly.
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // The root must be a ConstraintLayout; any other type throws a ClassCastException at this
      // cast.
      return new ChatDetailsBinding((ConstraintLayout) rootView, flImDetailsTop, ivIMDetailsSex,
          llIMDetailsUser, rivIMDetails, rlIMDetailsBlock, rlIMDetailsChatRule,
          rlIMDetailsClearMessage, rlIMDetailsReport, rlIMDetailsSetNickname, sbIMDetails,
          tvIMDetailsId, tvIMDetailsNickname, tvIMDetailsRemarks, vImDetailsLine,
          binding_viewTitleBar);
    }
    // Reached only by a break, so id names the first missing child. getResourceName throws
    // Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
