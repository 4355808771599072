package app.cylatix.syveza.ui

import android.os.CountDownTimer
import android.view.View

/**
 * Runs once for 15000 ms from its creation. The 1000 ms ticks do nothing; only the finish matters.
 */
class PersonalInfoCountdownTimer(private val ui: PersonalInfoUI) : CountDownTimer(15000, 1000) {
    init {
        start()
    }

    override fun onTick(millisUntilFinished: Long) {}

    /**
     * After 15 seconds, the cover and the call button are shown over the video.
     */
    override fun onFinish() {
        ui.mViewBinding.videoCover.visibility = View.VISIBLE
        ui.mViewBinding.videoCall.visibility = View.VISIBLE
    }
}
