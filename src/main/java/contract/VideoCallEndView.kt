package contract

/** The end-of-call screen as its presenter sees it. */
interface VideoCallEndView {
    /** Plays the call's end sound. */
    fun onPlaySound()
}
