/*
 * Binds the two children of a layout whose root is a ConstraintLayout: a MessagePanelView and a
 * SmartRefreshLayout. Both inflate overloads funnel into bind. bind finds each child by id in
 * order and throws a NullPointerException naming the first one absent; otherwise it builds a
 * holder whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;
import app.cylatix.syveza.view.MessagePanelView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessagePanelView rvMessage;

  @NonNull
  public final SmartRefreshLayout srl;

  private ChatMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessagePanelView rvMessage, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rvMessage = rvMessage;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the new root comes back rather than the parent. A
    // true flag adds the root afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.rr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a01;
      MessagePanelView rvMessage = (MessagePanelView) ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.a29;
      SmartRefreshLayout srl = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Reached only if both lookups returned views; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ChatMessageListBinding((ConstraintLayout) rootView, rvMessage, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
