/*
 * Drives the login screens under Robolectric against the test backend and checks what each login
 * leaves behind: the login the app saved, the device id and token the backend holds for the
 * account, the IM account, and which screen opens next. deviceLogin taps the device-login button
 * and returns the intent that the screen started, so a test can log in twice and compare the two
 * results. The device tests first call newDeviceAccount, so the next login creates a fresh account
 * with no gender or name yet. The last test calls the presenter directly, with a body the backend
 * refuses.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.ui.LoginUI
import app.latestToast
import app.token
import app.waitUntil
import backend.accountState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.netease.nimlib.NimCore
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.LoginForPhonePresenter
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.SelectSexActivity
import listener.LoginResponseListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Launches the phone login screen, taps device login and polls until a start is queued. The
     * intent is kept in a var because the onActivity lambda cannot return a value, and the
     * non-null assertion fails the test if no screen was started.
     */
    private fun deviceLogin(): Intent {
        var next: Intent? = null
        ActivityScenario.launch<LoginForPhoneActivity>(intentOf<LoginForPhoneActivity>()).onActivity { login ->
            login.viewBinding.btnDeviceLogin.performClick()
            // peekNextStartedActivity leaves the queue as it is, and nextStartedActivity then
            // takes the intent off it.
            waitUntil { shadowOf(login).peekNextStartedActivity() != null }
            next = shadowOf(login).nextStartedActivity
        }
        return next!!
    }

    @Test
    fun deviceLoginSignsInToBackendAndImSavesAndGoesOn() {
        backend
        newDeviceAccount()
        // a new account has no gender or name yet
        assertEquals(SelectSexActivity::class.java.name, deviceLogin().component!!.className)
        // The account is looked up by the id in the saved login, so a missing save or an unknown
        // id fails here on a null assertion.
        val account = backend.accounts[savedLogin()!!.data.user.id]!!
        assertEquals(MyApplication.getDeviceId(), account.deviceId)
        assertEquals(account.token, savedLogin()!!.token)
        assertEquals(account.user["imUsername"], NimCore.account)

        // Setting a nickname and gender at the backend, outside the app, is what sends the second
        // device login on this device past SelectSexActivity to MainActivity.
        Client.call("POST", "user", account.token, "nickname=Dan&gender=M")
        assertEquals(MainActivity::class.java.name, deviceLogin().component!!.className)
        assertEquals(account.id, savedLogin()!!.data.user.id) // the same device, the same account
    }

    @Test
    fun theOtherLoginScreenSignsTheDeviceInToo() {
        backend
        newDeviceAccount()
        ActivityScenario.launch<LoginUI>(intentOf<LoginUI>()).onActivity { login ->
            login.mViewBinding.btnDeviceLogin.performClick()
            waitUntil { shadowOf(login).peekNextStartedActivity() != null }
            assertStarted(login, MainActivity::class.java)
        }
        assertEquals(MyApplication.getDeviceId(), backend.accounts[savedLogin()!!.data.user.id]!!.deviceId)
    }

    @Test
    fun googleLoginGoesThroughTheSignInServiceAndItsFailureShowsAToast() {
        backend
        ActivityScenario.launch<LoginForPhoneActivity>(intentOf<LoginForPhoneActivity>()).onActivity { login ->
            login.viewBinding.btnGoogleLogin.performClick()
            val signIn = shadowOf(login).nextStartedActivity
            // The cancelled result answers the sign-in request. Later the OK result answers that
            // same request again, after a sign-in account has been queued.
            shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null)
            waitUntil { latestToast() == login.getString(R.string.a54) }

            GoogleSignIn.nextAccount = GoogleSignInAccount("g-1", "google-token-1", displayName = "Gina",
                photoUrl = Uri.parse("https://pics.example/gina.png"))
            shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, Intent())
            waitUntil { shadowOf(login).peekNextStartedActivity() != null }
            val next = assertStarted(login, SelectSexActivity::class.java)
            assertEquals("Gina", next.getStringExtra("nickName"))
            assertEquals("https://pics.example/gina.png", next.getStringExtra("avatarPath"))
        }
        // The backend's google map ties the sign-in token to the account the app saved, which
        // shows the token reached the backend.
        assertEquals(backend.accountState.google["google-token-1"], savedLogin()!!.data.user.id)
    }

    @Test
    fun aRefusedLoginShowsTheServersMessage() {
        backend
        var succeeded: Boolean? = null
        LoginForPhonePresenter(object : LoginResponseListener {
            override fun onLoginResponse(succeed: Boolean, message: String, avatarPath: String?, nickName: String?) {
                succeeded = succeed
            }
        }).deviceLogin("not a signed body")
        waitUntil { succeeded != null }
        assertFalse(succeeded!!)
        assertEquals("Bad request", latestToast())
    }
}
