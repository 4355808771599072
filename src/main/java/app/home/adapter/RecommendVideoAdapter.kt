/*
 * Binds recommendation cards that show one of three layouts: a user profile card, an inline muted
 * video, or a static live cover. The adapter holds a single ExoPlayer. setupPlayer releases any
 * existing player and builds a new one for the card being bound, so only one player exists at a
 * time. releasePlayer lets other cards give the player up only while their PlayerView still holds
 * it. The adapter listens to that player and hides the loading overlay of the card that last
 * started playback. The profile layout repeats the status and call-animation logic that the status
 * text's tag drives.
 */
package app.home.adapter

import adapterbase.BaseRecyclerAdapter
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ProgressBar
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.call.R
import app.ui.binding.HomeVideoItemBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.RecommendBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.ImageLoader

class RecommendVideoAdapter :
    BaseRecyclerAdapter<HomeVideoItemBinding, RecommendBean.DataBean.ListBean>(),
    Player.Listener {

    /**
     * The one player shared by all cards. It is null until a video card is bound, and null again
     * after releasePlayer.
     */
    var player: ExoPlayer? = null
    /**
     * Loading overlay of the most recently bound video card. onPlayerStateChanged hides it, and
     * onBind hides the previous one when it switches cards.
     */
    var loadView: View? = null
    /**
     * Points at the progress bar of the most recently bound video card and is exposed only through
     * the getters below; secondProgressBar works the same way.
     */
    private var progressBar: ProgressBar? = null
    private var secondProgressBar: ProgressBar? = null

    /**
     * With the default owner argument, a card whose PlayerView holds another player, or none,
     * leaves the shared player alone. For example, a profile card bound while a different card
     * plays returns here without effect.
     */
    fun releasePlayer(view: PlayerView, owner: Boolean = view.player === player) {
        // Only a holder that still owns the player gives it up (setupPlayer takes it from any
        // card). The player is released before this adapter is removed as its listener. The view
        // is then detached so it stops holding the old player.
        if (!owner) return
        player?.release()
        player?.removeListener(this)
        player = null
        view.player = null
    }


    override fun getDefaultHeight(): Int {
        // Same sizing as the profile adapter: half the screen width less 28dp, scaled by the fixed
        // factor and truncated.
        val sizeW = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28f)) / 2
        return (sizeW * 1.4698795180722892).toInt()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BindingViewHolder) {
            val viewBinding = HomeVideoItemBinding.bind(holder.itemView)
            // The tag is set true only in the profile layout's online, idle branch, and in that
            // case the call animation is decoded and started on attach.
            if (viewBinding.tvStatus.tag == true) {
                SVGAParser(context).decodeFromAssets(
                    "call.svga",
                    RecommendSvgaCallback(viewBinding)
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BindingViewHolder) {
            val viewBinding = HomeVideoItemBinding.bind(holder.itemView)
            if (viewBinding.tvStatus.tag == true) {
                viewBinding.svga.stopAnimation(true)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        LogUtils.d("aaa$playWhenReady====$playbackState")
        // Playback state 3 hides the overlay held in loadView. loadView is assigned together with
        // setupPlayer, so the overlay hidden belongs to the card the current player was built for.
        if (playbackState == 3) {
            loadView?.visibility = View.GONE
        }
    }

    fun getProgressBar(): ProgressBar? {
        return progressBar
    }

    fun getSecondProgressBar(): ProgressBar? {
        return secondProgressBar
    }

    override fun bind2(
        data: RecommendBean.DataBean.ListBean,
        position: Int,
        binding: HomeVideoItemBinding
    ) {
        super.bind2(data, position, binding)
        // Both buttons are registered through bindClick for every layout; onBind controls only
        // their visibility in the profile layout.
        bindClick(
            binding.btnCall,
            data,
            position,
            binding
        )
        bindClick(
            binding.btnChat,
            data,
            position,
            binding
        )
    }

    fun setupPlayer(view: PlayerView) {
        // Passing true releases the current player even when another card's view holds it, so
        // starting a new card always stops the previous one.
        releasePlayer(view, true)
        // 创建播放器
        val p = ExoPlayer.Builder(
            context
        ).build()
        view.useController = false
        view.player = p
        // Because playWhenReady is set, playback begins once playVideo prepares the media; with
        // repeat off, the video plays once.
        p.playWhenReady = true
        p.repeatMode = Player.REPEAT_MODE_OFF
        this.player = p
        p.addListener(this)
        // Setting the volume to 0 makes cards play muted; p and player are the same object at this
        // point.
        player?.volume = 0f
    }

    override fun onBind(
        binding: HomeVideoItemBinding,
        data: RecommendBean.DataBean.ListBean,
        position: Int
    ) {//没有视频流也没有直播间时
        // There are three layouts. The profile card is used when there are no streams and no
        // running live. The video player is used when streams exist. A live cover is used when
        // only a live is running. When runningLiveExisted is null and there are no streams, the
        // profile card is used.
        if ((data.videoStreamList.isNullOrEmpty() && data.runningLiveExisted != true)) {
            val view = binding.playerView
            // The player is released only if this reused view still holds it.
            releasePlayer(view)
            // The profile layout requires a user, and a null user throws here.
            val user = data.user!!
            binding.rivHomeVideoRecommendAvatar.loadImageWithRadius(user.portrait,R.mipmap.eg, 5)
            binding.tvNickname.text = user.nickname
            val regionBg = user.getRectRegionIv(context)
            ImageLoader.loadImage(
                context,
                regionBg,
                binding.ivRegion,
                0,
                false
            )
            binding.tvRegion.text = user.region + "·" + user.age
            // Holders are reused, so the tag is reset here; only the online, idle branch below
            // sets it back to true.
            binding.tvStatus.tag = false
            binding.statusView.visibility = View.VISIBLE
            binding.tvLiveStatus.visibility = View.GONE

            //active: 0离线，1在线
            if (user.active == 1) {
                //inCall: 0空闲，1繁忙
                if (user.inCall == 1) {
                    binding.btnCall.visibility = View.GONE
                    binding.btnChat.visibility = View.VISIBLE
                    binding.ivStatus.setBackgroundResource(R.drawable.rb)
                    binding.tvStatus.text = context.getString(R.string.d)
                } else {
                    binding.btnCall.visibility = View.VISIBLE
                    binding.btnChat.visibility = View.GONE
                    binding.tvStatus.setTag(true)
                    if (user.hasVideoStream) {
                        binding.statusView.visibility = View.GONE
                        binding.tvLiveStatus.visibility = View.VISIBLE
                    } else {
                        binding.statusView.visibility = View.VISIBLE
                        binding.tvLiveStatus.visibility = View.GONE
                        binding.ivStatus.setBackgroundResource(R.drawable.r1)
                        binding.tvStatus.text = context.getString(R.string.x)
                    }

                }
            } else {
                binding.btnCall.visibility = View.GONE
                binding.btnChat.visibility = View.VISIBLE
                binding.tvStatus.text = context.getString(R.string.w)
                binding.ivStatus.setBackgroundResource(R.drawable.r8)
            }
            // Only the profile layout stays visible; the video and cover layouts are hidden.
            binding.normalLayout.visibility = View.VISIBLE
            binding.videoLayout.visibility = View.GONE
            binding.videoCover.visibility = View.GONE
        } else if (!data.videoStreamList.isNullOrEmpty()) {
            binding.normalLayout.visibility = View.GONE
            binding.videoLayout.visibility = View.VISIBLE
            binding.videoCover.visibility = View.GONE
            binding.loadview.visibility = View.VISIBLE
            progressBar = binding.progress
            secondProgressBar = binding.progress1
            // The previous card's overlay is hidden before loadView switches to this card, so only
            // the newest card shows an overlay until state 3.
            loadView?.visibility = View.GONE
            binding.loadview.visibility = View.VISIBLE
            loadView = binding.loadview
            val videoStreamList = data.videoStreamList!!
            // The first entry is played. The list is non-empty in this branch, so first() cannot
            // throw.
            val bestStream = videoStreamList.first()

            val view = binding.playerView
            // setupPlayer must run before playVideo. playVideo reaches player through null-safe
            // calls and would do nothing without it.
            setupPlayer(view)
            playVideo(bestStream.url)
            // RoundOutlineProvider together with clipToOutline clips the video area to rounded
            // corners.
            binding.videoLayout.outlineProvider = RoundOutlineProvider()
            binding.videoLayout.clipToOutline = true
        } else if (data.runningLiveExisted == true) {
            val view = binding.playerView
            // The live cover shows a fixed image, so the player is released if this view held it.
            releasePlayer(view)
            binding.normalLayout.visibility = View.GONE
            binding.videoLayout.visibility = View.GONE
            binding.videoCover.visibility = View.VISIBLE
            ImageLoader.loadRoundedImage(context,R.mipmap.dp, binding.ivVideoCover, 0, 5)
        }

    }

    /**
     * Loads the URL into the shared player and prepares it, and playWhenReady from setupPlayer
     * starts playback once it is ready. When player is null, nothing happens. Exceptions are
     * logged and not rethrown.
     */
    fun playVideo(url: String) {
        try {
            LogUtils.d(url)
            LogUtils.d("播放视频$url")
            player?.setMediaItem(MediaItem.fromUri(url))
            player?.prepare()
        } catch (e: Exception) {
            LogUtils.d("播放异常" + e.message)
        }
    }

    /**
     * 圆角处理
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The rounded rectangle covers the whole view with a 5dp corner radius, which is 15 px
            // at density 3. The view must not be null here.
            outline?.setRoundRect(
                0,
                0,
                view!!.width,
                view.height,
                SizeUtils.dp2px(5f) * 1f
            )
        }
    }


    class RecommendSvgaCallback(private val binding: HomeVideoItemBinding) :
        SVGAParser.ParseCompletion {
        /**
         * Decode failures are ignored, and the svga view is left without the animation.
         */
        override fun onError() {}

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            binding.svga.setImageDrawable(drawable)
            binding.svga.startAnimation()
        }
    }
}
