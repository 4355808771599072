/*
 * Shows the end-of-call screen. It reads the hang-up and pick-up records from the fragment
 * arguments, then fills in the call duration, the other party's nickname and avatar, and a blurred
 * copy of that avatar as the background. It also offers follow, report, VIP and confirm actions.
 * Results come back through view models: follow and report go through CallVM, prices through
 * VipVM, and the feedback check through CommonVM, whose answer decides whether a feedback dialog
 * appears before the activity finishes. The binding must be inflated in createView before initView
 * runs, and initKotlinView relies on both records having been read in initView.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.dialog.VideoCallFeedbackDialog
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.mvvm.vm.CallVM
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.Navigator
import base.BaseMvpFragment
import jp.wasabeef.blurry.Blurry
import clickutil.ViewClickUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.presenter.VideoCallEndPresenter
import com.syveza.app.mvp.view.dialog.ReasonDialog
import contract.VideoCallEndView
import app.ui.binding.VideoCallEndBinding
import com.bumptech.glide.Glide
import image.ImageLoader
import inject.Injector
import java.io.File
import java.lang.ref.WeakReference
import util.ResUtil
import com.bumptech.glide.request.target.SimpleTarget
import tools.TimeUtil
import com.bumptech.glide.request.transition.Transition

/**
 * 通话结束挂断界面
 */
class VideoCallEndFragment : BaseMvpFragment<VideoCallEndPresenter?>(), VideoCallEndView {
    /**
     * Only this view model is fragment-scoped; the call and VIP view models are shared with the
     * hosting activity.
     */
    private val commonViewModel by viewModels<CommonVM>()
    private val callViewModel by activityViewModels<CallVM>()
    private val vipViewModel by activityViewModels<VipVM>()

    val callVM: CallVM
        get() = callViewModel

    val commonVM: CommonVM
        get() = commonViewModel

    val vipVM: VipVM
        get() = vipViewModel

