/*
 * Checks the two ways a session ends: logging out from settings and confirming in the
 * MessageDialog, and being kicked out when the same IM account logs in somewhere else. Either way
 * the saved login token must be cleared, the current user's id must fall back to 0, the IM user
 * must go offline at the backend, the login screen must be started, and the screens below must
 * finish. signedIn waits for the IM login, so the later offline check starts from a user who
 * really is online.
 */
package app.start

import androidx.test.core.app.ActivityScenario
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.ui.SettingUI
import app.latestToast
import app.main.mainUser
import app.waitUntil
import backend.im
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.SpUtils

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    /** Signs in as the login screen leaves it: the saved login, and the IM login. */
    private fun signedIn(device: String): LoginBean =
        mainUser(device, "Lou").also { login -> waitUntil { backend.im.isOnline(login.data.user.imUsername) } }

    /**
     * The token key is the one savedLogin reads. Going offline is polled rather than asserted,
     * because it can land after the screen has already moved on.
     */
    private fun assertLoggedOut(login: LoginBean) {
        assertNull(SpUtils.getString("login_user_token"))
        assertEquals(0L, MyApplication.getCurrentUser().id)
        waitUntil { !backend.im.isOnline(login.data.user.imUsername) }
    }

    @Test
    fun logoutFromSettingsEndsTheSessionOpensTheLoginScreenAndClosesTheOthers() {
        val login = signedIn("logout")
        ActivityScenario.launch<MainActivity>(intentOf<MainActivity>()).use { main ->
            ActivityScenario.launch<SettingUI>(intentOf<SettingUI>()).use { scenario ->
                scenario.onActivity { settings ->
                    settings.mViewBinding.btnLogout.performClick()
                    // The confirm dialog is added as a fragment, so the test polls for it before
                    // tapping its right button.
                    waitUntil { settings.supportFragmentManager.fragments.any { it is MessageDialog } }
                    (settings.supportFragmentManager.fragments.first { it is MessageDialog } as MessageDialog).viewBinding.btnRight.performClick()
                    assertStarted(settings, LoginForPhoneActivity::class.java)
                    assertTrue(settings.isFinishing)
                }
            }
            // main is still held by the outer use block, so the test can read whether it is
            // finishing after settings closed it.
            main.onActivity { assertTrue(it.isFinishing) } // the main screen below closes too
        }
        assertLoggedOut(login)
    }

    @Test
    fun aKickOutByASignInElsewhereLogsOutToTheLoginScreenWithItsToast() {
        val login = signedIn("kick-out")
        ActivityScenario.launch<MainActivity>(intentOf<MainActivity>()).use { it.onActivity { main ->
            // the same account signs in to the IM service on another device
            Client.call("POST", "im/login?accid=${login.data.user.imUsername}&token=${login.data.info.imLoginToken}", body = "")
            waitUntil { latestToast() == main.getString(R.string.a58) }
            // Every queued start is drained because the kick-out can start other screens before
            // the login screen. The list goes into the failure message.
            val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
            assertTrue(started.toString(), LoginForPhoneActivity::class.java.name in started)
            assertTrue(main.isFinishing)
        } }
        assertNull(SpUtils.getString("login_user_token"))
        assertEquals(0L, MyApplication.getCurrentUser().id)
    }
}
