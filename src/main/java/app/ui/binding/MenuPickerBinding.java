/*
 * Binds the three text views of a menu layout rooted at a LinearLayout. Inflation always ends in
 * bind, which looks up the children one after another and throws a NullPointerException naming the
 * first id it cannot find, so a returned instance has all three set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuAlbum;

  @NonNull
  public final TextView menuCamera;

  @NonNull
  public final TextView menuVideo;

  private MenuPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView menuAlbum,
      @NonNull TextView menuCamera, @NonNull TextView menuVideo) {
    this.rootView = rootView;
    this.menuAlbum = menuAlbum;
    this.menuCamera = menuCamera;
    this.menuVideo = menuVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is done separately, so bind always
    // receives the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.vk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Suppose the first lookup succeeds but the second fails: id then holds the second id at the
    // break, so the message names that view and not the first.
    missingId: {
      id = R.id.up;
      TextView menuAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuAlbum == null) {
        break missingId;
      }

      id = R.id.uq;
      TextView menuCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.ut;
      TextView menuVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MenuPickerBinding((LinearLayout) rootView, menuAlbum, menuCamera, menuVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
