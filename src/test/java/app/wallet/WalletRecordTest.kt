/*
 * Checks that WalletRecordUI loads the coin log 20 rows at a time. Twenty-one payments make one
 * row more than a page, so the second page must add exactly one row.
 */
package app.wallet

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.backend
import app.pay
import app.cylatix.syveza.ui.WalletRecordUI
import app.signIn
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletRecordTest {

    /** The coin log from the backend, a page of 20 at a time: a load-more brings the 21st row. */
    @Test
    fun coinLogIsPaged() {
        backend
        val me = signIn("record-device")
        // 21 is one more than the page size of 20, so exactly one row is left for the load-more.
        repeat(21) {
            pay(me, "rechargeV2/submit", 1)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), WalletRecordUI::class.java)
        ActivityScenario.launch<WalletRecordUI>(intent).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.mWalletRecordAdapter.items?.size == 20 }
                // The test expects row 0 to carry an amount of 100.
                assertEquals(100, ui.mWalletRecordAdapter.items!![0].amount)
                ui.mViewBinding.smartRefreshLayout.autoLoadMore()
                // The load-more runs through the refresh layout's posted work, so the main
                // looper's clock has to advance. waitAdvancing does that.
                waitAdvancing { ui.mWalletRecordAdapter.items?.size == 21 }
            }
        }
    }
}
