/*
 * Binds layout xm, a ConstraintLayout holding two containers, clBeLocked and clUnlocked, along
 * with cover and lock images, a zoomable PhotoView and two texts. inflate creates the tree and
 * calls bind. bind looks up the seven children in order and passes them to the private
 * constructor. The binding is a fixed set of references; nothing here shows or hides either
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import com.luck.picture.lib.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivatePictureBinding3 implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both containers are bound together. bind requires both to exist in the layout whatever their
   * visibility.
   */
  @NonNull
  public final ConstraintLayout clBeLocked;

  @NonNull
  public final ConstraintLayout clUnlocked;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  /**
   * PhotoView comes from com.luck.picture.lib; bind needs the child under y9 to be that class.
   */
  @NonNull
  public final PhotoView pvPrivatePicture;

  @NonNull
  public final TextView tv1;

  /**
   * Looked up under a69, the same id DialogVideoCallCommentBinding uses for its tvCoin. The search
   * covers only this tree, so the shared id does not clash.
   */
  @NonNull
  public final TextView tvCoin;

  private PrivatePictureBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeLocked, @NonNull ConstraintLayout clUnlocked,
      @NonNull ImageView ivCover, @NonNull ImageView ivLock,
      @NonNull PhotoView pvPrivatePicture, @NonNull TextView tv1, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.clBeLocked = clBeLocked;
    this.clUnlocked = clUnlocked;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.pvPrivatePicture = pvPrivatePicture;
    this.tv1 = tv1;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePictureBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatePictureBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind casts. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.xm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePictureBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. For example, with gv, h8 and p9 found and q3 missing, id is
    // q3 when the break fires.
    missingId: {
      id = R.id.gv;
      ConstraintLayout clBeLocked = ViewBindings.findChildViewById(rootView, id);
      if (clBeLocked == null) {
        break missingId;
      }

      id = R.id.h8;
      ConstraintLayout clUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (clUnlocked == null) {
        break missingId;
      }

      id = R.id.p9;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.q3;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.y9;
      PhotoView pvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (pvPrivatePicture == null) {
        break missingId;
      }

      id = R.id.a5n;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.a69;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // All seven children were found; the root must also be a ConstraintLayout or the cast
      // throws.
      return new PrivatePictureBinding3((ConstraintLayout) rootView, clBeLocked, clUnlocked, ivCover,
          ivLock, pvPrivatePicture, tv1, tvCoin);
    }
    // Only a break reaches here; the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
