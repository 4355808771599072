/*
 * Holds typed references to the views of a layout whose root is a FrameLayout: btnConfirm,
 * ivSubTitle, tvContent and tvTitle. bind checks the four children by id in the order dw, qn, a6e,
 * a_5 and constructs the binding only when all of them are present. The inflate overloads inflate
 * layout dc and route its root through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.cylatix.call.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTitleContentBinding implements ViewBinding {
    public final TextView btnConfirm;
    public final AppCompatImageView ivSubTitle;
    private final FrameLayout rootView;
    public final TextView tvContent;
    public final TextView tvTitle;

    private DialogTitleContentBinding(FrameLayout rootView, TextView btnConfirm, AppCompatImageView ivSubTitle, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivSubTitle = ivSubTitle;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public static DialogTitleContentBinding bind(View view) {
        // The first id is set before any lookup, so a missing btnConfirm is reported as dw. Each
        // later branch moves id to its own id before searching, so the message always names the
        // lookup that failed.
        int id = R.id.dw;
        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.dw);
        if (btnConfirm != null) {
            id = R.id.qn;
            AppCompatImageView ivSubTitle = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.qn);
            if (ivSubTitle != null) {
                id = R.id.a6e;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.a6e);
                if (tvContent != null) {
                    id = R.id.a_5;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.a_5);
                    if (tvTitle != null) {
                        // Reached only when all four lookups succeed. The root cast throws
                        // ClassCastException if the view is not a FrameLayout.
                        return new DialogTitleContentBinding((FrameLayout) view, btnConfirm, ivSubTitle, tvContent, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogTitleContentBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater has nothing to build layout params from, so the
        // root's layout_ attributes take no effect until a later addView places it in a parent.
        return inflate(layoutInflater, null, false);
    }

    public static DialogTitleContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
