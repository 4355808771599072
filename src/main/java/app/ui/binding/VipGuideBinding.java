/*
 * Binds the layout R.layout.ro to 16 typed children of a ConstraintLayout root, including an
 * SVGAImageView from the svgaplayer library, two LinearLayouts, a FrameLayout and a nested
 * ConstraintLayout. inflate creates the tree and passes its root to bind, which looks up each
 * child in a fixed order, casts it, and constructs the binding only after all 16 lookups succeed.
 * Each public field of an instance is therefore non-null. A missing child produces a
 * NullPointerException that names its resource, and a child of another class produces a
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.call.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipGuideBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The four bg fields are plain View, so any view class under R.id.d0 through R.id.d3 is
     * accepted without a cast.
     */
    public final View bgOval1;

    public final View bgOval2;

    public final View bgOval3;

    public final View bgVip;

    /**
     * Typed as LinearLayout rather than a button class; bind casts the R.id.e3 child, and the
     * R.id.eb child for btnMatch below, to LinearLayout.
     */
    public final LinearLayout btnGoddessMatch;

    public final LinearLayout btnMatch;

    public final SVGAImageView svga;

    public final TextView tvCoupon;

    public final TextView tvDiscount;

    public final TextView tvGoddessMatch;

    public final TextView tvGoddessMatchPrice;

    public final TextView tvMatch;

    public final TextView tvMatchPrice;

    public final TextView tvVipDiscount;

    public final FrameLayout viewCoupon;

    /**
     * Obtained by a child lookup, so it is a view below rootView and never rootView itself;
     * rootView stays private and is returned only by getRoot.
     */
    public final ConstraintLayout vipGuide;

    private VipGuideBinding(ConstraintLayout rootView, View bgOval1,
            View bgOval2, View bgOval3, View bgVip,
            LinearLayout btnGoddessMatch, LinearLayout btnMatch,
            SVGAImageView svga, TextView tvCoupon, TextView tvDiscount,
            TextView tvGoddessMatch, TextView tvGoddessMatchPrice,
            TextView tvMatch, TextView tvMatchPrice,
            TextView tvVipDiscount, FrameLayout viewCoupon,
            ConstraintLayout vipGuide) {
        this.rootView = rootView;
        this.bgOval1 = bgOval1;
        this.bgOval2 = bgOval2;
        this.bgOval3 = bgOval3;
        this.bgVip = bgVip;
        this.btnGoddessMatch = btnGoddessMatch;
        this.btnMatch = btnMatch;
        this.svga = svga;
        this.tvCoupon = tvCoupon;
        this.tvDiscount = tvDiscount;
        this.tvGoddessMatch = tvGoddessMatch;
        this.tvGoddessMatchPrice = tvGoddessMatchPrice;
        this.tvMatch = tvMatch;
        this.tvMatchPrice = tvMatchPrice;
        this.tvVipDiscount = tvVipDiscount;
        this.viewCoupon = viewCoupon;
        this.vipGuide = vipGuide;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation: no layout params from a container and no attachment.
     */
    public static VipGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipGuideBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps root as the inflated view; attachment is done by hand afterwards, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.ro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipGuideBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // The order below decides which id is reported: if R.id.d1 and R.id.a37 are both
            // absent, the break after R.id.d1 skips the rest and the message names R.id.d1.
            id = R.id.d0;
            View bgOval1 = ViewBindings.findChildViewById(rootView, id);
            if (bgOval1 == null) {
                break missingId;
            }

            id = R.id.d1;
            View bgOval2 = ViewBindings.findChildViewById(rootView, id);
            if (bgOval2 == null) {
                break missingId;
            }

            id = R.id.d2;
            View bgOval3 = ViewBindings.findChildViewById(rootView, id);
            if (bgOval3 == null) {
                break missingId;
            }

            id = R.id.d3;
            View bgVip = ViewBindings.findChildViewById(rootView, id);
            if (bgVip == null) {
                break missingId;
            }

            id = R.id.e3;
            LinearLayout btnGoddessMatch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnGoddessMatch == null) {
                break missingId;
            }

            id = R.id.eb;
            LinearLayout btnMatch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnMatch == null) {
                break missingId;
            }

            id = R.id.a37;
            // The cast requires the view under R.id.a37 to be an SVGAImageView or a subclass, so
            // the layout and this field must change together.
            SVGAImageView svga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (svga == null) {
                break missingId;
            }

            id = R.id.a6f;
            TextView tvCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.a6p;
            TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.a79;
            TextView tvGoddessMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoddessMatch == null) {
                break missingId;
            }

            id = R.id.a7_;
            TextView tvGoddessMatchPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoddessMatchPrice == null) {
                break missingId;
            }

            id = R.id.a8a;
            TextView tvMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMatch == null) {
                break missingId;
            }

            id = R.id.a8b;
            TextView tvMatchPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMatchPrice == null) {
                break missingId;
            }

            id = R.id.ap6;
            TextView tvVipDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipDiscount == null) {
                break missingId;
            }

            id = R.id.aq_;
            FrameLayout viewCoupon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewCoupon == null) {
                break missingId;
            }

            id = R.id.aqy;
            // Looked up like any other child even though it is a layout, so a layout file that
            // made this view the root would fail here with the NullPointerException below.
            ConstraintLayout vipGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vipGuide == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all 16 lookups.
            return new VipGuideBinding((ConstraintLayout) rootView, bgOval1, bgOval2, bgOval3, bgVip,
                    btnGoddessMatch, btnMatch, svga, tvCoupon, tvDiscount, tvGoddessMatch,
                    tvGoddessMatchPrice, tvMatch, tvMatchPrice, tvVipDiscount, viewCoupon,
                    vipGuide);
        }
        // id holds the value of the first failed lookup; getResourceName turns it into the full
        // package:type/entry name appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
