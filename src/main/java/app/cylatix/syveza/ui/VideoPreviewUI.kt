package app.cylatix.syveza.ui

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.ui.binding.VideoPreviewBinding
import com.syveza.app.mvp.application.MyApplication

/**
 * A video full screen ("key_url"), played in a loop through the profiles' video cache; close
 * ends it.
 */
class VideoPreviewUI : TransparentStatusBar2UI<VideoPreviewBinding>() {

    private var player: ExoPlayer? = null

    override fun initView() {
        super.initView()
        val builder = ExoPlayer.Builder(this)
        MyApplication.getImClient(this)?.let { builder.setMediaSourceFactory(it.mediaSourceFactory) }
        player = builder.build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(MediaItem.fromUri(intent.getStringExtra("key_url") ?: ""))
            playWhenReady = true
            prepare()
        }
        mViewBinding.playerView.player = player
        mViewBinding.ivClose.setOnClickListener { finish() }
    }

    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.`as`, R.anim.`as`)
    }

    override fun onDestroy() {
        mViewBinding.playerView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }
}
