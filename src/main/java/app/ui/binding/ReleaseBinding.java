/*
 * Gives typed access to the six required views of layout R.layout.rf, with the tree's root kept as
 * a ConstraintLayout. inflate builds the tree and passes its root to bind, while bind alone wraps
 * a tree that already exists; bind finds each id in order and returns an instance only when all
 * are present, otherwise it throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRelease;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private ReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRelease,
      @NonNull ImageView ivRelease, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.ivRelease = ivRelease;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent only supplies layout params, then adds the root itself when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ReleaseBinding.bind(root);
  }

  @NonNull
  public static ReleaseBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id set to the first id that was
    // not found, which the lines after the block report.
    missingId: {
      id = R.id.fh;
      TextView btnRelease = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.rz;
      ImageView ivRelease = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.yw;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a1n;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Same id, R.id.a_5, that ImChatBinding looks up for its own tvTitle.
      id = R.id.a_5;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up as a plain View with no cast, so any view class with this id is accepted.
      id = R.id.aqa;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the bound tree is rooted in a
      // ConstraintLayout.
      return new ReleaseBinding((ConstraintLayout) rootView, btnRelease, ivRelease, recyclerView,
          smartRefreshLayout, tvTitle, viewDivider);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
