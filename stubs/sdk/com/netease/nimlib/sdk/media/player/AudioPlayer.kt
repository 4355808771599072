// Stand-in for NetEase NIM's AudioPlayer: plays a local audio file with Android's MediaPlayer and
// reports to the listener (prepared, position every half second, completion, interruption), or
// reports an error when the file can't be played.
package com.netease.nimlib.sdk.media.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File

class AudioPlayer(private val context: Context, private val path: String?, private val listener: OnPlayListener?) {
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private val progress = object : Runnable {
        override fun run() {
            val player = player ?: return
            listener?.onPlaying(player.currentPosition.toLong())
            handler.postDelayed(this, 500)
        }
    }

    val isPlaying: Boolean get() = player?.isPlaying == true

    fun start(streamType: Int) {
        release()
        val player = MediaPlayer()
        try {
            player.setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).build())
            player.setDataSource(context, Uri.fromFile(File(path ?: "")))
            player.prepare()
        } catch (e: Exception) {
            player.release()
            listener?.onError(e.message ?: "Can't play $path")
            return
        }
        this.player = player
        player.setOnCompletionListener {
            release()
            listener?.onCompletion()
        }
        listener?.onPrepared()
        player.start()
        handler.post(progress)
    }

    fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    fun stop() {
        if (player == null) return
        release()
        listener?.onInterrupt()
    }

    private fun release() {
        handler.removeCallbacks(progress)
        player?.release()
        player = null
    }
}
