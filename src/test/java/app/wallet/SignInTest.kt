package app.wallet

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.ui.SignInUI
import app.dataOf
import app.signIn
import app.token
import app.waitUntil
import backend.Backend
import backend.gold
import com.syveza.app.mvp.view.dialog.AwardDialogBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** A VIP user's calendar and awards; today's check-in gives its award once, a second one is refused. */
    @Test
    fun vipChecksInOnceADay() {
        backend
        val me = signIn("sign-in-device")
        val pay = dataOf(Client.call("POST", "payment/buyVip", me.token, "priceId=11&channelId=2"))
        Client.call("POST", "payment/page", body = "paymentId=${(pay["paymentId"] as Double).toLong()}")
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignInUI::class.java)
        ActivityScenario.launch<SignInUI>(intent).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                waitUntil { b.signRecyclerView.adapter?.itemCount == 7 }
                assertEquals(ui.getString(R.string.ui_sign_in), b.btnSignIn.text.toString())
                b.btnSignIn.performClick()
                waitUntil { ui.supportFragmentManager.fragments.any { it is AwardDialogBuilder } }
                assertEquals(ui.getString(R.string.ui_signed_in), b.btnSignIn.text.toString())
                assertEquals("1", b.tvDayCount.text.toString())
            }
        }
        assertEquals(true, backend.gold(me.data.user.id) > 0)
        assertEquals(409.0, Backend.asMap(Client.call("POST", "checkIn/vip", me.token, ""))["code"])
    }
}
