/*
 * Shows the call screen for one of three argument kinds, checked in this order: a VideoStreamBean,
 * a CallDialBean, or a UserBean. While the screen is shown it loops a ringtone from the assets and
 * asks for the microphone, plus the camera for type 1 calls. Each peer shows either a muted intro
 * video through ExoPlayer or a cover image. The accept, refuse and call buttons either post
 * "conversation_type" events on the EventBus or tell VideoCallActivity that the call has started.
 * The binding is lateinit, so createView must run before initData or initListeners, and
 * onDestroyView releases both players, the pending cover runnable, the animations and the Zego
 * preview.
 */
package com.syveza.app.mvp.ui.fragment

import android.Manifest
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.call.R
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.entity.VideoStreamBean
import app.ui.binding.VideoCallItemBinding
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.PermissionDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import java.util.ArrayList
import base.BaseMvpFragment
import eventbus.EventBus
import image.ImageLoader
import permissions.PermissionListener
import permissions.PermissionManager
import ext.setOnSingleClickListener

/**
 * Acts as the click listener for the accept, refuse and call buttons, and also declares
 * MediaPlayer completion handling.
 */
class VideoCallFragment : BaseMvpFragment<EmptyPresenter>(), View.OnClickListener,
    MediaPlayer.OnCompletionListener {

    /**
     * Stays null until playVideo builds a player, and is set back to null in onDestroyView after
     * release.
     */
    private var exoPlayer: ExoPlayer? = null

    private lateinit var mViewBinding: VideoCallItemBinding

    /**
     * Set only when the arguments hold a CallDialBean and no VideoStreamBean; requestPermissions
     * reads it to decide whether the camera is needed.
     */
    private var callDialBean: CallDialBean? = null

    private var userBean: UserBean? = null

    /**
     * Plays the looping ringtone; it is created in initData and released in onDestroyView.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * playVideo only prepares the player, so playback starts here once the state reaches
     * STATE_READY, which also hides the loading view.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_READY) {
                mViewBinding.loadview.visibility = View.GONE
                exoPlayer?.play()
            }
        }
    }

    /**
     * Posted with a 15000 ms delay for stream type 1 and removed in onDestroyView, so it cannot
     * touch the view after it is gone.
     */
    private val coverRunnable = Runnable {
        mViewBinding.videoCover.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View) {
    }

    /**
     * A VideoStreamBean wins even when a CallDialBean is also present. If no bean matches, nothing
     * is displayed, but the ringtone and the permission request still run.
     */
    override fun initData() {
        val args = arguments
        val data = args?.getSerializable("CallDialBean")
        val videoStreamBean = args?.getSerializable("videoStreamBean")
        if (videoStreamBean != null) {
            showVideoStreamInfo(videoStreamBean as VideoStreamBean)
        } else if (data != null && data is CallDialBean) {
            callDialBean = data
            showCallInfo(data)
        } else {
            val bean = args?.getSerializable("UserBean")
            if (bean != null && bean is UserBean) {
                userBean = bean
                showUserInfo(bean)
            }
        }
        // prepare() is synchronous here, so the ringtone is ready before start(); openFd throws if
        // call.mp3 is missing from the assets.
        mediaPlayer = MediaPlayer()
        mediaPlayer.isLooping = true
        val des = requireContext().assets.openFd("call.mp3")
        mediaPlayer.setDataSource(des.fileDescriptor, des.startOffset, des.length)
        mediaPlayer.prepare()
        //开始播放
        mediaPlayer.start()
        // Runs after the display step, so callDialBean is already set when requestPermissions
        // checks the call type.
        requestPermissions()
    }

    /**
     * btnCall is not wired here; it gets a single-click listener in showVideoStreamInfo only when
     * the stream is being called.
     */
    override fun initListeners(view: View) {
        mViewBinding.btnAccept.setOnClickListener(this)
        mViewBinding.btnRefuse.setOnClickListener(this)
    }

    override fun createView(): View? {
        mViewBinding = VideoCallItemBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    /**
     * If the call's fromUserId equals the current user's id, the user is calling out and the
     * screen shows toUser. Otherwise the call is incoming, so it shows fromUser and reveals the
     * accept button.
     */
    private fun showCallInfo(bean: CallDialBean) {
        if (context == null) {
            return
        }
        if (bean.data?.call?.fromUserId == MyApplication.getCurrentUser().id) {
            //当前用户是呼叫人
            ImageLoader.loadAvatar(
                context,
                bean.data.toUser?.avatar, mViewBinding.ivAvatar
            )
            bean.data?.toUser?.let {
                mViewBinding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity))
            }
            mViewBinding.tvNickname.setText(bean.data?.toUser?.nickname)
            // Only type 1 sets the status text; other types keep whatever the layout shows.
            if (bean.data?.call?.type == 1) {
                mViewBinding.tvCallStatus.setText(R.string.call_status_outgoing)
            }
            val videoIntro = bean.data?.toUser?.videoIntro
            // A null or empty videoIntro falls back to the avatar as a cover image; otherwise the
            // muted intro video is played instead.
            if (TextUtils.isEmpty(videoIntro)) {
                mViewBinding.ivCover.visibility = View.VISIBLE
                mViewBinding.playerView.visibility = View.GONE
                ImageLoader.loadCover(
                    context,
                    bean.data.toUser?.avatar, mViewBinding.ivCover
                )
            } else {
                mViewBinding.ivCover.visibility = View.GONE
                mViewBinding.playerView.visibility = View.VISIBLE
                playVideo(bean.data.toUser?.videoIntro ?: "")
            }
        } else {
            //当前用户是被呼叫人
            mViewBinding.btnAccept.visibility = View.VISIBLE
            ImageLoader.loadAvatar(
                context,
                bean.data?.fromUser?.avatar, mViewBinding.ivAvatar
            )
            bean.data?.fromUser?.let {
                mViewBinding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity))
            }
            mViewBinding.tvNickname.setText(bean.data?.fromUser?.nickname)
            if (bean.data?.call?.type == 1) {
                mViewBinding.tvCallStatus.setText(R.string.call_status_incoming)
            }
            val videoIntro = bean.data?.fromUser?.videoIntro
            if (TextUtils.isEmpty(videoIntro)) {
                mViewBinding.ivCover.visibility = View.VISIBLE
                mViewBinding.playerView.visibility = View.GONE
                ImageLoader.loadCover(
                    context,
                    bean.data?.fromUser?.avatar, mViewBinding.ivCover
                )
            } else {
                mViewBinding.ivCover.visibility = View.GONE
                mViewBinding.playerView.visibility = View.VISIBLE
                playVideo(bean.data?.fromUser?.videoIntro ?: "")
            }
        }
        // The price is shown only when the current user is the payer. A freeDuration of exactly 0
        // shows the gold price plus unit, for example 30 plus the unit string, and any other value
        // shows the free text.
        if (bean.data?.call?.payUserId == MyApplication.getCurrentUser().id) {
            if (bean.data?.call?.freeDuration == 0L) {
                mViewBinding.tvPrice.setText(bean.data?.call?.goldPrice.toString() + getString(R.string.price_unit))
            } else {
                mViewBinding.tvPrice.setText(R.string.price_free)
            }
        }
        // The incoming branch makes btnAccept visible, so the wobble animation runs for incoming
        // calls.
        if (mViewBinding.btnAccept.visibility == View.VISIBLE) {
            startAcceptAnimation()
        }
    }

    /**
     * Each call builds a fresh player and attaches it to playerView. Volume 0 keeps the ringtone
     * as the only sound, and playback waits for playerListener.
     */
    private fun playVideo(url: String) {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        mViewBinding.playerView.player = exoPlayer
        exoPlayer?.addListener(playerListener)
        val mediaItem = MediaItem.fromUri(url)
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.volume = 0f
        exoPlayer?.prepare()
    }

    /**
     * RECORD_AUDIO is always requested, and CAMERA only for a CallDialBean of type 1. Stream and
     * user screens therefore ask for the microphone alone.
     */
    private fun requestPermissions() {
        val permission: MutableList<String> = ArrayList()
        permission.add(Manifest.permission.RECORD_AUDIO)
        if (callDialBean != null) {
            if (callDialBean?.data?.call?.type == 1) {
                permission.add(Manifest.permission.CAMERA)
            }
        }
        PermissionManager.with(activity)
            .permission(permission)
            .request(object : PermissionListener {
                override fun showPermissionRationale(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    // The camera is checked first, so when both permissions are pending only the
                    // camera dialog appears. On confirm, doNotAskAgain opens the permission
                    // settings page; otherwise the whole request runs again.
                    if (permissions.contains(Manifest.permission.CAMERA)) {
                        val dialog = PermissionDialog(context, 6)
                        dialog.onConfirmListener = {
                            if (doNotAskAgain) {
                                PermissionManager.startPermissionActivity(context, permissions)
                            } else {
                                requestPermissions()
                            }
                        }
                        dialog.show()
                    } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                        val dialog = PermissionDialog(context, 7)
                        dialog.onConfirmListener = {
                            if (doNotAskAgain) {
                                PermissionManager.startPermissionActivity(context, permissions)
                            } else {
                                requestPermissions()
                            }
                        }
                        dialog.show()
                    }
                }

                // Denials are not handled; the fragment stays on screen.
                override fun onPermissionDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                }
            })
    }

    /**
     * Accept posts "start" at once. Refuse posts "close" with reason btn_refuse only after the
     * user confirms in a dialog. btnCall acts only when the host is a VideoCallActivity.
     */
    override fun onClick(v: View) {
        if (v.id == mViewBinding.btnAccept.id) {
            EventBus.post(Event("conversation_type", "start"))
        } else if (v.id == mViewBinding.btnRefuse.id) {
            val builder = MessageDialog.Builder()
                .setContent(getString(R.string.refuse_call_message))
                .setTitle(getString(R.string.refuse_call_title))
                .setRightButton(
                    getString(R.string.confirm)
                ) {
                    EventBus.post(
                        Event(
                            "conversation_type",
                            "close",
                            mapOf("reason" to "btn_refuse")
                        )
                    )
                }
            // Uses childFragmentManager so the dialog belongs to this fragment.
            builder.build().show(childFragmentManager)
        } else if (v.id == R.id.btnCall) {
            val activity = requireActivity()
            if (activity is VideoCallActivity) {
                activity.onCallStarted()
                // After the activity is told the call started, the call button and its SVGA
                // animation are removed and the connecting text is shown.
                mViewBinding.btnCall.visibility = View.GONE
                mViewBinding.btnCallSvga.stopAnimation(true)
                mViewBinding.tvText.setText(R.string.call_connecting)
                mViewBinding.ivAccept.visibility = View.VISIBLE
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer) {

    }

    /**
     * The cover runnable is removed first. The player is detached from playerView before it is
     * released. The ringtone is freed, and the Zego preview started in showVideoStreamInfo is
     * stopped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.videoCover.removeCallbacks(coverRunnable)
        mViewBinding.playerView.player = null
        exoPlayer?.removeListener(playerListener)
        exoPlayer?.release()
        exoPlayer = null
        mViewBinding.btnCallSvga.stopAnimation(true)
        mViewBinding.btnAccept.clearAnimation()
        mediaPlayer.release()
        ZegoEffectsUtils.getEngine()?.stopPreview()

    }

    /**
     * Pauses the ringtone with the fragment; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
    }

    /**
     * A plain user target is always treated as outgoing.
     */
    private fun showUserInfo(bean: UserBean) {
        ImageLoader.loadAvatarWithPlaceholder(context, bean.avatar, mViewBinding.ivAvatar, R.mipmap.default_avatar)
        mViewBinding.ivRegion.setImageResource(bean.getRegionIv(context as FragmentActivity))
        mViewBinding.tvNickname.text = bean.nickname
        mViewBinding.tvCallStatus.setText(R.string.call_status_outgoing)
    }

    /**
     * The price is hidden and the live status is shown. The loading view stays visible until
     * playerListener hides it on STATE_READY, and it is only shown when a URL exists.
     */
    private fun showVideoStreamInfo(bean: VideoStreamBean) {
        ImageLoader.loadAvatarWithPlaceholder(context, bean.avatar, mViewBinding.ivAvatar, R.mipmap.default_avatar)
        mViewBinding.ivPrice.visibility = View.GONE
        mViewBinding.tvLiveStatus.visibility = View.VISIBLE
        mViewBinding.ivRegion.setImageResource(bean.getRegionIv(requireContext()))
        mViewBinding.tvNickname.text = bean.nickname
        mViewBinding.ivAccept.visibility = View.VISIBLE
        mViewBinding.tvText.visibility = View.VISIBLE
        mViewBinding.tvCallStatus.visibility = View.GONE
        if (!TextUtils.isEmpty(bean.url)) {
            mViewBinding.ivCover.visibility = View.GONE
            mViewBinding.playerView.visibility = View.VISIBLE
            mViewBinding.loadview.visibility = View.VISIBLE
            playVideo(bean.url)
        }
        // For stream type 1, videoCover appears 15 seconds after the screen opens.
        if (bean.videoStreamType == 1) {
            mViewBinding.videoCover.postDelayed(coverRunnable, 15000)
        }
        mViewBinding.cardSmall.visibility = View.VISIBLE
        // When the stream is being called, the call button replaces the accept icon. Its SVGA
        // asset is decoded asynchronously, and a decode error leaves the button without animation.
        if (bean.isBeCall) {
            mViewBinding.btnCall.visibility = View.VISIBLE
            mViewBinding.tvText.setText(R.string.call_button_tip)
            mViewBinding.ivAccept.visibility = View.INVISIBLE
            mViewBinding.btnCall.setOnSingleClickListener(this)
            val parser = SVGAParser(requireContext())
            parser.decodeFromAssets("call.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    mViewBinding.btnCallSvga.setImageDrawable(drawable)
                    mViewBinding.btnCallSvga.startAnimation()
                }

                override fun onError() {
                }
            })
        }
        // Renders the local camera preview into ttSmall with aspect fill; if the engine is null,
        // no preview starts.
        val canvas = ZegoCanvas(mViewBinding.ttSmall)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        ZegoEffectsUtils.getEngine()?.startPreview(canvas)
    }

    /**
     * clearAnimation first keeps repeated calls from stacking. The button swings from -30 to 30
     * degrees about its centre in 500 ms and back in reverse, so one full cycle takes 1000 ms and
     * repeats forever.
     */
    private fun startAcceptAnimation() {
        mViewBinding.btnAccept.clearAnimation()
        val animation: Animation = RotateAnimation(
            -30f, 30f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE // 无限循环
        animation.repeatMode = Animation.REVERSE // 来回摇摆
        mViewBinding.btnAccept.startAnimation(animation)
    }
}
