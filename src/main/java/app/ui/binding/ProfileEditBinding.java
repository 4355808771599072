/*
 * Binds the layout R.layout.xb to 26 typed child views of a ConstraintLayout root. inflate creates
 * the tree and delegates to bind, which performs 26 lookups in a fixed order and casts each result
 * to its field's class. It calls the private constructor only after the last lookup succeeds, so
 * every field of a built instance is non-null. Unlike AgreementPageBinding, this class keeps the
 * R.id.aqp child as a plain ConstraintLayout rather than wrapping it in a TitleBarBinding2. It
 * looks up the back button and title directly under R.id.fk and R.id.ap2, the same ids that
 * TitleBarBinding2.bind uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatix.call.R;

import com.syveza.app.utils.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as RecyclerView, so the view under R.id.c1 must be that class or a subclass, or the
     * cast in bind throws.
     */
    public final RecyclerView albumRecyclerView;

    public final TextView btnConfirm;

    public final TextView btnTitleBack;

    public final EditText etAbout;

    public final EditText etNickname;

    public final ImageView ivAvatar;

    public final ImageView ivClearNickname;

    public final ImageView ivRegion;

    /**
     * The five line fields are typed as plain View, so bind casts nothing for them and any view
     * class under their ids is accepted.
     */
    public final View line2;

    public final View line3;

    public final View line4;

    public final View line5;

    public final View line6;

    /**
     * StatusBarView comes from com.syveza.app.utils; bind casts the R.id.a2r child to it.
     */
    public final StatusBarView statusView;

    public final TextView tvAboutTitle;

    public final TextView tvAlbumTip;

    public final TextView tvAlbumTitle;

    public final TextView tvAvatarTip;

    public final TextView tvAvatarTitle;

    public final TextView tvGender;

    public final TextView tvGenderTitle;

    public final TextView tvNicknameTitle;

    public final TextView tvRegion;

    public final TextView tvRegionTitle;

    public final TextView tvTitle;

    /**
     * Typed as a bare ConstraintLayout, so its contents are reached only through the separate
     * fields found by their own lookups, not through a nested binding.
     */
    public final ConstraintLayout viewTitleBar;

    private ProfileEditBinding(ConstraintLayout rootView,
            RecyclerView albumRecyclerView, TextView btnConfirm,
            TextView btnTitleBack, EditText etAbout, EditText etNickname,
            ImageView ivAvatar, ImageView ivClearNickname,
            ImageView ivRegion, View line2, View line3,
            View line4, View line5, View line6,
            StatusBarView statusView, TextView tvAboutTitle,
            TextView tvAlbumTip, TextView tvAlbumTitle,
            TextView tvAvatarTip, TextView tvAvatarTitle,
            TextView tvGender, TextView tvGenderTitle,
            TextView tvNicknameTitle, TextView tvRegion,
            TextView tvRegionTitle, TextView tvTitle,
            ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.albumRecyclerView = albumRecyclerView;
        this.btnConfirm = btnConfirm;
        this.btnTitleBack = btnTitleBack;
        this.etAbout = etAbout;
        this.etNickname = etNickname;
        this.ivAvatar = ivAvatar;
        this.ivClearNickname = ivClearNickname;
        this.ivRegion = ivRegion;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.statusView = statusView;
        this.tvAboutTitle = tvAboutTitle;
        this.tvAlbumTip = tvAlbumTip;
        this.tvAlbumTitle = tvAlbumTitle;
        this.tvAvatarTip = tvAvatarTip;
        this.tvAvatarTitle = tvAvatarTitle;
        this.tvGender = tvGender;
        this.tvGenderTitle = tvGenderTitle;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvRegion = tvRegion;
        this.tvRegionTitle = tvRegionTitle;
        this.tvTitle = tvTitle;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation: the root gets no container layout params and stays detached.
     */
    public static ProfileEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileEditBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated view; when attachToParent is true
        // the root is added by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.xb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileEditBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id set.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first absent child, so only that
            // child is reported even if later ones are absent too; for example, a layout lacking
            // both R.id.dw and R.id.jr reports R.id.dw.
            id = R.id.c1;
            RecyclerView albumRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (albumRecyclerView == null) {
                break missingId;
            }

            id = R.id.dw;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.fk;
            // R.id.fk is the same id TitleBarBinding2 binds as its back button; here it is
            // searched from this root directly, so it is found wherever it sits below the root.
            TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTitleBack == null) {
                break missingId;
            }

            id = R.id.jr;
            EditText etAbout = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAbout == null) {
                break missingId;
            }

            id = R.id.ju;
            EditText etNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.r5;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rb;
            ImageView ivClearNickname = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClearNickname == null) {
                break missingId;
            }

            id = R.id.ry;
            ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRegion == null) {
                break missingId;
            }

            id = R.id.sm;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // This id comes from com.youth.banner.R instead of the app's R class, so the view in
            // the layout must carry that library-declared id for the lookup to succeed.
            id = com.youth.banner.R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.so;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.sp;
            View line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.sq;
            View line6 = ViewBindings.findChildViewById(rootView, id);
            if (line6 == null) {
                break missingId;
            }

            id = R.id.a2r;
            StatusBarView statusView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.aa0;
            TextView tvAboutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAboutTitle == null) {
                break missingId;
            }

            id = R.id.aa3;
            TextView tvAlbumTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumTip == null) {
                break missingId;
            }

            id = R.id.aa4;
            TextView tvAlbumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumTitle == null) {
                break missingId;
            }

            id = R.id.aa9;
            TextView tvAvatarTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarTip == null) {
                break missingId;
            }

            id = R.id.aa_;
            TextView tvAvatarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarTitle == null) {
                break missingId;
            }

            id = R.id.aav;
            TextView tvGender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.aaw;
            TextView tvGenderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGenderTitle == null) {
                break missingId;
            }

            id = R.id.ab4;
            TextView tvNicknameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameTitle == null) {
                break missingId;
            }

            id = R.id.aba;
            TextView tvRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }

            id = R.id.abb;
            TextView tvRegionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRegionTitle == null) {
                break missingId;
            }

            id = R.id.ap2;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.aqp;
            // Cast directly to ConstraintLayout; a different view class under R.id.aqp throws
            // ClassCastException here rather than the NullPointerException used for missing views.
            ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }

            // The root cast happens last, after all 26 children are found, so a root that is not a
            // ConstraintLayout fails only at this point.
            return new ProfileEditBinding((ConstraintLayout) rootView, albumRecyclerView, btnConfirm,
                    btnTitleBack, etAbout, etNickname, ivAvatar, ivClearNickname, ivRegion, line2,
                    line3, line4, line5, line6, statusView, tvAboutTitle, tvAlbumTip, tvAlbumTitle,
                    tvAvatarTip, tvAvatarTitle, tvGender, tvGenderTitle, tvNicknameTitle, tvRegion,
                    tvRegionTitle, tvTitle, viewTitleBar);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // child; for example, it names the R.id.c1 entry if the RecyclerView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
