/*
 * Decodes an SVGA animation from the app's assets and plays it on the given view, once or
 * endlessly as setLoop chooses.
 */
package svga

import android.content.Context
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/** Plays a gift's SVGA animation (an asset by name) on the view, once or looping. */
class SvgaGiftPlayer(private val context: Context?, private val view: SVGAImageView) {

    private var loop = false

    fun setLoop(loop: Boolean) {
        this.loop = loop
        // In SVGAImageView, 0 loops means repeat forever and 1 means a single run.
        view.loops = if (loop) 0 else 1
    }

    fun play(resource: String?) {
        // A null context or an empty name skips playback silently.
        if (context == null || resource.isNullOrEmpty()) return
        SVGAParser(context).decodeFromAssets(resource, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.setImageDrawable(SVGADrawable(videoItem))
                view.startAnimation()
            }

            // Decode failures are ignored, and the view keeps whatever it showed before.
            override fun onError() {}
        })
    }

    fun release() {
        // true clears the drawn frame as the animation stops.
        view.stopAnimation(true)
    }
}
