/*
 * Handles a finished SVGA parse by wrapping the result in an SVGADrawable, showing it in the given
 * view and starting its animation. A null view makes this do nothing, and parse errors are
 * ignored.
 */
package com.syveza.app.mvp.ui.activity

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaLoadCallback(view: SVGAImageView?) : SVGAParser.ParseCompletion {
    private val view: SVGAImageView?

    init {
        this.view = view
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable: android.graphics.drawable.Drawable =
            SVGADrawable(videoItem)
        if (view != null) {
            view.setImageDrawable(drawable)
        }
        if (view != null) {
            view.startAnimation()
        }
    }

    override fun onError() {}
}
