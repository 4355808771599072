/*
 * Checks that VipUI shows the price loaded from the backend and grants VIP only after a purchase
 * is placed. An unpaid pass through the pay flow must leave isVip false. The test then calls
 * BillingClient.placePurchase and expects the success toast, VIP on the backend and the screen
 * finishing.
 */
package app.wallet

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.ui.VipUI
import app.dataOf
import app.signIn
import app.token
import app.waitUntil
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipTest {

    /**
     * Reads isVip from the backend's GET user answer rather than from the app, so the assertions
     * check what the server recorded. The raw value is returned, and JSON booleans compare equal
     * to true or false.
     */
    private fun isVip(token: String) = (dataOf(Client.call("GET", "user", token))["user"] as Map<*, *>)["isVip"]

    /** VipUI: the price from the backend; an unpaid subscription flow grants nothing, a paid one grants VIP. */
    @Test
    fun vipIsGrantedOnlyForAPaidSubscription() {
        backend
        val me = signIn("vip-device")
        val intent = Intent(ApplicationProvider.getApplicationContext(), VipUI::class.java).putExtra("key_data", "from=test")
        ActivityScenario.launch<VipUI>(intent).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvPrice1.text.toString() == "$9.99" }
                ui.mViewBinding.btnPay.performClick()
                // The a6n toast marks the flow ending without payment. isVip is checked only after
                // it appears, so that nothing is pending.
                waitUntil { toastText() == ui.getString(R.string.a6n) }
                assertEquals(false, isVip(me.token))

                BillingClient.placePurchase("vip_month")
                waitUntil { toastText() == ui.getString(R.string.a6q) }
                assertEquals(true, isVip(me.token))
                // Once VIP is granted, the screen closes itself.
                assertEquals(true, ui.isFinishing)
            }
        }
    }
}
