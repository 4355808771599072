/*
 * Binds the item layout R.layout.ar to an avatar ImageView and two TextViews. inflate creates the
 * tree and calls bind, which looks up R.id.oq, R.id.a6e and R.id.a9y in that order and builds the
 * instance only when all three exist, so any instance holds three non-null child views plus its
 * ConstraintLayout root.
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

public final class MessageItemBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivAvatar;

    public final TextView tvContent;

    public final TextView tvTime;

    private MessageItemBinding3(ConstraintLayout rootView, ImageView ivAvatar,
            TextView tvContent, TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MessageItemBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageItemBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the inflated root; parent, when given, still supplies
        // layout params, and the manual addView below requires it to be non-null if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.ar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageItemBinding3 bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // Checked first, so a layout missing all three children reports R.id.oq in the
            // exception.
            id = R.id.oq;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.a6e;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.a9y;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast runs after all three lookups, so a root that is not a ConstraintLayout
            // fails with ClassCastException even when every child was found.
            return new MessageItemBinding3((ConstraintLayout) rootView, ivAvatar, tvContent, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
