/*
 * Shows a parsed SVGA animation in the UI's video-call view and starts it playing.
 */
package app.cylatix.syveza.ui

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class PersonalInfoSvgaCallback(private val ui: PersonalInfoUI) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        ui.mViewBinding.videoCallSvga.setImageDrawable(SVGADrawable(videoItem))
        ui.mViewBinding.videoCallSvga.startAnimation()
    }

    /**
     * Parse failures are ignored, and the view keeps whatever it already showed.
     */
    override fun onError() {}
}
