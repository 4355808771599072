/*
 * On each STATE_READY, hides the UI's loading view and starts its countdown timer at most once.
 */
package app.cylatix.syveza.ui

import android.view.View
import androidx.media3.common.Player

class PersonalInfoPlayerListener(private val ui: PersonalInfoUI) : Player.Listener {
    private var timerStarted = false
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_READY) {
            if (!timerStarted) {
                // While countDownTimer is null, the flag stays false, so a later ready state tries
                // again.
                ui.countDownTimer?.let { it.start(); timerStarted = true }
            }
            ui.mViewBinding.loadview.visibility = View.GONE
        }
    }
}
