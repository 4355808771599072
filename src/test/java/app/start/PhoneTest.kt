/*
 * Walks InputPhoneActivity and LoginActivity in two modes chosen by the "type" extra: 3 for
 * binding a phone and 4 for setting a password. Each test checks the result in the backend's
 * account state. The first screen takes a region code and a number and starts LoginActivity with
 * type, phone and phoneCode. LoginActivity submits the SMS code that the backend recorded and
 * finishes when the backend accepts it. The backend keys its codes and phones by the plus sign,
 * the region code, a space and the number.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.backend
import app.cylatix.call.R
import app.signIn
import app.waitUntil
import backend.accountState
import com.sahooz.library.countrypicker.PickActivity
import com.syveza.app.mvp.ui.activity.InputPhoneActivity
import com.syveza.app.mvp.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneTest {

    @Test
    fun bindingAPhoneSendsTheCodeThenTheCodeBindsIt() {
        val id = signIn("phone-bind").data.user.id
        var next: Intent? = null
        ActivityScenario.launch<InputPhoneActivity>(intentOf<InputPhoneActivity>().putExtra("type", 3)).onActivity { screen ->
            // the region comes from the locale (en-US), then from the picker
            assertEquals("+1", screen.findViewById<TextView>(R.id.aba).text.toString())
            // Tapping the region label opens the country picker. Its result carries the country
            // "bra", and the label then reads "+55".
            screen.findViewById<TextView>(R.id.aba).performClick()
            val pick = assertStarted(screen, PickActivity::class.java)
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("country", "bra"))
            assertEquals("+55", screen.findViewById<TextView>(R.id.aba).text.toString())

            screen.findViewById<TextView>(R.id.fe).performClick() // no number: nothing is asked
            // peek leaves the queue as it is, so the later assertStarted still sees the first real
            // start.
            assertNull(shadowOf(screen).peekNextStartedActivity())
            screen.findViewById<EditText>(R.id.jv).setText("11987654321")
            screen.findViewById<TextView>(R.id.fe).performClick()
            waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
            next = assertStarted(screen, LoginActivity::class.java)
        }
        // phoneCode is passed without its plus sign, while the backend's maps use "+55
        // 11987654321".
        assertEquals(listOf(3, "11987654321", "55"), next!!.run { listOf(getIntExtra("type", -1), getStringExtra("phone"), getStringExtra("phoneCode")) })
        // The code comes from the backend's record of the SMS it sent. That is the only way the
        // test can know it.
        val code = backend.accountState.smsCodes["+55 11987654321"]!!

        ActivityScenario.launch<LoginActivity>(next).onActivity { screen ->
            screen.findViewById<EditText>(R.id.et_code).setText(code)
            screen.findViewById<TextView>(R.id.fe).performClick()
            waitUntil { screen.isFinishing }
        }
        // A successful bind maps the full phone key to the signed-in account's id.
        assertEquals(id, backend.accountState.phones["+55 11987654321"])
    }

    @Test
    fun settingAPasswordChecksThePhoneThenSetsItWithACode() {
        val id = signIn("phone-password").data.user.id
        // The phone is registered to this account first, because the password mode checks the
        // phone before it moves on.
        backend.accountState.phones["+1 5550100"] = id
        var next: Intent? = null
        ActivityScenario.launch<InputPhoneActivity>(intentOf<InputPhoneActivity>().putExtra("type", 4)).onActivity { screen ->
            screen.findViewById<EditText>(R.id.jv).setText("5550100")
            screen.findViewById<TextView>(R.id.fe).performClick()
            waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
            next = assertStarted(screen, LoginActivity::class.java)
        }
        assertEquals(4, next!!.getIntExtra("type", -1))
        ActivityScenario.launch<LoginActivity>(next).onActivity { screen ->
            screen.findViewById<android.view.View>(R.id.btn_send).performClick()
            waitUntil { backend.accountState.smsCodes["+1 5550100"] != null }
            screen.findViewById<EditText>(R.id.et_code).setText(backend.accountState.smsCodes["+1 5550100"])
            screen.findViewById<EditText>(R.id.jw).setText("secret1")
            screen.findViewById<TextView>(R.id.fe).performClick()
            waitUntil { screen.isFinishing }
        }
        assertEquals("secret1", backend.accountState.passwords[id])
    }
}
