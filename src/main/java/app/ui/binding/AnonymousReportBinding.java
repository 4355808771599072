/*
 * Holds direct references to the views of one layout so callers can reach each widget without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated tree to bind. Both routes end in bind, which looks up eleven child
 * views by resource id and fails fast on the first one absent. Only when all eleven are found does
 * bind call the private constructor. The resulting object keeps the root private behind getRoot
 * and exposes each child as a public final field, so the set of views is fixed once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.syveza.app.utils.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnonymousReportBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and handed out only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final EditText editAnon;

  @NonNull
  public final AppCompatImageView ivAnonWarn;

  @NonNull
  public final RecyclerView rvAnonReport;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvAnonAlbumTitle;

  @NonNull
  public final TextView tvAnonPostTitle;

  @NonNull
  public final TextView tvAnonWarn;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up as a child with its own id. PhoneInputBinding uses the same id but binds that view
   * through TitleBarBinding instead of as a plain ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself does no checks.
   */
  private AnonymousReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTitleBack, @NonNull EditText editAnon,
      @NonNull AppCompatImageView ivAnonWarn, @NonNull RecyclerView rvAnonReport,
      @NonNull StatusBarView statusView, @NonNull TextView tvAnonAlbumTitle,
      @NonNull TextView tvAnonPostTitle, @NonNull TextView tvAnonWarn, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.editAnon = editAnon;
    this.ivAnonWarn = ivAnonWarn;
    this.rvAnonReport = rvAnonReport;
    this.statusView = statusView;
    this.tvAnonAlbumTitle = tvAnonAlbumTitle;
    this.tvAnonPostTitle = tvAnonPostTitle;
    this.tvAnonWarn = tvAnonWarn;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnonymousReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnonymousReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root from it. Attaching
    // is always false here and done separately below, because the inflater would otherwise return
    // the parent instead of the new root.
    View root = inflater.inflate(R.layout.a2, parent, false);
    // With attachToParent true, parent must be non-null, since a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnonymousReportBinding bind(@NonNull View rootView) {
    // Holds the id being tried. When a lookup fails, the break leaves it at that id, and that is
    // the id the error message below reports.
    int id;
    // Each lookup that returns null breaks out of this block straight to the exception, so
    // reaching the return inside means all eleven views were found. Lookups go in field order and
    // only the first missing view is reported: if the view for R.id.fk is present but R.id.jc is
    // not, id is R.id.jc when control reaches the throw.
    missingId: {
      id = R.id.fk;
      // findChildViewById searches below rootView, not rootView itself. The cast throws
      // ClassCastException if the view found has another type.
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.jc;
      EditText editAnon = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editAnon == null) {
        break missingId;
      }

      id = R.id.r4;
      AppCompatImageView ivAnonWarn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnonWarn == null) {
        break missingId;
      }

      id = R.id.zv;
      RecyclerView rvAnonReport = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAnonReport == null) {
        break missingId;
      }

      id = R.id.a2r;
      StatusBarView statusView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.aa5;
      TextView tvAnonAlbumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnonAlbumTitle == null) {
        break missingId;
      }

      id = R.id.aa6;
      TextView tvAnonPostTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnonPostTitle == null) {
        break missingId;
      }

      id = R.id.aa7;
      TextView tvAnonWarn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnonWarn == null) {
        break missingId;
      }

      id = R.id.a9q;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.ap2;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aqp;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here, after all lookups have succeeded.
      return new AnonymousReportBinding((ConstraintLayout) rootView, btnTitleBack, editAnon,
          ivAnonWarn, rvAnonReport, statusView, tvAnonAlbumTitle, tvAnonPostTitle, tvAnonWarn,
          tvSubmit, tvTitle, viewTitleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view; an id with no name makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
