/*
 * Shows an ongoing free call. The other user's video intro loops in an ExoPlayer as their picture,
 * an Rx interval counts the seconds, and an SVGA player plays the gifts passed to showGift.
 * Everything started in initView is released in onDestroyView, and the stop button only posts the
 * end event.
 */
package com.syveza.app.mvp.ui.fragment

import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.ui.binding.VideoCallBinding3
import base.BaseMvpFragment
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import eventbus.EventBus
import ext.setOnSingleClickListener
import image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import svga.SvgaGiftPlayer
import tools.TimeUtil

/**
 * A free call going on: the other user's video intro plays as their picture, the duration counts
 * up, gifts they get play, and the stop button ends the call ("free_video_call"/"end").
 */
class FakeVideoCallIngFragment : BaseMvpFragment<EmptyPresenter>() {
    private lateinit var binding: VideoCallBinding3
    private var player: ExoPlayer? = null
    private var timer: Disposable? = null
    private var giftPlayer: SvgaGiftPlayer? = null

    override fun createPresenter() = EmptyPresenter()

    override fun createView(): View = VideoCallBinding3.inflate(layoutInflater).also { binding = it }.root

    override fun initView(view: View) {
        // Marks the app as being in a call; this fragment never clears the flag.
        MyApplication.getInstance().isInCall = true
        val data = (arguments?.getSerializable("callDialBean") as? CallDialBean)?.data
        val user = if (data?.fromUser?.id == MyApplication.getCurrentUser().id) data?.toUser else data?.fromUser
        ImageLoader.loadAvatar(context, user?.avatar, binding.ivAvatar)
        user?.let { binding.ivRegion.setImageResource(it.getRegionIv(requireContext())) }
        binding.tvNickname.text = user?.nickname
        // Without an intro the player is never created, and the player view stays empty.
        user?.videoIntro?.takeIf { it.isNotEmpty() }?.let { intro ->
            player = ExoPlayer.Builder(requireContext()).build().apply {
                // Looping keeps the intro playing for the whole call, however short the clip is.
                repeatMode = Player.REPEAT_MODE_ALL
                setMediaItem(MediaItem.fromUri(intro))
                prepare()
                play()
            }
            binding.playerView.player = player
        }
        giftPlayer = SvgaGiftPlayer(context, binding.svgaGift)
        // The counter lives in the closure; it starts at 0 and is shown before the first tick.
        var seconds = 0L
        binding.tvDuration.text = TimeUtil.formatDuration(seconds)
        // Interval ticks arrive on a background scheduler, so observeOn moves them to the main
        // thread before the view is touched. After 65 ticks the label shows
        // TimeUtil.formatDuration(65).
        timer = Observable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.tvDuration.text = TimeUtil.formatDuration(++seconds) }
        binding.btnStop.setOnSingleClickListener { EventBus.post(Event("free_video_call", "end")) }
    }

    /** A gift the other side got in this call plays over the picture. */
    fun showGift(gift: CallGiftBean) {
        // Does nothing before initView has created the gift player.
        giftPlayer?.play(gift.data?.gift?.animateResource)
    }

    override fun onDestroyView() {
        // The timer is disposed first so no tick writes to the view being torn down. The player is
        // detached from its view before it is released.
        timer?.dispose()
        binding.playerView.player = null
        player?.release()
        giftPlayer?.release()
        super.onDestroyView()
    }
}
