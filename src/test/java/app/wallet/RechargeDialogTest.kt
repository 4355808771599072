/*
 * Opens RechargeDialogUI with key_type 1 and a trace, picks the first package and its first pay
 * channel, and completes a billing purchase. It then closes the dialog and checks the result
 * posted on LiveDataBus under "recharge_dialog_result". The steps run in order. The channel dialog
 * is a fragment that appears only after a package is tapped, and the gold label changes only once
 * the purchase is credited.
 */
package app.wallet

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.signIn
import app.waitUntil
import com.android.billingclient.api.BillingClient
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RechargeDialogTest {

    /** The recharge dialog as chat, calls and gifts open it: a package, its channel picker, and the result on close. */
    @Test
    fun closingPostsWhetherARechargeWasPaid() {
        backend
        signIn("recharge-dialog-device")
        val intent = Intent(ApplicationProvider.getApplicationContext(), RechargeDialogUI::class.java)
            .putExtra("key_type", 1).putExtra("rechargeTrace", "from=im&position=test")
        ActivityScenario.launch<RechargeDialogUI>(intent).use { scenario ->
            scenario.onActivity { ui ->
                val b = ui.mViewBinding
                assertEquals(ui.getString(R.string.cr), b.tvCoinTitle.text.toString())
                // The package list fills after a load, so the test waits for a view holder before
                // it clicks.
                waitUntil { b.rvRechargeV2.findViewHolderForAdapterPosition(0) != null }
                b.rvRechargeV2.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                lateinit var channels: RecyclerView
                waitUntil {
                    val dialog = ui.supportFragmentManager.fragments.filterIsInstance<RechargePayTypeDialog>().firstOrNull()
                    // channels is set inside the wait so the dialog's list stays available after
                    // the loop ends.
                    dialog?.view != null && dialog.viewBinding.rechargeView.also { channels = it }
                        .findViewHolderForAdapterPosition(0) != null
                }
                channels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                // The purchase is placed only after this toast, the same order the wallet tests
                // use.
                waitUntil { toastText() == ui.getString(R.string.a6n) }
                BillingClient.placePurchase("coins_100")
                // The label shows the 100 coins just bought.
                waitUntil { b.tvRechargeV2DialogGold.text.toString() == "100" }

                b.emptyView.performClick()
                waitUntil { ui.isFinishing }
            }
        }
        // The bus value is read after the activity has finished. isPaySuccess is true because a
        // purchase was completed before the close.
        waitUntil { (LiveDataBus.with("recharge_dialog_result").value as? RechargeDialogResultEntity)?.isPaySuccess == true }
    }
}
