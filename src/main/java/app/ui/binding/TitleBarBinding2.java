/*
 * Binds the title-bar layout R.layout.y4, either inflated on its own or, through bind, over an
 * existing view such as the child AgreementPageBinding finds under R.id.aqp. bind requires three
 * children, R.id.fk, R.id.s1 and R.id.ap2. It exposes the root twice: as rootView for getRoot and
 * as the public viewTitleBar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView btnTitleBack;

    public final ImageView ivTitleRight;

    public final TextView tvTitle;

    /**
     * Always the same object as rootView, which gives callers public access to the root as a
     * ConstraintLayout.
     */
    public final ConstraintLayout viewTitleBar;

    private TitleBarBinding2(ConstraintLayout rootView, TextView btnTitleBack,
            ImageView ivTitleRight, TextView tvTitle,
            ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.btnTitleBack = btnTitleBack;
        this.ivTitleRight = ivTitleRight;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TitleBarBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TitleBarBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that the inflated root, not parent, is returned; the
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.y4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitleBarBinding2 bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            id = R.id.fk;
            TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTitleBack == null) {
                break missingId;
            }

            id = R.id.s1;
            ImageView ivTitleRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleRight == null) {
                break missingId;
            }

            id = R.id.ap2;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The title bar is the root layout itself.
            ConstraintLayout viewTitleBar = (ConstraintLayout) rootView;

            // No lookup is made for viewTitleBar, so it can never trigger the missing-view path; a
            // root that is not a ConstraintLayout fails with ClassCastException at the cast above
            // instead.
            return new TitleBarBinding2((ConstraintLayout) rootView, btnTitleBack, ivTitleRight,
                    tvTitle, viewTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
