package app.wallet

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.Client
import app.backend
import app.cylatix.call.R
import app.cylatix.syveza.dialog.BuyVipDialog
import app.cylatix.syveza.dialog.CoinDialog
import app.cylatix.syveza.dialog.RechargeSignInDialog
import app.cylatix.syveza.ui.SignInUI
import app.dataOf
import app.main.nextStarted
import app.main.pass
import app.signIn
import app.token
import app.waitUntil
import backend.gold
import backend.sockets
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.MatchStartActivity
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import app.cylatix.syveza.dialog.VipSpecialOfferDialog
import android.content.Intent
import com.syveza.app.mvp.view.dialog.VipSignDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import com.blankj.utilcode.util.SPUtils
import config.SpConfig
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The dialogs the main screen opens for the wallet: the recharge check-in, the VIP nudge, bonus and check-in. */
@RunWith(RobolectricTestRunner::class)
class MainWalletDialogsTest {

    /** Pays on the card's page for a coin package (priceId 1) or VIP (11), as another device would. */
    private fun pay(me: LoginBean, path: String, priceId: Int) {
        val pay = dataOf(Client.call("POST", path, me.token, "priceId=$priceId&channelId=2"))
        Client.call("POST", "payment/page", body = "paymentId=${(pay["paymentId"] as Double).toLong()}")
    }

    /**
     * A fresh install: blankj's SPUtils keeps its preferences in a static cache that outlives a
     * test, so an earlier test's check-in would read as this device's.
     */
    @Before
    fun freshInstall() = SPUtils.getInstance(SpConfig.spName()).clear()

    private inline fun <reified T> FragmentActivity.dialog(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun aPaidUserChecksInAtStartSeesTodaysAndTomorrowsRewardsAndIsOfferedVipTwoMinutesLater() {
        backend
        val me = signIn("main-recharge-check-in")
        pay(me, "rechargeV2/submit", 1)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitAdvancing { main.dialog<RechargeSignInDialog>()?.view != null } // the config is asked 3 s after the start
                val shown = main.dialog<RechargeSignInDialog>()!!.viewBinding
                assertEquals(main.getString(R.string.cw, "20"), shown.tvTodayCoin.text.toString())
                assertEquals(main.getString(R.string.cw, "30"), shown.tvTomorrowCoin.text.toString())
                assertEquals(View.VISIBLE, shown.style1.visibility)
                assertEquals(120L, backend.gold(me.data.user.id))

                assertEquals(null, main.dialog<BuyVipDialog>())
                pass(Duration.ofMinutes(2))
                waitUntil { main.dialog<BuyVipDialog>() != null }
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
                waitUntil { main.dialog<CoinDialog>() == null }
            }
        }
    }

    @Test
    fun aVipUserIsAskedAtStartToCheckInWhichOpensTheCheckIn() {
        backend
        val me = signIn("main-vip-sign")
        pay(me, "payment/buyVip", 11)
        signIn("main-vip-sign") // the login now says VIP
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitAdvancing { main.dialog<VipSignDialog>()?.view != null }
                main.dialog<VipSignDialog>()!!.viewBinding.tvSure.performClick()
                assertEquals(SignInUI::class.java.name, nextStarted()!!.component!!.className)
                assertFalse(main.dialog<BuyVipDialog>() != null)
            }
        }
    }

    /** A recharge closed unpaid (here the one matching opens without coins) offers VIP; closing the offer ends matching. */
    @Test
    fun aRechargeClosedUnpaidOffersVipWhoseUnpaidBuyIsToldAndWhoseCloseEndsTheMatching() {
        backend
        signIn("offer-device")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitAdvancing { MyApplication.getInstance().userConfig != null }
                val match = Robolectric.buildActivity(MatchStartActivity::class.java,
                    Intent(main, MatchStartActivity::class.java).putExtra("isStartMatch", true)).setup()
                var opened: Intent? = null
                waitUntil { opened = nextStarted()?.takeIf { it.component?.className == RechargeDialogUI::class.java.name }; opened != null }
                val recharge = Robolectric.buildActivity(RechargeDialogUI::class.java, opened).setup()
                recharge.get().mViewBinding.emptyView.performClick()
                recharge.pause().stop().destroy()

                val offer = { match.get().dialog<VipSpecialOfferDialog>() }
                waitUntil { offer()?.view != null && offer()!!.viewBinding.tvPrice.text.toString() == "$9.99" }
                offer()!!.viewBinding.btnBuy.performClick()
                waitUntil { toastText() == main.getString(R.string.a6n) }
                offer()!!.viewBinding.ivClose.performClick()
                waitUntil { match.get().isFinishing }
                match.pause().stop().destroy()
            }
        }
    }

}
