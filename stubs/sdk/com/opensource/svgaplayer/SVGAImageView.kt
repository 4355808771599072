// Stand-in for the SVGA player's view (see SVGAParser.kt): an ImageView that keeps whether its
// animation was started.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var isAnimating = false
        private set

    /** Times the animation plays; 0 plays it forever. */
    var loops = 0

    /**
     * Only sets the flag here; the SVGA player's view also plays the frames.
     */
    fun startAnimation() {
        isAnimating = drawable is SVGADrawable
    }

    fun stopAnimation() = stopAnimation(false)

    fun pauseAnimation() {
        isAnimating = false
    }

    fun stopAnimation(clear: Boolean) {
        isAnimating = false
        if (clear) setImageDrawable(null)
    }
}
