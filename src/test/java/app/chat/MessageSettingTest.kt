/*
 * Drives the message-setting screen against the test backend and checks that its switches start
 * from the stored notification settings and change only after the backend accepts a save. Settings
 * are seeded through Client before launch. Taps are sent as raw touch events. Each result is read
 * back from the switch and from the backend's setting/notif endpoint.
 */
package app.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.Client
import app.backend
import app.cylatix.syveza.mvvm.vm.MessageSettingVM
import app.cylatix.syveza.ui.MessageSettingUI
import app.dataOf
import app.signIn
import app.token
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageSettingTest {

    /**
     * Sends a down and an up at the same point 50 ms apart, so the switch gets a real touch rather
     * than a programmatic setChecked. The looper is idled first, so taps in a row are a second
     * apart.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // not a double tap
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun switchesLoadFromTheBackendAndFlipOnlyWhenSaved() {
        backend
        val me = signIn("chat-settings")
        // Seeds notifImMessage off, so the load can be checked against a value that differs from
        // the other switches.
        Client.call("POST", "setting/notif", me.token, "notifImMessage=0")
        ActivityScenario.launch(MessageSettingUI::class.java).use { scenario ->
            scenario.onActivity { ui ->
                val binding = ui.mViewBinding
                // Loading is finished once post-like shows the backend's stored value, on.
                waitUntil { binding.sbPostLike.isChecked }
                assertFalse(binding.sbImMessage.isChecked)

                tap(binding.sbPostLike)
                assertTrue(binding.sbPostLike.isChecked) // the touch alone does not flip it
                // The switch flips only when the save has come back, and the GET below confirms
                // the backend stored 0.
                waitUntil { !binding.sbPostLike.isChecked }
                assertEquals(0.0, dataOf(Client.call("GET", "setting/notif", me.token))["notifPostLike"])

                tap(binding.sbImMessage)
                waitUntil { binding.sbImMessage.isChecked }
                assertEquals(1.0, dataOf(Client.call("GET", "setting/notif", me.token))["notifImMessage"])

                // a refused save (the account is gone: 401) leaves the switch as it was
                Client.call("POST", "user/unregister", me.token, "")
                // The provider is scoped to the activity, so this is the same view model the
                // screen uses.
                val vm = ViewModelProvider(ui)[MessageSettingVM::class.java]
                tap(binding.sbUserFollow)
                // An actionResult carrying this switch's id under key_id marks the refused save as
                // handled, so the checked state asserted next is final.
                waitUntil { vm.actionResult().value?.get("key_id") == binding.sbUserFollow.id }
                assertTrue(binding.sbUserFollow.isChecked)
            }
        }
    }
}
