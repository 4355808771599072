/*
 * Holds the last decoder name set, null until one is set, readable from anywhere.
 */
package media

/** The video decoder the server chose for the current call (the call's rtcConfig). */
object DecoderConfigurator {
    var videoDecoder: String? = null
        private set

    fun setVideoDecoder(decoder: String?) {
        videoDecoder = decoder
    }
}