    /**
     * Assigned in createView; any view access before that throws because the property is still
     * uninitialized.
     */
    lateinit var mViewBinding:VideoCallEndBinding
    var vipDialog: VipDialog? = null
    override fun initView(v: View?) {
        Injector.get().inject(this)
        // The arguments are expected to carry both records, since the bind, follow, confirm and
        // report paths read both fields without checking.
        val hangUp = getArguments()?.getSerializable("CallHangUpBean")
        if (hangUp is CallHangUpBean) {
            callHangUpBean = hangUp
        }
        val pickUp = getArguments()?.getSerializable("CallPickUpBean")
        if (pickUp is CallPickUpBean) {
            callPickUpBean = pickUp
        }
        // Only non-VIP users get a click listener; for VIP users the view is made invisible and
        // stays inert.
        if (!MyApplication.getCurrentUser().isVip()) ViewClickUtil.setSingleClickListener(
            mViewBinding.vipView
        ) { onVipClick(it) }
        mViewBinding.vipView.setVisibility(if (MyApplication.getCurrentUser().isVip()) View.INVISIBLE else View.VISIBLE)
        // After a purchase event carrying true, membership is checked again: a user who is still
        // not VIP keeps the view visible, otherwise it becomes GONE and takes no layout space.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) {
            if (it) mViewBinding.vipView.setVisibility(
                if (!MyApplication.getCurrentUser().isVip()) View.VISIBLE else View.GONE
            )
        }
        // The follow button is hidden only on success, but the server message is toasted in both
        // cases.
        callVM.mFollowLiveData.observe(this) {res->
            if (res.isSuccess()) mViewBinding.btnFollow.setVisibility(View.GONE)
            ToastUtils.showShort(res.msg)
        }
        ViewClickUtil.setSingleClickListener(mViewBinding.btnFollow) { onFollowClick(it) }
        // The promo text uses the first channel of the first price entry, joining the symbol and
        // the plain money string (for example "$" and 9.99 give "$9.99"). It then colours "VIP",
        // the fixed substring "8000" and the whole inserted offer text red. A missing or empty
        // list, or a substring that is not found, throws and is swallowed, leaving the text
        // unchanged.
        vipVM.rechargeLiveData.observe(this) {
            try {
                val price = it.getList()!!.first().getChannelList()!!.first()
                val priceTip = price.getPrice()?.getSymbol() + price.getPrice()?.getMoney()?.toPlainString()
                val firstOff = getString(R.string.self_him_dian_yuan_off, priceTip)
                val highLight = Color.parseColor("#EF0000")
                val content = SpannableString(getString(R.string.ta, firstOff))
                val vipStartIndex = content.indexOf("VIP")
                val priceStartIndex = content.indexOf("8000")
                val priceHighLightStartIndex = content.indexOf(firstOff)
                content.setSpan(ForegroundColorSpan(highLight), vipStartIndex, vipStartIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                content.setSpan(ForegroundColorSpan(highLight), priceStartIndex, priceStartIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                content.setSpan(ForegroundColorSpan(highLight), priceHighLightStartIndex, priceHighLightStartIndex + firstOff.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mViewBinding.tvVipContent.setText(content)
            } catch (e: Exception) {
            }
        }
        // Starts the price request; the result arrives in the rechargeLiveData observer registered
        // just above.
        vipVM.getPrice()
        mViewBinding.tvReport.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ViewClickUtil.setSingleClickListener(mViewBinding.tvReport) { onReportClick(it) }
    }

    /**
     * Set from the arguments in initView, then read by bindCallInfo and by the follow, confirm and
     * report handlers.
     */
    lateinit var callHangUpBean: CallHangUpBean
    lateinit var callPickUpBean: CallPickUpBean
    override fun onPlaySound() {
        playEndSound()
    }

    override fun initKotlinView(v: View?) {
        bindCallInfo(callHangUpBean)
        mViewBinding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        // Only onConfirmClick triggers this response. When showPrompt is set, a feedback dialog
        // for the call id is shown and the activity finishes once it is dismissed; any other
        // outcome finishes the activity at once.
        commonVM.feedbackLiveData().observe(this) {response->
            if(response.isSuccess&&response.data!!.showPrompt) {
                val id: Long? = callHangUpBean.getData()?.getCall()?.getId()
                val feedback = VideoCallFeedbackDialog()
                feedback.targetId = id.toString()
                feedback.onDismissListener = {
                    activity?.finish()
                }
                feedback.show(childFragmentManager)
            } else {
                activity?.finish()
            }
        }
    }

    override fun createView(): View? {
        mViewBinding=VideoCallEndBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): VideoCallEndPresenter {
        return VideoCallEndPresenter(this)
    }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * The player is nulled after release so that onHiddenChanged cannot touch a released instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.run {
            stop()
            release()
            mediaPlayer = null
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops playback only if sound is currently playing; showing the fragment again
        // calls start on any existing player.
        if (isHidden) mediaPlayer?.run { if (isPlaying) stop() } else mediaPlayer?.start()
    }

    private fun onConfirmClick(v: View?) {
        val targetId = callHangUpBean.getData()?.getCall()?.getId()
        // fromMatch counts as true only when the call's fromMatch value equals 1; missing data
        // counts as false.
        val fromMatch =  if (callHangUpBean.getData() == null || callHangUpBean.getData()?.getCall() == null){
            false
        }else{
            1 == callHangUpBean.getData()?.getCall()?.getFromMatch()
        }
        // Example: call id 42 with fromMatch 0 sends the feedback check for "42", while id 0, a
        // null id or fromMatch 1 finishes the activity directly.
        if (targetId != null && !fromMatch && targetId > 0) {
            commonVM.prepareFeedback(targetId.toString())
        } else {
            activity?.finish()
        }
    }

    private fun onVipClick(v: View?) {
        // Only an exact true counts as a new user; a missing config or level value sends the user
        // to the VIP page instead.
        val isNewUser = MyApplication.getInstance().userConfig?.getData()?.getLevel1() == true
        if (isNewUser) {
            // The dialog is created once and reused on later clicks.
            if (vipDialog == null) vipDialog = VipDialog("from=myTab")
            vipDialog?.show(childFragmentManager, VipDialog::class.java.simpleName)
        } else {
            Navigator.openVip(requireContext(), "from=myTab")
        }
    }

    private fun onFollowClick(v: View?) {
        // Picks the other party: if the current user started the call, the target is the
        // recipient, otherwise it is the caller.
        val isMe = callPickUpBean.getData()?.getFromUser()?.id == MyApplication.getCurrentUser().id
        val user = if (isMe) callPickUpBean.getData()?.getToUser() else callPickUpBean.getData()?.getFromUser()
        if (user == null) return
        callVM.follow(user.id.toString())
    }

    private fun onReportClick(v: View?) {
        // Only the right button sends a report, using the hang-up record's call id.
        MessageDialog.Builder()
            .setContent(getString(R.string.ud))
            .setLeftButton(getString(R.string.a24))
            .setRightButton(getString(R.string.a2f)) {
                val targetId = callHangUpBean.getData()?.getCall()?.id
                callVM.report(targetId.toString())
            }.build().show(childFragmentManager)
    }

    /**
     * Each call creates a new non-looping player, which is released in onDestroyView.
     */
    fun playEndSound() {
        mediaPlayer = MediaPlayer.create(context, R.raw.voice_call_end)
        mediaPlayer!!.run {
            isLooping = false
            start()
        }
    }

    /**
     * 绑定通话信息
     */
    private fun bindCallInfo(item: CallHangUpBean) {
        // A missing duration is shown as zero.
        mViewBinding.tvDuration.setText(TimeUtil.formatDuration(item.getData()?.getCall()?.getDuration() ?: 0L))
        // A hang-up type of -1 opens a reason dialog on top of the screen.
        if (item.getData()?.getCall()?.getHangUpType() == -1) {
            val reasonDialog = ReasonDialog(context, -1, ResUtil.getString(context, R.string.a1z))
            reasonDialog.show()
        }
        // Uses the same other-party rule as onFollowClick to choose whose avatar and nickname are
        // shown.
        val isMe = callPickUpBean.getData()?.getFromUser()?.id == MyApplication.getCurrentUser().getId()
        val user = if (isMe) callPickUpBean.getData()?.getToUser() else callPickUpBean.getData()?.getFromUser()
        ImageLoader.load(requireContext(), user?.avatar, mViewBinding.ivAvatar)
        // Holding the activity weakly keeps the pending avatar download from keeping a closed
        // activity alive.
        val reference = WeakReference(activity)
        // The avatar is loaded twice: once straight into ivAvatar, and once as a file to be
        // decoded for the blurred cover.
        Glide.with(requireContext()).asFile().load(user?.avatar).into<SimpleTarget<File?>>(object : SimpleTarget<File?>() {

            override fun onLoadCleared(placeholder: Drawable?) {
                super.onLoadCleared(placeholder)
            }

            override fun onResourceReady(resource: File, transition: Transition<in File?>?) {
                try {
                    val activity = reference.get()
                    // The blur runs only while the activity is neither finishing nor destroyed.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath())
                        // Downsamples by 2 and blurs with radius 25 into the cover; any decode or
                        // blur exception is ignored, so the cover simply stays unchanged.
                        Blurry.with(activity)
                            .radius(25)
                            .sampling(2)
                            .from(bitmap)
                            .into(mViewBinding.ivCover)
                    }
                } catch (e: Exception) {
                }
            }
        })
        // The coupon view is only ever made visible here; with an empty description it keeps its
        // layout default.
        if (!item.getData()?.getCall()?.getCouponDesc().isNullOrEmpty()) {
            mViewBinding.viewCallCoupon.setVisibility(View.VISIBLE)
        }
        // The follow button is hidden only when liked equals 1, and stays visible when there is no
        // other user.
        mViewBinding.btnFollow.setVisibility(if (user != null && user.liked == 1) View.GONE else View.VISIBLE)
        mViewBinding.tvNickname.setText(user?.nickname)
    }
}
