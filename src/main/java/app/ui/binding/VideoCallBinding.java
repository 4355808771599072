/*
 * Gives typed access to the 35 required children of layout rx under a ConstraintLayout root, among
 * them a TextureView, an EditText, two RecyclerViews, an SVGAImageView and a FreeView. bind
 * searches for them one at a time in a fixed order, each lookup nested inside the success of the
 * one before it. It reaches the private constructor only after all 35 are found; at the first miss
 * it stops and throws a NullPointerException naming that id. The inflate overloads create the root
 * from layout rx and pass it to bind, and getRoot returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.syveza.app.mvp.view.FreeView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCallBinding implements ViewBinding {
    /**
     * bottomGroup is a ConstraintLayout Group, a helper that sits in the hierarchy with its own id
     * and so is found like any other child. ConstraintLayout applies the Group's visibility to the
     * views the Group references.
     */
    public final Group bottomGroup;
    public final FrameLayout btnCamera;
    public final FrameLayout btnCameraSwitch;
    public final FrameLayout btnChat;
    public final FrameLayout btnFollow;
    /**
     * btnGift is typed as AppCompatImageView, while the other btn fields are FrameLayouts, so
     * callers get image methods on it rather than a container.
     */
    public final AppCompatImageView btnGift;
    public final FrameLayout btnStop;
    public final ConstraintLayout clAskForGift;
    public final ConstraintLayout clLeft;
    /**
     * As an EditText, editVideoCallMsg returns an Editable from getText(), which callers can read
     * or clear in place.
     */
    public final EditText editVideoCallMsg;
    public final FrameLayout flMessage;
    /**
     * fullVideo is a TextureView. Its SurfaceTexture becomes available only after the view is
     * attached to a window, so anything that renders into it must wait until the root has been
     * added to a parent that is on screen.
     */
    public final TextureView fullVideo;
    public final ImageButton iBtnVideoCallAutoTran;
    public final ImageButton iBtnVideoCallMsgSend;
    public final ImageView ivAvatar;
    public final ImageView ivCamera;
    public final ImageView ivCameraSwitch;
    public final ImageView ivGift;
    public final ImageView ivMessage;
    public final ImageView ivRegion;
    public final LinearLayout llVideoCallInput;
    /**
     * loading is the only field whose id comes from com.luck.picture.lib.R instead of
     * app.cylatix.call.R. The lookup still searches this layout's tree, so the layout itself must
     * contain a view with that id.
     */
    public final LinearLayout loading;
    /**
     * msgRecyclerView and rvGift are two separate RecyclerViews. The binding only stores them, so
     * the caller must give each one its own adapter and layout manager before it shows any items.
     */
    public final RecyclerView msgRecyclerView;
    public final RecyclerView rvGift;
    /**
     * svgaGift is an SVGAImageView from the SVGA player library; the binding only stores it and
     * starts no animation.
     */
    public final SVGAImageView svgaGift;
    public final TextView tv1;
    public final TextView tvDuration;
    public final TextView tvGiftName;
    public final TextView tvGiftPrice;
    public final TextView tvNickname;
    /**
     * tvPlayView is typed as FreeView. The lookup casts to that type, so the view with id a8s must
     * be a FreeView or a subclass, or bind throws ClassCastException.
     */
    public final FreeView tvPlayView;
    public final TextView tvSend;
    public final TextView tvTip;
    public final TextView tvVideoCallClarityTips;
    /**
     * rootView is private and exposed through getRoot. It is the very object passed to bind, not a
     * child found by a lookup.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout vfConversationGift;

    /**
     * Private, so bind is the only way to build an instance. Its parameters follow the order in
     * which bind looks the views up, with the root first, and each one is stored as given.
     */
    private VideoCallBinding(ConstraintLayout rootView, Group bottomGroup, FrameLayout btnCamera, FrameLayout btnCameraSwitch, FrameLayout btnChat, FrameLayout btnFollow, AppCompatImageView btnGift, FrameLayout btnStop, ConstraintLayout clAskForGift, ConstraintLayout clLeft, EditText editVideoCallMsg, FrameLayout flMessage, TextureView fullVideo, ImageButton iBtnVideoCallAutoTran, ImageButton iBtnVideoCallMsgSend, ImageView ivAvatar, ImageView ivCamera, ImageView ivCameraSwitch, ImageView ivGift, ImageView ivMessage, ImageView ivRegion, LinearLayout llVideoCallInput, LinearLayout loading, RecyclerView msgRecyclerView, RecyclerView rvGift, SVGAImageView svgaGift, TextView tv1, TextView tvDuration, TextView tvGiftName, TextView tvGiftPrice, TextView tvNickname, FreeView tvPlayView, TextView tvSend, TextView tvTip, TextView tvVideoCallClarityTips, LinearLayout vfConversationGift) {
        this.rootView = rootView;
        this.bottomGroup = bottomGroup;
        this.btnCamera = btnCamera;
        this.btnCameraSwitch = btnCameraSwitch;
        this.btnChat = btnChat;
        this.btnFollow = btnFollow;
        this.btnGift = btnGift;
        this.btnStop = btnStop;
        this.clAskForGift = clAskForGift;
        this.clLeft = clLeft;
        this.editVideoCallMsg = editVideoCallMsg;
        this.flMessage = flMessage;
        this.fullVideo = fullVideo;
        this.iBtnVideoCallAutoTran = iBtnVideoCallAutoTran;
        this.iBtnVideoCallMsgSend = iBtnVideoCallMsgSend;
        this.ivAvatar = ivAvatar;
        this.ivCamera = ivCamera;
        this.ivCameraSwitch = ivCameraSwitch;
        this.ivGift = ivGift;
        this.ivMessage = ivMessage;
        this.ivRegion = ivRegion;
        this.llVideoCallInput = llVideoCallInput;
        this.loading = loading;
        this.msgRecyclerView = msgRecyclerView;
        this.rvGift = rvGift;
        this.svgaGift = svgaGift;
        this.tv1 = tv1;
        this.tvDuration = tvDuration;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvNickname = tvNickname;
        this.tvPlayView = tvPlayView;
        this.tvSend = tvSend;
        this.tvTip = tvTip;
        this.tvVideoCallClarityTips = tvVideoCallClarityTips;
        this.vfConversationGift = vfConversationGift;
    }

    /**
     * Each step calls ViewBindings.findChildViewById, which returns null when no view below the
     * root carries the id, and casts the result to the field's type. A cast can only throw
     * ClassCastException when a view was found with the wrong type; a missing view instead leads
     * to the exception at the end.
     */
    public static VideoCallBinding bind(View view) {
        // For example, if every view up to ivCameraSwitch is found but ivGift is not, id was last
        // set to pg. The exception then reads "Missing required view with ID: " followed by the
        // full resource name of pg.
        int id = R.id.d6;
        Group bottomGroup = (Group) ViewBindings.findChildViewById(view, R.id.d6);
        if (bottomGroup != null) {
            id = R.id.f2;
            FrameLayout btnCamera = (FrameLayout) ViewBindings.findChildViewById(view, R.id.f2);
            if (btnCamera != null) {
                id = R.id.f3;
                FrameLayout btnCameraSwitch = (FrameLayout) ViewBindings.findChildViewById(view, R.id.f3);
                if (btnCameraSwitch != null) {
                    id = R.id.f5;
                    FrameLayout btnChat = (FrameLayout) ViewBindings.findChildViewById(view, R.id.f5);
                    if (btnChat != null) {
                        id = R.id.dz;
                        FrameLayout btnFollow = (FrameLayout) ViewBindings.findChildViewById(view, R.id.dz);
                        if (btnFollow != null) {
                            id = R.id.btn_gift;
                            AppCompatImageView btnGift = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_gift);
                            if (btnGift != null) {
                                id = R.id.btn_stop;
                                FrameLayout btnStop = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btn_stop);
                                if (btnStop != null) {
                                    id = R.id.gu;
                                    // clAskForGift and clLeft are ConstraintLayouts nested below
                                    // the root, so they are separate objects from rootView even
                                    // though they share its type.
                                    ConstraintLayout clAskForGift = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.gu);
                                    if (clAskForGift != null) {
                                        id = R.id.h0;
                                        ConstraintLayout clLeft = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.h0);
                                        if (clLeft != null) {
                                            id = R.id.jg;
                                            // editVideoCallMsg must be an EditText or a subclass
                                            // for the cast to succeed. A plain TextView with id jg
                                            // would make bind throw ClassCastException rather than
                                            // the missing-view exception.
                                            EditText editVideoCallMsg = (EditText) ViewBindings.findChildViewById(view, R.id.jg);
                                            if (editVideoCallMsg != null) {
                                                id = R.id.ly;
                                                FrameLayout flMessage = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ly);
                                                if (flMessage != null) {
                                                    id = R.id.md;
                                                    // A TextureView draws only in a hardware-accelerated
                                                    // window, and the binding neither checks nor
                                                    // requires one.
                                                    TextureView fullVideo = (TextureView) ViewBindings.findChildViewById(view, R.id.md);
                                                    if (fullVideo != null) {
                                                        id = R.id.n5;
                                                        // The two ImageButtons differ from the ImageView
                                                        // fields in that ImageButton is focusable and
                                                        // clickable by default, while a plain ImageView is
                                                        // not.
                                                        ImageButton iBtnVideoCallAutoTran = (ImageButton) ViewBindings.findChildViewById(view, R.id.n5);
                                                        if (iBtnVideoCallAutoTran != null) {
                                                            id = R.id.n6;
                                                            ImageButton iBtnVideoCallMsgSend = (ImageButton) ViewBindings.findChildViewById(view, R.id.n6);
                                                            if (iBtnVideoCallMsgSend != null) {
                                                                id = R.id.oq;
                                                                // Six ImageViews are looked up in a row. A wrong id
                                                                // here would still pass the cast if it pointed at
                                                                // another ImageView, so only the ids keep these
                                                                // fields apart.
                                                                ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(view, R.id.oq);
                                                                if (ivAvatar != null) {
                                                                    id = R.id.r9;
                                                                    ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(view, R.id.r9);
                                                                    if (ivCamera != null) {
                                                                        id = R.id.r_;
                                                                        ImageView ivCameraSwitch = (ImageView) ViewBindings.findChildViewById(view, R.id.r_);
                                                                        if (ivCameraSwitch != null) {
                                                                            id = R.id.pg;
                                                                            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(view, R.id.pg);
                                                                            if (ivGift != null) {
                                                                                id = R.id.q4;
                                                                                ImageView ivMessage = (ImageView) ViewBindings.findChildViewById(view, R.id.q4);
                                                                                if (ivMessage != null) {
                                                                                    id = R.id.ry;
                                                                                    ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(view, R.id.ry);
                                                                                    if (ivRegion != null) {
                                                                                        id = R.id.tj;
                                                                                        LinearLayout llVideoCallInput = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tj);
                                                                                        if (llVideoCallInput != null) {
                                                                                            // If loading is missing, the failure message is
                                                                                            // built from this library id. getResourceName throws
                                                                                            // Resources.NotFoundException instead of returning a
                                                                                            // name when the view's resources do not know an id.
                                                                                            id = com.luck.picture.lib.R.id.loading;
                                                                                            LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(view, com.luck.picture.lib.R.id.loading);
                                                                                            if (loading != null) {
                                                                                                id = R.id.v8;
                                                                                                RecyclerView msgRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.v8);
                                                                                                if (msgRecyclerView != null) {
                                                                                                    id = R.id.zz;
                                                                                                    RecyclerView rvGift = (RecyclerView) ViewBindings.findChildViewById(view, R.id.zz);
                                                                                                    if (rvGift != null) {
                                                                                                        id = R.id.a38;
                                                                                                        SVGAImageView svgaGift = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.a38);
                                                                                                        if (svgaGift != null) {
                                                                                                            id = R.id.a5n;
                                                                                                            // Eight TextViews are looked up from here on, with
                                                                                                            // tvPlayView among them; as with the ImageViews,
                                                                                                            // only their ids tell them apart.
                                                                                                            TextView tv1 = (TextView) ViewBindings.findChildViewById(view, R.id.a5n);
                                                                                                            if (tv1 != null) {
                                                                                                                id = R.id.aaq;
                                                                                                                TextView tvDuration = (TextView) ViewBindings.findChildViewById(view, R.id.aaq);
                                                                                                                if (tvDuration != null) {
                                                                                                                    id = R.id.tvGiftName;
                                                                                                                    TextView tvGiftName = (TextView) ViewBindings.findChildViewById(view, R.id.tvGiftName);
                                                                                                                    if (tvGiftName != null) {
                                                                                                                        id = R.id.a77;
                                                                                                                        TextView tvGiftPrice = (TextView) ViewBindings.findChildViewById(view, R.id.a77);
                                                                                                                        if (tvGiftPrice != null) {
                                                                                                                            id = R.id.ab3;
                                                                                                                            TextView tvNickname = (TextView) ViewBindings.findChildViewById(view, R.id.ab3);
                                                                                                                            if (tvNickname != null) {
                                                                                                                                id = R.id.a8s;
                                                                                                                                FreeView tvPlayView = (FreeView) ViewBindings.findChildViewById(view, R.id.a8s);
                                                                                                                                if (tvPlayView != null) {
                                                                                                                                    id = R.id.a9j;
                                                                                                                                    TextView tvSend = (TextView) ViewBindings.findChildViewById(view, R.id.a9j);
                                                                                                                                    if (tvSend != null) {
                                                                                                                                        id = R.id.a_0;
                                                                                                                                        TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.a_0);
                                                                                                                                        if (tvTip != null) {
                                                                                                                                            id = R.id.a_l;
                                                                                                                                            TextView tvVideoCallClarityTips = (TextView) ViewBindings.findChildViewById(view, R.id.a_l);
                                                                                                                                            if (tvVideoCallClarityTips != null) {
                                                                                                                                                id = R.id.apw;
                                                                                                                                                // vfConversationGift is the last lookup, and only
                                                                                                                                                // when it is found does control reach the
                                                                                                                                                // constructor call.
                                                                                                                                                LinearLayout vfConversationGift = (LinearLayout) ViewBindings.findChildViewById(view, R.id.apw);
                                                                                                                                                if (vfConversationGift != null) {
                                                                                                                                                    // The root cast throws ClassCastException if view is
                                                                                                                                                    // not a ConstraintLayout, even after all 35 children
                                                                                                                                                    // were found. The arguments must stay in the
                                                                                                                                                    // constructor's parameter order: several neighbours
                                                                                                                                                    // share a type, so swapping two of them would still
                                                                                                                                                    // compile but would bind the wrong views.
                                                                                                                                                    return new VideoCallBinding((ConstraintLayout) view, bottomGroup, btnCamera, btnCameraSwitch, btnChat, btnFollow, btnGift, btnStop, clAskForGift, clLeft, editVideoCallMsg, flMessage, fullVideo, iBtnVideoCallAutoTran, iBtnVideoCallMsgSend, ivAvatar, ivCamera, ivCameraSwitch, ivGift, ivMessage, ivRegion, llVideoCallInput, loading, msgRecyclerView, rvGift, svgaGift, tv1, tvDuration, tvGiftName, tvGiftPrice, tvNickname, tvPlayView, tvSend, tvTip, tvVideoCallClarityTips, vfConversationGift);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through the nested blocks to this line, with id holding the
        // failing id. NullPointerException is unchecked, so callers of bind and inflate declare no
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes take no
     * effect until a later addView supplies a parent.
     */
    public static VideoCallBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates layout rx with attachToRoot false, so the parent only supplies layout params. When
     * attachToParent is true, the root is added with addView, which needs a non-null viewGroup,
     * and bind then runs on the attached root.
     */
    public static VideoCallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.rx, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * ConstraintLayout methods on the root without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
