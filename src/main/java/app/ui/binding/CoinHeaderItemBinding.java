/*
 * Holds typed references to the views of one inflated layout, a LinearLayout root with one image,
 * two FrameLayouts and two TextViews. The inflate overloads inflate layout bh and hand its root to
 * bind. bind looks up each child by id in a fixed order and builds the object only when all five
 * are found; otherwise it throws, naming the first id it could not find. getRoot returns the same
 * root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose imported R class is the com.yalantis.ucrop one; only the image id comes from it,
 * every other id and the layout come from app.cylatix.call.R.
 */
public final class CoinHeaderItemBinding implements ViewBinding {
    /**
     * Each public field is set once by the private constructor, which only bind calls after every
     * lookup has returned a view, so no field is null on a built instance.
     */
    public final AppCompatImageView image;
    public final FrameLayout image2;
    private final LinearLayout rootView;
    public final FrameLayout topView;
    public final TextView tvCoin;
    public final TextView tvContent;

    private CoinHeaderItemBinding(LinearLayout rootView, AppCompatImageView image, FrameLayout image2, FrameLayout topView, TextView tvCoin, TextView tvContent) {
        this.rootView = rootView;
        this.image = image;
        this.image2 = image2;
        this.topView = topView;
        this.tvCoin = tvCoin;
        this.tvContent = tvContent;
    }

    public static CoinHeaderItemBinding bind(View view) {
        // id is updated just before each lookup, so when a lookup returns null the exception names
        // exactly that view. For example, if image is found but ng is not, the message ends in the
        // full resource name of ng.
        int id = R.id.image;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (image != null) {
            id = app.cylatix.call.R.id.ng;
            FrameLayout image2 = (FrameLayout) ViewBindings.findChildViewById(view, app.cylatix.call.R.id.ng);
            if (image2 != null) {
                id = app.cylatix.call.R.id.a5a;
                FrameLayout topView = (FrameLayout) ViewBindings.findChildViewById(view, app.cylatix.call.R.id.a5a);
                if (topView != null) {
                    id = app.cylatix.call.R.id.a69;
                    TextView tvCoin = (TextView) ViewBindings.findChildViewById(view, app.cylatix.call.R.id.a69);
                    if (tvCoin != null) {
                        id = app.cylatix.call.R.id.a6e;
                        TextView tvContent = (TextView) ViewBindings.findChildViewById(view, app.cylatix.call.R.id.a6e);
                        if (tvContent != null) {
                            // The root cast throws ClassCastException if the view passed to bind
                            // is not a LinearLayout.
                            return new CoinHeaderItemBinding((LinearLayout) view, image, image2, topView, tvCoin, tvContent);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CoinHeaderItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CoinHeaderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so that it can supply layout params for the root. Attaching is
        // left to addView below, which needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(app.cylatix.call.R.layout.bh, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
