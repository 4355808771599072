/*
 * Holds typed references to the views that layout R.layout.a6 must contain, so callers reach them
 * as fields instead of looking each one up. A caller gets an instance from one of the inflate
 * methods, which build the view tree and pass its root to bind, or from bind alone when the tree
 * already exists. bind resolves each required id in a fixed order and returns a populated binding
 * only when every looked-up view is found; otherwise it throws. The instance stores the views but
 * does no work with them, and getRoot hands back the top-level ConstraintLayout for use as
 * content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.syveza.app.im.widget.RecordButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImChatBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to ConstraintLayout, so a tree with any other root class
   * fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAlbum;

  @NonNull
  public final AppCompatImageView btnIMGift;

  @NonNull
  public final AppCompatImageView btnImVoiceSwitch;

  @NonNull
  public final AppCompatImageView btnPicture;

  @NonNull
  public final EditText editIMSend;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final AppCompatImageView iBtnSendMessage;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTipClose;

  /**
   * Holds the nested binding built over the view with id R.id.sy, not that view itself; the
   * included panel's views are reached through this object.
   */
  @NonNull
  public final GiftPanelBinding llGiftLayout;

  @NonNull
  public final ConstraintLayout llIMBottomButton;

  @NonNull
  public final ConstraintLayout llIMSend;

  @NonNull
  public final SVGAImageView llIMVoice;

  @NonNull
  public final LinearLayout llPersonOnLineStatus;

  @NonNull
  public final RecordButton rbtnImVoice;

  @NonNull
  public final RelativeLayout rlIMBottomLayout;

  @NonNull
  public final RecyclerView rvIM;

  @NonNull
  public final SmartRefreshLayout srlIM;

  @NonNull
  public final SVGAImageView svgaIM;

  @NonNull
  public final ConstraintLayout tipView;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCallStatus;

  @NonNull
  public final View vImRecordBg;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so bind is the only way to create an instance; it just stores each argument and adds
   * no checks of its own.
   */
  private ImChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnAlbum,
      @NonNull AppCompatImageView btnIMGift, @NonNull AppCompatImageView btnImVoiceSwitch,
      @NonNull AppCompatImageView btnPicture, @NonNull EditText editIMSend,
      @NonNull FrameLayout flMore, @NonNull AppCompatImageView flTitleBack,
      @NonNull AppCompatImageView iBtnSendMessage, @NonNull AppCompatImageView ivAvatar,
      @NonNull ImageView ivTip, @NonNull ImageView ivTipClose, @NonNull GiftPanelBinding llGiftLayout,
      @NonNull ConstraintLayout llIMBottomButton, @NonNull ConstraintLayout llIMSend,
      @NonNull SVGAImageView llIMVoice, @NonNull LinearLayout llPersonOnLineStatus,
      @NonNull RecordButton rbtnImVoice, @NonNull RelativeLayout rlIMBottomLayout,
      @NonNull RecyclerView rvIM, @NonNull SmartRefreshLayout srlIM, @NonNull SVGAImageView svgaIM,
      @NonNull ConstraintLayout tipView, @NonNull TextView tvCallStatus, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View vCallStatus, @NonNull View vImRecordBg,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnIMGift = btnIMGift;
    this.btnImVoiceSwitch = btnImVoiceSwitch;
    this.btnPicture = btnPicture;
    this.editIMSend = editIMSend;
    this.flMore = flMore;
    this.flTitleBack = flTitleBack;
    this.iBtnSendMessage = iBtnSendMessage;
    this.ivAvatar = ivAvatar;
    this.ivTip = ivTip;
    this.ivTipClose = ivTipClose;
    this.llGiftLayout = llGiftLayout;
    this.llIMBottomButton = llIMBottomButton;
    this.llIMSend = llIMSend;
    this.llIMVoice = llIMVoice;
    this.llPersonOnLineStatus = llPersonOnLineStatus;
    this.rbtnImVoice = rbtnImVoice;
    this.rlIMBottomLayout = rlIMBottomLayout;
    this.rvIM = rvIM;
    this.srlIM = srlIM;
    this.svgaIM = svgaIM;
    this.tipView = tipView;
    this.tvCallStatus = tvCallStatus;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vCallStatus = vCallStatus;
    this.vImRecordBg = vImRecordBg;
    this.viewTitleBar = viewTitleBar;
  }

  /**
   * Returns the same root passed to bind; when inflate ran with attachToParent false, the caller
   * still has to add this view to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ImChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false even when attaching is requested, so the parent only supplies layout
   * params, then adds the root by hand; parent must be non-null whenever attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static ImChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.a6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImChatBinding.bind(root);
  }

  @NonNull
  public static ImChatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break.
    int id;
    // Each step writes its id before searching, so a break out of this block leaves id naming the
    // view that was not found; for example, if R.id.dn and R.id.e4 resolve but R.id.e6 does not,
    // the exception below reports R.id.e6.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing id, so only one absent view
      // is reported per failure even when several are missing.
      id = R.id.dn;
      // findChildViewById returns null when no view under rootView has the id; a found view of
      // another class makes the cast throw ClassCastException before the null check is reached.
      AppCompatImageView btnAlbum = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.e4;
      AppCompatImageView btnIMGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnIMGift == null) {
        break missingId;
      }

      id = R.id.e6;
      AppCompatImageView btnImVoiceSwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnImVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.ep;
      AppCompatImageView btnPicture = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.jd;
      EditText editIMSend = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editIMSend == null) {
        break missingId;
      }

      id = R.id.m1;
      FrameLayout flMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.m2;
      AppCompatImageView flTitleBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.n3;
      AppCompatImageView iBtnSendMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iBtnSendMessage == null) {
        break missingId;
      }

      id = R.id.oq;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.qq;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView ivTipClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.sy;
      // Fetched as a plain View because it is wrapped, not stored directly, and it must exist
      // before wrapping.
      View llGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiftLayout == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the remaining outer lookups run; the
      // constructor receives this binding, not the view.
      GiftPanelBinding binding_llGiftLayout = GiftPanelBinding.bind(llGiftLayout);

      id = R.id.t2;
      ConstraintLayout llIMBottomButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMBottomButton == null) {
        break missingId;
      }

      id = R.id.t8;
      ConstraintLayout llIMSend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMSend == null) {
        break missingId;
      }

      id = R.id.tb;
      // The view under R.id.tb must be an SVGAImageView for this cast to succeed.
      SVGAImageView llIMVoice = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (llIMVoice == null) {
        break missingId;
      }

      id = R.id.tg;
      LinearLayout llPersonOnLineStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPersonOnLineStatus == null) {
        break missingId;
      }

      id = R.id.yh;
      RecordButton rbtnImVoice = (RecordButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnImVoice == null) {
        break missingId;
      }

      id = R.id.zb;
      RelativeLayout rlIMBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIMBottomLayout == null) {
        break missingId;
      }

      id = R.id.a00;
      RecyclerView rvIM = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIM == null) {
        break missingId;
      }

      id = R.id.a2a;
      SmartRefreshLayout srlIM = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlIM == null) {
        break missingId;
      }

      id = R.id.a39;
      SVGAImageView svgaIM = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaIM == null) {
        break missingId;
      }

      id = R.id.a4u;
      ConstraintLayout tipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.a61;
      TextView tvCallStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.a_0;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // R.id.a_5 is also the id ReleaseBinding resolves for its own tvTitle.
      id = R.id.a_5;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast here or for vImRecordBg, so any View class carrying the id is accepted.
      id = R.id.apl;
      View vCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (vCallStatus == null) {
        break missingId;
      }

      id = R.id.app;
      View vImRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (vImRecordBg == null) {
        break missingId;
      }

      // R.id.aqp is the same id SignInBinding resolves for its viewTitleBar.
      id = R.id.aqp;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast here is the last step that
      // can fail.
      return new ImChatBinding((ConstraintLayout) rootView, btnAlbum, btnIMGift, btnImVoiceSwitch,
          btnPicture, editIMSend, flMore, flTitleBack, iBtnSendMessage, ivAvatar, ivTip, ivTipClose,
          binding_llGiftLayout, llIMBottomButton, llIMSend, llIMVoice, llPersonOnLineStatus,
          rbtnImVoice, rlIMBottomLayout, rvIM, srlIM, svgaIM, tipView, tvCallStatus, tvTip, tvTitle,
          vCallStatus, vImRecordBg, viewTitleBar);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view fails at bind time rather than later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
