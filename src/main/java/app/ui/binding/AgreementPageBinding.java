/*
 * Binds the agreement layout R.layout.xa to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up nine required children by id and wraps the one found under
 * R.id.aqp in a nested TitleBarBinding2; only then does it call the private constructor.
 * Construction happens only after every lookup succeeds, so each public field of any instance is
 * non-null. A missing child ends binding with a NullPointerException that names that child's
 * resource, and a child of the wrong class ends it with a ClassCastException from the casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgreementPageBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot; bind gives it the ConstraintLayout type by
     * casting the inflated root.
     */
    private final ConstraintLayout rootView;

    public final TextView btnSubmit;

    public final TextView tvCheckBox;

    public final TextView tvDesc1;

    public final TextView tvDesc2;

    public final TextView tvDesc3;

    public final TextView tvDesc4;

    public final TextView tvDesc5;

    public final TextView tvTitle;

    /**
     * Nested binding over the R.id.aqp child; its own fields are filled by TitleBarBinding2.bind,
     * so they are set whenever this field is.
     */
    public final TitleBarBinding2 viewTitleBar;

    private AgreementPageBinding(ConstraintLayout rootView, TextView btnSubmit,
            TextView tvCheckBox, TextView tvDesc1, TextView tvDesc2,
            TextView tvDesc3, TextView tvDesc4, TextView tvDesc5,
            TextView tvTitle, TitleBarBinding2 viewTitleBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.tvCheckBox = tvCheckBox;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvDesc5 = tvDesc5;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static AgreementPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AgreementPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root rather than the parent, while
        // parent can still supply layout params; attaching is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.xa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgreementPageBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            id = R.id.ex;
            TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.a68;
            TextView tvCheckBox = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCheckBox == null) {
                break missingId;
            }

            id = R.id.a6k;
            TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.a6l;
            TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.a6m;
            TextView tvDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc3 == null) {
                break missingId;
            }

            id = R.id.a6n;
            TextView tvDesc4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc4 == null) {
                break missingId;
            }

            id = R.id.a6o;
            TextView tvDesc5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc5 == null) {
                break missingId;
            }

            id = R.id.a_5;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.aqp;
            View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }
            // The nested bind repeats the lookup pattern inside viewTitleBar for R.id.fk, R.id.s1
            // and R.id.ap2, and casts that view to ConstraintLayout; if one of those is missing,
            // its exception names the nested id, not R.id.aqp.
            TitleBarBinding2 binding2TitleBar = TitleBarBinding2.bind(viewTitleBar);

            return new AgreementPageBinding((ConstraintLayout) rootView, btnSubmit, tvCheckBox,
                    tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvTitle, binding2TitleBar);
        }
        // Reached only through a break, so id holds the first failed lookup; for example, if
        // R.id.ex is present but R.id.a68 is not, id is R.id.a68 and the message ends with its
        // full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
