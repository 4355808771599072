/*
 * Robolectric test of account deletion. A submit without the tick must only show a toast. After
 * the tick and a pause past the one-tap-a-second limit, the submit opens a dialog, and confirming
 * that dialog leads to the phone login screen. Once the scenario ends, the test checks that the
 * backend no longer holds the account and that the stored login token is gone.
 */
package app.start

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.ui.DeleteAccountUI
import app.latestToast
import app.signIn
import app.waitUntil
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.SpUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Test
    fun theTickIsRequiredThenTheAccountIsDeletedAndLocalDataCleared() {
        val id = signIn("delete-account").data.user.id
        ActivityScenario.launch<DeleteAccountUI>(intentOf<DeleteAccountUI>()).onActivity { screen ->
            val b = screen.mViewBinding
            b.btnSubmit.performClick()
            // Without the tick, the submit only shows R.string.a9x.
            waitUntil { latestToast() == screen.getString(R.string.a9x) }
            b.tvCheckBox.performClick()
            // 1100 ms is just past the one-second gap the button requires between taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the button takes one tap a second
            b.btnSubmit.performClick()
            waitUntil { screen.supportFragmentManager.fragments.any { it is DialogFragment } }
            val dialog = screen.supportFragmentManager.fragments.first { it is DialogFragment }
            // Clicking R.id.ej in the dialog is what leads on to the login screen.
            dialog.requireView().findViewById<View>(R.id.ej).performClick()
            waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
            assertStarted(screen, LoginForPhoneActivity::class.java)
        }
        // These are checked after onActivity returns: the account is removed from the backend and
        // the saved token is cleared.
        assertFalse(backend.accounts.containsKey(id))
        assertNull(SpUtils.getString("login_user_token"))
    }
}
