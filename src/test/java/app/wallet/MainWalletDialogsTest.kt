/*
 * Runs MainActivity and MatchStartActivity against the backend and checks the wallet dialogs they
 * raise. These are the recharge check-in with the VIP nudge two minutes later, bonus coins after
 * buying VIP, the VIP check-in prompt, the offers shown when the recharge that matching opens is
 * closed unpaid, and the crediting of a purchase left unverified. Payments go through pay at the
 * backend or through BillingClient.placePurchase. Dialogs are found among the activity's fragments
 * by the dialog helper. Activities built with Robolectric are kept in screens and destroyed after
 * each test, and timed steps are driven with pass and waitAdvancing.
 */
package app.wallet

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.backend
import app.pay
import app.cylatix.call.R
import app.cylatix.syveza.dialog.BuyVipDialog
import app.cylatix.syveza.dialog.CoinDialog
import app.cylatix.syveza.dialog.RechargeSignInDialog
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.ui.SignInUI
import app.cylatix.syveza.ui.VipUI
import app.main.context
import app.main.nextStarted
import app.main.pass
import app.signIn
import app.waitUntil
import backend.gold
import backend.sockets
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.MatchStartActivity
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import app.cylatix.syveza.dialog.VipSpecialOfferDialog
import app.cylatix.syveza.dialog.FirstSpecialOfferDialog
import backend.wallets
import com.android.billingclient.api.BillingClient
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import android.content.Intent
import com.syveza.app.mvp.view.dialog.VipSignDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The dialogs the main screen opens for the wallet: the recharge check-in, the VIP nudge, bonus and check-in. */
@RunWith(RobolectricTestRunner::class)
class MainWalletDialogsTest {

