/*
 * Gives typed access to the four SwitchButton views of the activity_message_setting layout.
 * inflate creates the layout and hands the root to bind. bind finds the switches in a fixed order
 * and throws as soon as one is missing, naming its id. getRoot returns the LinearLayout root that
 * bind cast and stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.call.R;

import com.syveza.app.mvp.view.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the message settings layout: the four notification switches under a LinearLayout root.
 */
public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton sbPostLike;

  @NonNull
  public final SwitchButton sbUserFollow;

  @NonNull
  public final SwitchButton sbSystemMessage;

  @NonNull
  public final SwitchButton sbImMessage;

  private ActivityMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton sbPostLike, @NonNull SwitchButton sbUserFollow,
      @NonNull SwitchButton sbSystemMessage, @NonNull SwitchButton sbImMessage) {
    this.rootView = rootView;
    this.sbPostLike = sbPostLike;
    this.sbUserFollow = sbUserFollow;
    this.sbSystemMessage = sbSystemMessage;
    this.sbImMessage = sbImMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached next when attachToParent
    // is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception names the first absent switch. For example,
    // it names sb_system_message when the first two switches are found and that one is not.
    int id;
    // A break from this label skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.sb_post_like;
      SwitchButton sbPostLike = ViewBindings.findChildViewById(rootView, id);
      if (sbPostLike == null) {
        break missingId;
      }

      id = R.id.sb_user_follow;
      SwitchButton sbUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (sbUserFollow == null) {
        break missingId;
      }

      id = R.id.sb_system_message;
      SwitchButton sbSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbSystemMessage == null) {
        break missingId;
      }

      id = R.id.sb_im_message;
      SwitchButton sbImMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbImMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMessageSettingBinding((LinearLayout) rootView, sbPostLike, sbUserFollow,
          sbSystemMessage, sbImMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
