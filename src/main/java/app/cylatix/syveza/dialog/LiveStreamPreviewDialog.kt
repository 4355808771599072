/*
 * Previews a live stream in a centered dialog. An ExoPlayer plays streamUrl, and the cover and
 * loading views stay visible until playback is ready. The caller fills the public fields before
 * showing; onSaveInstanceState and onCreate carry them across recreation so onBindView can rebuild
 * the player. The call button starts a video call with user. A ws/live/endLive bus event for the
 * same streamId closes the preview, shows a notice and posts session time through the
 * activity-scoped LiveStreamVM. onDestroyView releases the player and reports leaving the stream.
 */
package app.cylatix.syveza.dialog

import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.WsVideoStreamBean
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.ui.binding.LiveStreamPreviewDialogBinding
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import util.JsonUtil
import base.BaseBindingDialog
import image.ImageLoader
import ext.setOnSingleClickListener

class LiveStreamPreviewDialog : BaseBindingDialog<LiveStreamPreviewDialogBinding>() {


    var avatarUrl: String? = null
    var nickname: String? = null
    var coverUrl: String? = null

    var streamUrl: String? = null
    var streamId: String? = null
    var user: UserBean? = null

    /**
     * Scoped to the host activity, so the view model outlives this dialog's view and can still
     * receive the calls made during teardown.
     */
    private val viewModel: LiveStreamVM by activityViewModels()


    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Created anew in each onBindView and released in onDestroyView, so one player exists per view
     * lifetime.
     */
    private lateinit var exoPlayer: ExoPlayer

    override fun onBindView() {
        super.onBindView()
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object :Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // READY can recur after rebuffering; repeating play() and hiding the same views
                // again has no further effect.
                if (playbackState == Player.STATE_READY){
                    exoPlayer.play()
                    viewBinding.ivCover.visibility = View.GONE
                    viewBinding.loadview.visibility = View.GONE
                }
            }
        })
        viewBinding.playerView.player = exoPlayer
        // streamUrl must already be set by the caller or restored in onCreate before the view is
        // bound.
        exoPlayer.setMediaItem(MediaItem.fromUri(streamUrl!!))
        exoPlayer.prepare()
        viewBinding.ivClose.setOnSingleClickListener({
            dismiss()
        })
        ImageLoader.loadAvatar(requireContext(), avatarUrl,viewBinding.ivAvatar, R.mipmap.ag)
        viewBinding.tvNickName.text = nickname
        ImageLoader.loadCover(requireContext(),coverUrl, viewBinding.ivCover)

        // Without clipToOutline the outline provider below would only shape the shadow, not clip
        // the content.
        viewBinding.content.clipToOutline = true
        viewBinding.content.outlineProvider = object : ViewOutlineProvider(){
            override fun getOutline(view: View?, outline: Outline?) {
                // Clips the content to rounded corners with a radius of 10 units converted by
                // SizeUtils.dp2px.
                outline?.setRoundRect(0, 0, view!!.width, view.height, 1.0f * SizeUtils.dp2px(10.0F))
            }
        }

        viewBinding.btnCall.setOnSingleClickListener({
            // With no user the button only closes the preview.
            if (user != null) {
                VideoCallActivity.startCall(requireActivity(), user!!.id, user!!, 1)
            }
            dismiss()
        })

        //播放svg
        val parser = SVGAParser(requireContext())
        // The asset is decoded asynchronously; on error the svga view is left without a drawable.
        parser.decodeFromAssets("call.svga", object :SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                    viewBinding.svga.setImageDrawable(drawable)
                    viewBinding.svga.startAnimation()

            }

            override fun onError() {
            }
        })


        // The observer is bound to the dialog fragment's lifecycle. Payloads are raw JSON strings,
        // and anything else is ignored.
        LiveDataBus.with("ws/live/endLive").observe(this){
            if (it is String){
                val wsVideoStreamBean = JsonUtil.fromJson(it, WsVideoStreamBean::class.java)
                    // Ignores events with no data and end-of-live events for other streams.
                    if (wsVideoStreamBean?.data != null && wsVideoStreamBean.data.streamId == streamId ) {
                        val confirmDialog = TitleConfirmDialog.Builder()
                            .setTitle(getString(R.string.a85))
                            .setContent(getString(R.string.a_b))
                            .setConfirm(getString(R.string.v), {
                                it.dismiss()
                            })
                            .build()
                        // The notice goes on the activity's fragment manager so it survives this
                        // dialog's dismissal.
                        confirmDialog.show(requireActivity().supportFragmentManager)
                        this.viewModel.postSessionTime(user!!.id)
                        // Allowing state loss lets the dialog close even if the event arrives
                        // after the state has been saved.
                        dismissAllowingStateLoss()
                    }

            }
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player from the view before releasing it.
        viewBinding.playerView.player = null
        exoPlayer.release()
        // Reports leaving only when a user is set and streamUrl is non-empty. It sends the user id
        // as an Int together with streamId.
        if (user != null && !TextUtils.isEmpty(streamUrl)) {
            viewModel.quitLiveStream(user!!.id.toInt(), streamId!!)
        }
    }


    /**
     * Keys written here must match those read in onCreate; null values are not written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // A skipped key reads back as null in onCreate, matching an unset field.
        super.onSaveInstanceState(outState)
        if (avatarUrl != null) {
            outState.putString("avatar", avatarUrl)
        }
        if (nickname != null) {
            outState.putString("nickname", nickname)
        }
        if (coverUrl != null) {
            outState.putString("cover", coverUrl)
        }

        if (user != null) {
            outState.putSerializable("user", user)
        }

        if (streamUrl != null) {
            outState.putString("streamUrl", streamUrl)
        }
        if (streamId != null) {
            outState.putString("streamId", streamId)
        }
    }

    /**
     * This runs before the view is bound, so streamUrl is restored when the player is first
     * prepared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            avatarUrl = savedInstanceState.getString("avatar")
            nickname = savedInstanceState.getString("nickname")
            coverUrl = savedInstanceState.getString("cover")
            streamUrl = savedInstanceState.getString("streamUrl")
            streamId = savedInstanceState.getString("streamId")
            // The nullable cast turns a missing "user" entry into null instead of throwing.
            user = savedInstanceState.getSerializable("user") as UserBean?
        }
    }
}
