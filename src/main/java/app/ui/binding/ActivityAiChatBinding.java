/*
 * Holds typed references to the views of the activity_ai_chat layout, each found once by id.
 * inflate builds the layout and passes its root to bind. bind looks up eleven children in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout,
 * because bind casts it before calling the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

/**
 * The AI chat screen: title bar, the messages, the free-message tip and the input.
 */
public final class ActivityAiChatBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ConstraintLayout found under R.id.ai_chat_title_bar.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivReset;

  /**
   * The SmartRefreshLayout found under R.id.ai_chat_refresh, wrapping the list field below.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tipView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView btnSend;

  /**
   * Typed as a plain View, so any view class under R.id.ai_chat_keyboard is accepted.
   */
  @NonNull
  public final View keyboardView;

  private ActivityAiChatBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout viewTitleBar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivReset, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout tipView, @NonNull TextView tvTip, @NonNull EditText etContent, @NonNull TextView btnSend, @NonNull View keyboardView) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivReset = ivReset;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.tipView = tipView;
    this.tvTip = tvTip;
    this.etContent = etContent;
    this.btnSend = btnSend;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater make layout params from the
    // parent without adding the view. The view is added below only when asked, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was missing. For example, if
    // only the send button is absent, it holds R.id.ai_chat_send and keyboardView is never looked
    // up.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.ai_chat_title_bar;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.ai_chat_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ai_chat_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ai_chat_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ai_chat_refresh;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ai_chat_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ai_chat_tip_view;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.ai_chat_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.ai_chat_input;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ai_chat_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ai_chat_keyboard;
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityAiChatBinding((LinearLayout) rootView, viewTitleBar, ivBack, tvTitle, ivReset, smartRefreshLayout, recyclerView, tipView, tvTip, etContent, btnSend, keyboardView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
