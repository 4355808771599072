/*
 * Binds the inflated video-call layout to typed references, so callers reach each child view
 * through a field instead of repeated lookups. A binding is built through inflate, which inflates
 * the layout and hands its root to bind, or by calling bind directly on a view that is already
 * inflated. bind looks up every child, and the private constructor only stores what bind found.
 * Either the binding comes back with every field non-null, or bind throws before any binding
 * exists, so callers never get one that is partly filled. getRoot returns the ConstraintLayout
 * that the caller places on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.syveza.view.MessagePanelView;

import com.base.common.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required child plus the root. Every field is set once in the
 * constructor and never reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class VideoCallBinding2 implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout because bind casts the root to that type; getRoot
     * is its only reader.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View bottom;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references at
     * once rather than to one view.
     */
    @NonNull
    public final Group bottomGroup;

    @NonNull
    public final FrameLayout btnCall;

    @NonNull
    public final SVGAImageView btnCallSvga;

    @NonNull
    public final EditText editVideoCallMsg;

    @NonNull
    public final ImageButton iBtnVideoCallAutoTran;

    @NonNull
    public final ImageButton iBtnVideoCallMsgSend;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final ImageView ivFollow;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivRegion;

    @NonNull
    public final LinearLayout llVideoCallInput;

    @NonNull
    public final AVLoadingIndicatorView loadview;

    /**
     * A Media3 view that renders nothing until a Player is set on it.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RecyclerView rvGift;

    @NonNull
    public final MessagePanelView rvMessage;

    @NonNull
    public final SVGAImageView svgaGift;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vfConversationGift;

    /**
     * Only bind calls this, and only after all its lookups succeeded, so every argument is already
     * known to be non-null. The constructor does no checks of its own and just stores the
     * arguments.
     */
    private VideoCallBinding2(@NonNull ConstraintLayout rootView, @NonNull View bottom,
            @NonNull Group bottomGroup, @NonNull FrameLayout btnCall,
            @NonNull SVGAImageView btnCallSvga, @NonNull EditText editVideoCallMsg,
            @NonNull ImageButton iBtnVideoCallAutoTran, @NonNull ImageButton iBtnVideoCallMsgSend,
            @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull AppCompatImageView ivCover, @NonNull ImageView ivFollow,
            @NonNull ImageView ivGift, @NonNull ImageView ivRegion,
            @NonNull LinearLayout llVideoCallInput, @NonNull AVLoadingIndicatorView loadview,
            @NonNull PlayerView playerView, @NonNull RecyclerView rvGift,
            @NonNull MessagePanelView rvMessage, @NonNull SVGAImageView svgaGift,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView tvAge,
            @NonNull TextView tvCall, @NonNull TextView tvFollow, @NonNull TextView tvMsg,
            @NonNull TextView tvNick, @NonNull TextView tvTitle,
            @NonNull LinearLayout vfConversationGift) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.bottomGroup = bottomGroup;
        this.btnCall = btnCall;
        this.btnCallSvga = btnCallSvga;
        this.editVideoCallMsg = editVideoCallMsg;
        this.iBtnVideoCallAutoTran = iBtnVideoCallAutoTran;
        this.iBtnVideoCallMsgSend = iBtnVideoCallMsgSend;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivFollow = ivFollow;
        this.ivGift = ivGift;
        this.ivRegion = ivRegion;
        this.llVideoCallInput = llVideoCallInput;
        this.loadview = loadview;
        this.playerView = playerView;
        this.rvGift = rvGift;
        this.rvMessage = rvMessage;
        this.svgaGift = svgaGift;
        this.text1 = text1;
        this.text2 = text2;
        this.tvAge = tvAge;
        this.tvCall = tvCall;
        this.tvFollow = tvFollow;
        this.tvMsg = tvMsg;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
        this.vfConversationGift = vfConversationGift;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCallBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout params from the XML are not resolved against a
        // container and nothing is attached. The caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCallBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so here the
        // parent only resolves layout params. Attaching is left to the explicit addView below,
        // which keeps inflate returning the layout root: attaching inside inflater.inflate would
        // return the parent instead.
        View root = inflater.inflate(app.cylatix.call.R.layout.ry, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child, using the layout params
            // resolved during inflation.
            parent.addView(root);
        }
        // bind only reads the tree, so attaching first does not change which views it finds.
        return bind(root);
    }

    @NonNull
    public static VideoCallBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The labeled block gives every failed lookup one shared exit. Any break jumps past the
        // constructor call to the error path below, with id still holding the id that was not
        // found. Example: if the first two lookups succeed and the third returns null, the block
        // ends with id holding the btnCall id, and that name goes into the exception.
        missingId: {
            id = R.id.bottom;
            // findChildViewById searches the views below the root, not the root itself, so
            // children nested inside other containers are still found. It returns null instead of
            // throwing when nothing matches.
            View bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.d6;
            // The result is typed by the variable it is assigned to. A view that has this id but
            // is of another class therefore fails here with ClassCastException, not with the
            // missing-view error.
            Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
            if (bottomGroup == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.btnCall;
            FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.dq;
            SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, id);
            if (btnCallSvga == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.jg;
            EditText editVideoCallMsg = ViewBindings.findChildViewById(rootView, id);
            if (editVideoCallMsg == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.n5;
            ImageButton iBtnVideoCallAutoTran = ViewBindings.findChildViewById(rootView, id);
            if (iBtnVideoCallAutoTran == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.n6;
            ImageButton iBtnVideoCallMsgSend = ViewBindings.findChildViewById(rootView, id);
            if (iBtnVideoCallMsgSend == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.oq;
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.ov;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.p9;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.ri;
            ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
            if (ivFollow == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.pg;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.ry;
            ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
            if (ivRegion == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.tj;
            LinearLayout llVideoCallInput = ViewBindings.findChildViewById(rootView, id);
            if (llVideoCallInput == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.tu;
            AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
            if (loadview == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.xg;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.zz;
            RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
            if (rvGift == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.a01;
            MessagePanelView rvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.a38;
            SVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, id);
            if (svgaGift == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.a46;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // This id comes from a library's R class rather than the app's own. It is still looked
            // up under the same root, so it matches only a view carrying that same id value.
            id = com.youth.banner.R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.aa1;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.aag;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.aat;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.a8h;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.ab2;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.ap2;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = app.cylatix.call.R.id.apw;
            LinearLayout vfConversationGift = ViewBindings.findChildViewById(rootView, id);
            if (vfConversationGift == null) {
                break missingId;
            }

            // Reached only when all 28 lookups returned non-null. The cast assumes the view passed
            // in is a ConstraintLayout; any other type throws ClassCastException here, after every
            // lookup has already passed.
            return new VideoCallBinding2((ConstraintLayout) rootView, bottom, bottomGroup, btnCall,
                    btnCallSvga, editVideoCallMsg, iBtnVideoCallAutoTran, iBtnVideoCallMsgSend,
                    ivAvatar, ivBack, ivCover, ivFollow, ivGift, ivRegion, llVideoCallInput,
                    loadview, playerView, rvGift, rvMessage, svgaGift, text1, text2, tvAge, tvCall,
                    tvFollow, tvMsg, tvNick, tvTitle, vfConversationGift);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is thrown rather than returned as null, so callers of bind and inflate never
        // need a null check. The message carries the resource name resolved above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
