// Stand-in for the SVGA player (com.opensource.svgaplayer), an animation renderer that is not
// rebuilt here: it reads the named asset and hands an entity for it to the callback, or reports
// an error when the asset is missing. It does not decode or play the animation.
package com.opensource.svgaplayer

import android.content.Context
import java.io.IOException

class SVGAParser(private val context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /**
     * Keeps the raw bytes and calls back at once; the real parser decodes first.
     */
    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val bytes = try {
            context.assets.open(name).use { it.readBytes() }
        } catch (e: IOException) {
            callback?.onError()
            return
        }
        callback?.onComplete(SVGAVideoEntity(name, bytes))
    }
}