    /**
     * Only activities built with Robolectric are kept here. Those launched with ActivityScenario
     * are closed by their use blocks.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** The screens close, so that none hears the next test's recharge result. */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Returns the first fragment of type T, or null when that dialog is not showing.
     */
    private inline fun <reified T> FragmentActivity.dialog(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun aPaidUserChecksInAtStartSeesTodaysAndTomorrowsRewardsAndIsOfferedVipTwoMinutesLater() {
        backend
        val me = signIn("main-recharge-check-in")
        // The recharge is paid before launch, so the account already has a payment when the main
        // screen loads.
        pay(me, "rechargeV2/submit", 1)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitAdvancing { main.dialog<RechargeSignInDialog>()?.view != null } // the config is asked 3 s after the start
                val shown = main.dialog<RechargeSignInDialog>()!!.viewBinding
                assertEquals(main.getString(R.string.cw, "20"), shown.tvTodayCoin.text.toString())
                assertEquals(main.getString(R.string.cw, "30"), shown.tvTomorrowCoin.text.toString())
                assertEquals(View.VISIBLE, shown.style1.visibility)
                // The balance is read from the backend rather than from the dialog.
                assertEquals(120L, backend.gold(me.data.user.id))
                // the first day's reward opens, then the next screen leads to the week's rewards
                shown.btnOpen.performClick()
                assertEquals(main.getString(R.string.cu, 20), shown.tvCoin1.text.toString())
                pass(Duration.ofMillis(1100))
                shown.btnOpen.performClick()
                assertEquals(View.VISIBLE, shown.style2.visibility)
                shown.btnOk2.performClick()
                // The check-in dialog counts as ready only once its list holds seven items.
                waitUntil { main.dialog<SignInDialog>()?.view != null && main.dialog<SignInDialog>()!!.viewBinding.rechargeView.adapter?.itemCount == 7 }

                assertEquals(null, main.dialog<BuyVipDialog>())
                // No VIP offer has appeared before the clock moves two minutes on.
                pass(Duration.ofMinutes(2))
                waitUntil { main.dialog<BuyVipDialog>()?.view != null }
                // Drains the starts queued so far, so the nextStarted after the tap returns the
                // VIP screen's intent.
                while (nextStarted() != null) Unit
                main.dialog<BuyVipDialog>()!!.viewBinding.btnBuy.performClick()
                assertEquals(VipUI::class.java.name, nextStarted()!!.component!!.className)
            }
        }
    }

    @Test
    fun vipBoughtOnTheMainScreenShowsItsBonusCoins() {
        backend
        val me = signIn("main-vip-bonus")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitUntil { backend.sockets.open.containsKey(me.data.user.id) }
                pay(me, "payment/buyVip", 11)
                waitUntil { main.dialog<CoinDialog>()?.view != null }
                val coin = main.dialog<CoinDialog>()!!
                assertEquals("+300", coin.viewBinding.tvCoin.text.toString())
                coin.viewBinding.tvConfig.performClick()
                // The tvConfig tap removes the dialog.
                waitUntil { main.dialog<CoinDialog>() == null }
            }
        }
    }

    @Test
    fun aVipUserIsAskedAtStartToCheckInWhichOpensTheCheckIn() {
        backend
        val me = signIn("main-vip-sign")
        pay(me, "payment/buyVip", 11)
        // Signing in again after the purchase refreshes the saved login before the main screen
        // starts.
        signIn("main-vip-sign") // the login now says VIP
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitAdvancing { main.dialog<VipSignDialog>()?.view != null }
                main.dialog<VipSignDialog>()!!.viewBinding.tvSure.performClick()
                assertEquals(SignInUI::class.java.name, nextStarted()!!.component!!.className)
                // A VIP user gets the check-in prompt and no buy-VIP dialog.
                assertFalse(main.dialog<BuyVipDialog>() != null)
            }
        }
    }

    /**
     * Matching without coins, as the match tab starts it, and the recharge it opens closed unpaid.
     * The main screen has loaded the user config (which decides the offer) and is closed.
     */
    private fun closeTheRechargeOfMatching(): MatchStartActivity {
        // The main screen is launched and closed only so that MyApplication holds the user config
        // when the match screen later decides which offer to show.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitAdvancing { MyApplication.getInstance().userConfig != null }
        }
        val match = Robolectric.buildActivity(MatchStartActivity::class.java,
            Intent(context, MatchStartActivity::class.java).putExtra("isStartMatch", true)).setup().also { screens.add(it) }
        var opened: Intent? = null
        // Polls the started intents and skips any that are not the recharge dialog, until it
        // appears.
        waitUntil { opened = nextStarted()?.takeIf { it.component?.className == RechargeDialogUI::class.java.name }; opened != null }
        val recharge = Robolectric.buildActivity(RechargeDialogUI::class.java, opened).setup()
        // The recharge is closed from its empty area without paying and then torn down, and this
        // close unpaid is what the match screen reacts to.
        recharge.get().mViewBinding.emptyView.performClick()
        recharge.pause().stop().destroy()
        return match.get()
    }

    /** A recharge closed unpaid (here the one matching opens without coins) offers VIP; closing the offer ends matching. */
    @Test
    fun aRechargeClosedUnpaidOffersVipWhoseUnpaidBuyIsToldAndWhoseCloseEndsTheMatching() {
        backend
        signIn("offer-device")
        val match = closeTheRechargeOfMatching()
        val offer = { match.dialog<VipSpecialOfferDialog>() }
        // The offer counts as ready once its price label is filled.
        waitUntil { offer()?.view != null && offer()!!.viewBinding.tvPrice.text.toString() == "$9.99" }
        offer()!!.viewBinding.btnBuy.performClick()
        // No purchase is placed, so the buy stops at the toast and the offer stays open for its
        // close button.
        waitUntil { toastText() == context.getString(R.string.a6n) }
        offer()!!.viewBinding.ivClose.performClick()
        waitUntil { match.isFinishing }
    }

    /** A VIP who never paid gets the first-recharge offer instead: its special package, paid with Google Play, keeps matching on. */
    @Test
    fun aVipWhoNeverPaidIsOfferedTheFirstRechargePackageWhichCreditsItsCoins() {
        backend
        val me = signIn("offer-first-recharge")
        // Makes the user VIP for one day with no payment on record, which is what turns the offer
        // into the first-recharge package.
        backend.wallets.vipUntil[me.data.user.id] = System.currentTimeMillis() + 86_400_000L
        val match = closeTheRechargeOfMatching()
        val offer = { match.dialog<FirstSpecialOfferDialog>() }
        waitUntil { offer()?.view != null && offer()!!.viewBinding.tvCoin.text.toString() == "1200" }
        assertEquals(null, match.dialog<VipSpecialOfferDialog>())
        offer()!!.viewBinding.btnBuy.performClick()
        waitUntil { toastText() == context.getString(R.string.a6n) }
        // Completing the purchase for this product credits it. The offer closes, and the success
        // toast and the wallet log entry follow.
        BillingClient.placePurchase("coins_1200")
        waitUntil { offer() == null }
        assertEquals(context.getString(R.string.a6q), toastText())
        assertTrue(backend.wallets.log[me.data.user.id]!!.any { it["amount"] == 1200L })
        // A paid offer leaves matching running, while closing the VIP offer ends it.
        assertFalse(match.isFinishing)
    }

    /** A purchase the backend could not verify (signed out) is verified, credited and consumed when the app next starts. */
    @Test
    fun aPurchaseLeftUnverifiedIsCreditedAndConsumedAtTheNextStart() {
        backend
        // The purchase is placed before anyone signs in, so the backend cannot tie it to a user
        // yet.
        val purchase = BillingClient.placePurchase("coins_100")
        val settled = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > settled } // any screen still listening is refused
        val me = signIn("main-pending-purchase")
        ActivityScenario.launch(MainActivity::class.java).use {
            // Polls until the backend has recorded the purchase token against the user who signed
            // in afterwards.
            waitUntil { backend.wallets.tokens[purchase.purchaseToken]?.second == me.data.user.id }
            var owned: List<String>? = null
            // Queries the owned purchases again until the token is gone from them, which shows it
            // was consumed.
            waitUntil {
                GooglePayRepository.getInstance().queryPurchases { _, list -> owned = list.map { it.purchaseToken } }
                owned?.contains(purchase.purchaseToken) == false
            }
        }
        assertTrue(backend.wallets.log[me.data.user.id]!!.any { it["amount"] == 100L }) // and the check-in it opens
    }
}
