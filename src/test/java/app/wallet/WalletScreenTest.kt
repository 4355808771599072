/*
 * Exercises WalletUI's recharge paths against the backend. Some tests launch the wallet directly;
 * others open it from the main screen's me tab, so MainActivity lives beneath it. pick drives the
 * shared first steps: choose the first package, then a channel in RechargePayTypeDialog. Google
 * Play payments are completed with BillingClient.placePurchase. The card channel is completed by
 * posting the payment page's query to the backend and resuming the wallet, which makes it ask for
 * the pay status.
 */
package app.wallet

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.ui.WalletUI
import app.main.nextStarted
import app.main.tab
import app.signIn
import app.waitUntil
import backend.gold
import backend.wallets
import com.android.billingclient.api.BillingClient
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A phone of today's height, so the packages under the banner show. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {

    /**
     * The direct launch: the wallet has no main screen beneath it.
     */
    private fun launch() = ActivityScenario.launch<WalletUI>(
        Intent(ApplicationProvider.getApplicationContext(), WalletUI::class.java).putExtra("key_param", "from=test"))

    /** The wallet as the main screen's me tab opens it, the main screen beneath; [ready] runs first, on the main screen. */
    private fun overTheMainScreen(ready: () -> Unit = {}, block: (WalletUI) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            ready()
            // ready has already run by this point, so any state it waited for is in place before
            // the me tab opens.
            main.onActivity {
                it.findViewById<View>(R.id.navMy).performClick()
                // Tab index 4 is MyFragment. Its wallet item starts WalletUI through an intent,
                // which nextStarted hands back.
                it.tab<MyFragment>(4).mViewBinding.itemWallet.performClick()
            }
            // The wallet's scenario is nested inside the main one, so it closes first and the main
            // screen stays alive for the whole block.
            ActivityScenario.launch<WalletUI>(nextStarted()!!).use { it.onActivity(block) }
        }

    /** Picks the first coin package, then the channel at channelIndex (0 Google Play, 1 card). */
    private fun pick(ui: WalletUI, channelIndex: Int) {
        val list = ui.mViewBinding.rvWalletRecharge
        // The package list is laid out after its data arrives, so the first view holder may not
        // exist yet.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The condition assigns channels only after the dialog's view exists (&& short-circuits).
        // When the wait ends, channels has therefore been set.
        lateinit var channels: RecyclerView
        waitUntil {
            val dialog = ui.supportFragmentManager.fragments.filterIsInstance<RechargePayTypeDialog>().firstOrNull()
            dialog?.view != null && dialog.viewBinding.rechargeView.also { channels = it }
                .findViewHolderForAdapterPosition(channelIndex) != null
        }
        // Clicking the channel starts that channel's payment path: Google Play billing for 0, a
        // web page for 1.
        channels.findViewHolderForAdapterPosition(channelIndex)!!.itemView.performClick()
    }

    /** Balance and packages from the backend; Google Play: unpaid credits nothing, a paid purchase is verified and credited. */
    @Test
    fun googlePlayRechargeCreditsOnlyAPaidPurchase() {
        backend
        val me = signIn("wallet-google")
        launch().use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvWalletGold.text.toString() == "0" }
                // The banner shows only when the screen has room for it, which depends on the
                // qualifiers set on the class.
                assertEquals(View.VISIBLE, ui.mViewBinding.banner.visibility)
                pick(ui, 0)
                waitUntil { toastText() == ui.getString(R.string.a6n) }
                // Nothing may be credited before payment, yet an order for this user must already
                // exist in the backend's order list.
                assertEquals(0L, backend.gold(me.data.user.id))
                assertTrue(backend.wallets.orders.values.any { it.first == me.data.user.id })

                // Once placePurchase is called, the test expects the purchase to be verified, 100
                // coins shown and the a6q toast.
                BillingClient.placePurchase("coins_100")
                waitUntil { ui.mViewBinding.tvWalletGold.text.toString() == "100" }
                assertEquals(ui.getString(R.string.a6q), toastText())
            }
        }
    }

    /** The main screen beneath keeps a wallet of its own that handles the purchase too: the wallet still reports it paid. */
    @Test
    fun aPurchaseInTheWalletOverTheMainScreenIsReportedPaid() {
        backend
        signIn("wallet-over-main")
        overTheMainScreen { ui ->
            pick(ui, 0)
            waitUntil { toastText() == ui.getString(R.string.a6n) }
            BillingClient.placePurchase("coins_100")
            // the paid user's check-in at the main screen's start may add its coins too
            waitUntil { (ui.mViewBinding.tvWalletGold.text.toString().toLongOrNull() ?: 0) >= 100 }
            assertEquals(ui.getString(R.string.a6q), toastText())
        }
    }

    /** VIP bought in the wallet's VIP dialog (the user config the main screen loaded offers it): the VIP banner goes. */
    @Test
    fun vipBoughtInTheWalletsVipDialogHidesTheVipBanner() {
        backend
        signIn("wallet-vip")
        // The VIP banner page exists only once the user config is loaded. waitAdvancing runs on
        // the main screen before the wallet opens, and it lets the looper clock advance so that
        // the config request completes.
        overTheMainScreen({ waitAdvancing { MyApplication.getInstance().userConfig != null } }) { ui ->
            val banner = ui.mViewBinding.banner
            // ViewPager2's first child is its internal RecyclerView, so the holder of the page
            // currently shown is looked up there.
            val page = { (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.viewPager2.currentItem) }
            waitUntil { page() != null }
            page()!!.itemView.performClick()
            val dialog = { ui.supportFragmentManager.fragments.filterIsInstance<VipDialog>().firstOrNull() }
            // The dialog's price is filled in later than its view, so buy is clicked only after
            // both exist.
            waitUntil { dialog()?.view != null && dialog()!!.viewBinding.tvPrice.text.isNotEmpty() }
            dialog()!!.viewBinding.btnBuy.performClick()
            waitUntil { toastText() == ui.getString(R.string.a6n) }
            BillingClient.placePurchase("vip_month")
            waitUntil { banner.visibility == View.GONE }
        }
    }

    /** Another channel opens its payment page; back on the wallet, the pay status is asked and shown. */
    @Test
    fun cardRechargeOpensThePageAndIsCheckedOnReturn() {
        backend
        val me = signIn("wallet-card")
        launch().use { scenario ->
            lateinit var url: String
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvWalletGold.text.toString() == "0" }
                pick(ui, 1)
                // peekNextStartedActivity leaves the intent in place; nextStartedActivity on the
                // next line consumes it.
                waitUntil { shadowOf(ui).peekNextStartedActivity() != null }
                val page = shadowOf(ui).nextStartedActivity
                assertEquals(WebActivity::class.java.name, page.component!!.className)
                url = page.getStringExtra("url")!!
            }
            // Posting the page URL's query as the form body plays the part of paying on the web
            // page.
            Client.call("POST", "payment/page", body = url.substringAfter('?'))
            // Moving to STARTED pauses the resumed wallet, and moving to RESUMED then runs its
            // resume again. That is where it asks for the pay status.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvWalletGold.text.toString() == "100" }
                assertEquals(ui.getString(R.string.a6q), toastText())
            }
        }
        assertEquals(100L, backend.gold(me.data.user.id))
    }
}
