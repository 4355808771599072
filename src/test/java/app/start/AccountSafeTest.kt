/*
 * Robolectric test of the account safety screen. It signs in, waits for the login methods to load,
 * then binds a Google account by answering the started sign-in activity with a preset account. It
 * checks the change on screen and in the backend's account state. Then it taps the phone, password
 * and delete rows and checks the activity and type extra each one starts.
 */
package app.start

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.ui.DeleteAccountUI
import app.signIn
import app.waitUntil
import backend.accountState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.syveza.app.mvp.ui.activity.AccountSafeActivity
import com.syveza.app.mvp.ui.activity.InputPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountSafeTest {

    @Test
    fun showsTheLoginMethodsBindsGoogleAndOpensTheChanges() {
        // The id is kept to check the Google binding at the backend.
        val id = signIn("account-safe").data.user.id
        ActivityScenario.launch<AccountSafeActivity>(intentOf<AccountSafeActivity>()).onActivity { screen ->
            val b = screen.mViewBinding
            // The initial load is marked by tvGoogle showing R.string.a6c.
            waitUntil { b.tvGoogle.text.toString() == screen.getString(R.string.a6c) }

            // The preset account is what the sign-in flow hands back next.
            GoogleSignIn.nextAccount = GoogleSignInAccount("g-2", "google-token-2")
            b.itemGoogle.performClick()
            val signIn = shadowOf(screen).nextStartedActivity
            // Answering the started sign-in activity with RESULT_OK completes the bind flow.
            shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, Intent())
            waitUntil { b.tvGoogle.text.toString() == "google-token-2" }
            assertFalse(b.itemGoogle.isEnabled)
            // The backend must map the Google token to this user's id, and the label and the
            // disabled row must reflect the bind.
            assertEquals(id, backend.accountState.google["google-token-2"])

            b.itemPhone.performClick()
            // assertStarted returns the started intent; the phone row must pass type 3.
            assertEquals(3, assertStarted(screen, InputPhoneActivity::class.java).getIntExtra("type", -1))
            b.itemPwd.performClick() // no phone yet: the number is asked first
            // The password row falls back to InputPhoneActivity, but with type 4.
            assertEquals(4, assertStarted(screen, InputPhoneActivity::class.java).getIntExtra("type", -1))
            b.itemDeleteAccount.performClick()
            assertStarted(screen, DeleteAccountUI::class.java)
        }
    }
}
