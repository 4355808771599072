/*
 * Builds the video call screen from the call detail held by the activity-scoped CallVM. From that
 * detail it picks the other party, shows their avatar, nickname, region and price, and plays a
 * muted looping intro video or shows a cover image. Refusing the call asks for confirmation, then
 * either asks the view model to hang up or closes the activity. A hang-up event from the bus or a
 * hang-up response from the view model also closes the activity. The player follows the fragment
 * lifecycle: it plays on resume, pauses on pause and is released when the view is destroyed.
 */
package app.cylatix.syveza.fm.call

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.CallVM
import base.TabFragment
import app.ui.binding.VideoCallItemBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.view.dialog.ConfirmDialog
import ext.setOnSingleClickListener
import image.ImageLoader

class VideoCallFm : TabFragment<VideoCallItemBinding>() {
    private val viewModel: CallVM by activityViewModels()
    private var dialog: ConfirmDialog? = null
    /**
     * Created in bindCallData only when the shown user has an intro video, and replaced on each
     * rebind.
     */
    private var player: ExoPlayer? = null

    override fun initView(view: View) {
        super.initView(view)
        // Binds any detail that is already present. The observer in initObservers may then deliver
        // the same value again, so bindCallData has to tolerate running more than once.
        if (viewModel.callDetailLV.value != null) {
            bindCallData(viewModel.callDetailLV.value!!)
        }
        mViewBinding.btnAccept.setOnSingleClickListener({ //接受电话
            onAcceptClick(it)
        })

        mViewBinding.btnRefuse.setOnSingleClickListener({//拒接电话
            onRefuseClick(it)
        })
    }

    override fun initObservers(view: View) {
        super.initObservers(view)
        viewModel.callDetailLV.observe(this) {
            if (it != null) {
                bindDialBean(it)
            }
        }
        // Any hang-up event on this bus key closes the activity; the call id is not checked.
        LiveDataBus.with("ws/call/hangUp").observe(this) {
            requireActivity().finish()
        }
        // The activity finishes whether or not the hang-up succeeded.
        viewModel.hangUpLV.observe(this) { response ->
            response.isSuccess()
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    private fun onRefuseClick(view: View) {
        // One dialog is reused for every refusal; its confirm action is set again each time before
        // it is shown.
        if (dialog == null) {
            dialog = ConfirmDialog(requireContext(), 1)
        }
        dialog?.setOnConfirm {
            cancelCall()
        }
        dialog?.show()
    }

    /**
     * 取消链接
     */
    private fun cancelCall() {
        // A missing call or id becomes 0, so only positive ids reach the server. For example, id
        // 42 calls hangUp("42"), and the activity then closes through hangUpLV.
        val callId = viewModel.callDetailLV.value?.call?.id ?: 0L
        if (callId > 0) {
            viewModel.hangUp(callId.toString())
        } else {
            requireActivity().finish()
        }
    }

    private fun onAcceptClick(view: View) {}
    private fun bindDialBean(bean: CallDialBean.DataBean) {
        bindCallData(bean)
    }

    private fun bindCallData(bean: CallDialBean.DataBean) {
        val call = bean.call
        // When the current user placed the call, the callee is shown. Otherwise, including when
        // call is null, the caller is shown and the accept button becomes visible. The chosen user
        // must be non-null, or the !! throws.
        val userBean: UserBean = if (call != null && call.fromUserId == MyApplication.getCurrentUser().id) {
            val toUser = bean.toUser!!
            mViewBinding.tvCallStatus.setText(R.string.a1p)
            toUser
        } else {
            val fromUser = bean.fromUser!!
            mViewBinding.btnAccept.visibility = View.VISIBLE
            mViewBinding.tvCallStatus.setText(R.string.a1s)
            fromUser
        }
        ImageLoader.loadWithPlaceholder(requireContext(), userBean.avatar, mViewBinding.ivAvatar, R.mipmap.ag)
        mViewBinding.ivRegion.setImageResource(userBean.getRegionIv(context as FragmentActivity))
        mViewBinding.tvNickname.setText(userBean.nickname)
        if (!userBean.videoIntro.isNullOrEmpty()) {
            mViewBinding.ivCover.visibility = View.GONE
            mViewBinding.playerView.visibility = View.VISIBLE
            mViewBinding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            // 初始化播放器
            player?.release()
            // The previous player is released first, so rebinding does not leave an old instance
            // running.
            player = ExoPlayer.Builder(requireContext()).build()
            player?.addListener(object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Playback starts once the prepared media is ready, which follows prepare()
                    // further down.
                    if (playbackState == Player.STATE_READY) {
                        player?.play()
                    }
                }
            })

            // The intro video is muted and loops endlessly.
            player?.volume = 0f
            player?.setRepeatMode(Player.REPEAT_MODE_ALL)
            mViewBinding.playerView.player = player

            val mediaItem = MediaItem.fromUri(userBean.videoIntro!!)
            player?.setMediaItem(mediaItem)
            player?.prepare()
        } else {
            mViewBinding.ivCover.visibility = View.VISIBLE
            mViewBinding.playerView.visibility = View.GONE
            ImageLoader.loadImage(requireContext(), userBean.avatar, mViewBinding.ivCover)
        }

        // The gold price is shown only when freeDuration is exactly 0. For example, goldPrice 60
        // gives "60" followed by the suffix string. Any other duration, or a null call, shows a
        // fixed string instead.
        if (call != null && call.freeDuration == 0L) {
            mViewBinding.tvPrice.setText(call.goldPrice.toString() + getString(R.string.a1t))
        } else {
            mViewBinding.tvPrice.setText(R.string.a3_)
        }
        // The accept button wiggles only when it is visible, which is the incoming-call case.
        if (mViewBinding.btnAccept.visibility == View.VISIBLE) {
            startAcceptAnimation()
        }
    }

    private fun startAcceptAnimation() {
        // Clearing any running animation first keeps repeated binds from stacking animations.
        mViewBinding.btnAccept.clearAnimation()
        // The button rotates from -30° to 30° around its own center. Each sweep takes 500 ms and
        // reverses forever.
        val animation = RotateAnimation(-30f, 30f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        mViewBinding.btnAccept.startAnimation(animation)
    }
}
