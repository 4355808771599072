/*
 * Binds four child views of R.layout.ae, plus a nested TitleBarBinding built from the view with id
 * R.id.aqp, all under a ConstraintLayout root. inflate produces the tree and hands it to bind.
 * bind finds each id in order and passes the title-bar view to TitleBarBinding.bind. If any lookup
 * returns null, it throws, naming the first such id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.call.R;

public final class SetRemarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editSetRemarks;

  @NonNull
  public final ImageButton iBtnSetRemarks;

  @NonNull
  public final TextView tvSetRemarksTitle;

  /**
   * Stores the result of TitleBarBinding.bind, not the View found under R.id.aqp.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  private SetRemarksBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editSetRemarks, @NonNull ImageButton iBtnSetRemarks,
      @NonNull TextView tvSetRemarksTitle, @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editSetRemarks = editSetRemarks;
    this.iBtnSetRemarks = iBtnSetRemarks;
    this.tvSetRemarksTitle = tvSetRemarksTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetRemarksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.dw;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.jf;
      EditText editSetRemarks = ViewBindings.findChildViewById(rootView, id);
      if (editSetRemarks == null) {
        break missingId;
      }

      id = R.id.n4;
      ImageButton iBtnSetRemarks = ViewBindings.findChildViewById(rootView, id);
      if (iBtnSetRemarks == null) {
        break missingId;
      }

      id = R.id.a9k;
      TextView tvSetRemarksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetRemarksTitle == null) {
        break missingId;
      }

      id = R.id.aqp;
      // Typed as View because only its presence is checked here; the view itself is handed to
      // TitleBarBinding.bind below.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs after the null check, so TitleBarBinding.bind never receives null; any exception it
      // throws is not caught here and propagates out of this bind.
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // The cast requires the root to be a ConstraintLayout; the nested binding, not the raw view,
      // is passed as the last argument.
      return new SetRemarksBinding((ConstraintLayout) rootView, btnConfirm, editSetRemarks,
          iBtnSetRemarks, tvSetRemarksTitle, binding_viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
