// Stand-in for Zego Express's media player (see ZegoExpressEngine), used for ringtones: it plays
// the loaded bytes with Android's MediaPlayer, repeating if asked. A resource that can't be
// prepared is reported through the load callback's error code.
package im.zego.zegoexpress

import android.media.MediaDataSource
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback

class ZegoMediaPlayer internal constructor() {
    private var player: MediaPlayer? = null
    private var repeat = false

    fun loadResourceFromMediaData(mediaData: ByteArray, startPosition: Long, callback: IZegoMediaPlayerLoadResourceCallback?) {
        release()
        val player = MediaPlayer()
        val error = try {
            player.setDataSource(object : MediaDataSource() {
                override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
                    if (position >= mediaData.size) return -1
                    val count = minOf(size.toLong(), mediaData.size - position).toInt()
                    System.arraycopy(mediaData, position.toInt(), buffer, offset, count)
                    return count
                }

                override fun getSize() = mediaData.size.toLong()

                override fun close() {}
            })
            player.prepare()
            player.seekTo(startPosition.toInt())
            this.player = player
            0
        } catch (e: Exception) {
            player.release()
            LOAD_FAILED
        }
        Handler(Looper.getMainLooper()).post { callback?.onLoadResourceCallback(error) }
    }

    fun enableRepeat(enable: Boolean) {
        repeat = enable
        player?.isLooping = enable
    }

    fun start() {
        player?.isLooping = repeat
        player?.start()
    }

    fun stop() {
        player?.pause()
        player?.seekTo(0)
    }

    internal fun release() {
        player?.release()
        player = null
    }

    private companion object {
        const val LOAD_FAILED = 1008001
    }
}
