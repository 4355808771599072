/*
 * Robolectric tests of app start and navigation against the backend reached through Client. They
 * cover device login to the main screen and each tab, the splash loading config and the saved
 * user, falling back to the login screen, IM sign-in for a returning user, and the config
 * forbidding screenshots. walk launches a screen, acts on it and returns the intent that screen
 * started next; started reads the same from the long-lived main scenario. Saved logins are planted
 * under login_user_token before the splash runs.
 */
package app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.im
import app.chat.seedUser
import app.chat.send
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.syveza.app.mvp.ui.adapter.MessageAdapter
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.vm.SplashVM
import app.cylatix.syveza.fm.MatchFm
import app.cylatix.syveza.fm.message.MessageFm
import app.cylatix.syveza.ui.LoginUI
import app.cylatix.syveza.ui.SplashUI
import app.main.tab
import app.main.popularPage
import app.live.binding
import app.profile.texts
import app.cylatix.syveza.dialog.LiveStreamPreviewDialog
import app.cylatix.syveza.fm.VideoStreamDetailsFm
import app.cylatix.syveza.ui.LiveStreamUI
import app.cylatix.syveza.ui.RechargeFeedbackUI
import app.cylatix.syveza.ui.VideoStreamDetailsUI
import app.cylatix.syveza.ui.WalletUI
import app.cylatix.syveza.ui.ai.AIChatUI
import app.cylatix.syveza.ui.ai.AIConversationUI
import app.cylatix.syveza.ui.ai.AIDetailUI
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import app.start.intentOf
import backend.config
import com.base.common.base.BaseApplication
import com.google.gson.Gson
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.fragment.DynamicFragment
import com.syveza.app.mvp.ui.fragment.FateFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.SpUtils

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Launches [intent], lets [act] run on the screen, and hands back the screen it started next. */
    private fun walk(intent: Intent, act: (Activity) -> Unit = {}): Intent {
        // Set inside onActivity and read after the scenario closes, so the started intent outlives
        // the closed screen.
        var next: Intent? = null
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            scenario.onActivity { screen ->
                act(screen)
                // The screen stays open until its own work starts the next screen. peek leaves the
                // entry in place for the read below.
                waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
                next = shadowOf(screen).nextStartedActivity
            }
        }
        // The !! turns a missing next screen into a test failure.
        return next!!
    }

    /** The screen the scenario's screen started last. */
    private fun ActivityScenario<MainActivity>.started(): Intent {
        var next: Intent? = null
        // Consumes the main screen's latest start, so the next call sees only starts made after
        // this one.
        onActivity { next = shadowOf(it).nextStartedActivity }
        return next!!
    }

    /** The screen the splash goes on to. */
    private fun afterSplash(): String = walk(launcherIntent()).component!!.className!!

    /**
     * The device's account gets a nickname first, so the me tab can show which account signed in.
     */
    @Test
    fun theAppWalksFromTheLauncherThroughTheDeviceLoginToTheMainScreenAndEachOfItsTabs() {
        // Evaluated before the requests below.
        backend
        // this device signed up before: its account has a gender and a name
        Client.call("POST", "user", Gson().fromJson(Client.deviceLogin(MyApplication.getDeviceId()), LoginBean::class.java).token,
            "nickname=Walker&gender=M")

        // The splash leads to the login screen here.
        val login = walk(launcherIntent())
        assertEquals(LoginForPhoneActivity::class.java.name, login.component!!.className)
        // The device-login button must lead straight to the main screen.
        val main = walk(login) { (it as LoginForPhoneActivity).viewBinding.btnDeviceLogin.performClick() }
        assertEquals(MainActivity::class.java.name, main.component!!.className)

        // One MainActivity stays open for the rest of the test, and later steps take the screens
        // it starts through started().
        ActivityScenario.launch<MainActivity>(main).use { scenario ->
            scenario.onActivity { screen ->
                val pager = screen.findViewById<ViewPager2>(R.id.viewPage)
                // Each nav button is paired with the fragment class its page must show.
                val tabs = listOf(R.id.navMatch to MatchFm::class.java, R.id.navDynamic to DynamicFragment::class.java,
                    R.id.navMessage to MessageFm::class.java, R.id.navMy to MyFragment::class.java, R.id.navHome to FateFragment::class.java)
                tabs.forEach { (nav, page) ->
                    screen.findViewById<View>(nav).performClick()
                    // A lambda, so every read fetches the pager's current page afresh.
                    val shown = { screen.tab<Fragment>(pager.currentItem) }
                    // Waits for the page fragment to resume before checking its class and
                    // visibility.
                    waitUntil { shown().lifecycle.currentState == Lifecycle.State.RESUMED }
                    assertEquals(page, shown().javaClass)
                    assertTrue(shown().requireView().isShown)
                }
                // the signed-in account is the one the me tab shows
                waitUntil { screen.tab<MyFragment>(4).mViewBinding.tvNickname.text == "Walker" }
            }
            // the home tab's bar opens the live list, and the list a room
            scenario.onActivity { it.findViewById<View>(R.id.tab_live).performClick() }
            // Opens the live list, waits until the seeded host's name appears in it, and taps the
            // first row. The room intent that row starts is launched next.
            val room = walk(scenario.started()) { (it as LiveStreamUI).mViewBinding.rechargeView.apply { waitUntil { "Anna" in texts() } }.binding(0).root.performClick() }
            // The room's first page fragment is found under the ViewPager2 tag f0 and must show
            // the host's nickname.
            ActivityScenario.launch<VideoStreamDetailsUI>(room).use { rooms ->
                rooms.onActivity { ui -> waitUntil { (ui.supportFragmentManager.findFragmentByTag("f0") as VideoStreamDetailsFm?)?.mViewBinding?.tvNick?.text?.toString() == "Anna" } }
            }
            // the messages tab's header opens the AI characters, a character its profile and that its chat
            scenario.onActivity { screen ->
                screen.findViewById<View>(R.id.navMessage).performClick()
                // The header holds two entries once loaded, and the second must be the AI chat
                // entry.
                waitUntil { screen.findViewById<ViewGroup>(R.id.ti)?.childCount == 2 }
                screen.findViewById<ViewGroup>(R.id.ti).getChildAt(1).apply { assertTrue("AI chat" in texts()) }.performClick()
            }
            // Row 1 of the AI character list is tapped once the character's name has appeared.
            val detail = walk(scenario.started()) { (it as AIConversationUI).mViewBinding.recyclerView.apply { waitUntil { "Leo" in texts() } }.binding(1).root.performClick() }
            // The chat button is pressed only after the profile's name has loaded.
            val chat = walk(detail) { (it as AIDetailUI).apply { waitUntil { mViewBinding.tvName.text.toString() == "Leo" } }.mViewBinding.btnChat.performClick() }
            // The chat opens for the character with id 2, passed as the key_id extra.
            assertEquals(AIChatUI::class.java.name to 2L, chat.component!!.className to chat.getLongExtra("key_id", 0))
            // a live host's card shows the live's preview, whose call button dials the host
            scenario.onActivity { screen ->
                screen.findViewById<View>(R.id.navHome).performClick()
                // The first card of the home tab's popular list is tapped once it is bound.
                val cards = screen.popularPage.mViewBinding.recyclerView
                waitUntil { cards.findViewHolderForAdapterPosition(0) != null }
                cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                // The preview is a dialog fragment, found among the activity's fragments by type.
                val preview = { screen.supportFragmentManager.fragments.filterIsInstance<LiveStreamPreviewDialog>().firstOrNull() }
                waitUntil { preview()?.view?.texts()?.contains("Anna") == true }
                preview()!!.viewBinding.btnCall.performClick()
                // The call screen is started from the main activity itself, so it is read from
                // that activity's shadow. Its userId extra must be the seeded host's account id.
                val call = shadowOf(screen).nextStartedActivity
                assertEquals(VideoCallActivity::class.java.name to backend.accountFor("seed-Anna").id, call.component!!.className to call.getLongExtra("userId", 0))
            }
            // the wallet opens the recharge feedback
            scenario.onActivity { screen ->
                screen.findViewById<View>(R.id.navMy).performClick()
                // Page 4 is the me tab, as in the nickname check above.
                screen.tab<MyFragment>(4).mViewBinding.itemWallet.performClick()
            }
            // The wallet is started from the main screen, and its recharge-feedback link must open
            // the feedback screen.
            val feedback = walk(scenario.started()) { (it as WalletUI).mViewBinding.tvRechargeFeedback.performClick() }
            assertEquals(RechargeFeedbackUI::class.java.name, feedback.component!!.className)
        }
    }

    @Test
    fun launcherSplashLoadsConfigAndSavedUserFromBackendThenTheMainScreen() {
        // A device login made directly against the backend and saved as the stored login, so the
        // splash treats the app as signed in.
        val login = Client.deviceLogin("start-device")
        SpUtils.putString("login_user_token", login)
        val userId = Gson().fromJson(login, LoginBean::class.java).data.user.id

        ActivityScenario.launch<SplashUI>(launcherIntent()).use { scenario ->
            scenario.onActivity { splash ->
                val vm = ViewModelProvider(splash)[SplashVM::class.java]
                // Waits only for the user result. The config result is asserted right after, so it
                // must be in by then.
                waitUntil { vm.userLiveData.value != null }
                assertTrue(vm.systemConfigLiveData.value!!.isSuccess)
                assertTrue(vm.userLiveData.value!!.isSuccess)
                assertEquals(userId, vm.userLiveData.value!!.data!!.user.id)
                assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun withoutASavedLoginOrWithOneTheBackendNoLongerKnowsTheLoginScreenOpens() {
        // On a first run with nothing saved, the splash opens the login screen.
        backend
        assertEquals(LoginForPhoneActivity::class.java.name, afterSplash())
        val login = Client.deviceLogin("start-gone")
        // The account is unregistered on the backend, and its now-unknown login is saved. The
        // splash must still fall back to the login screen.
        Client.call("POST", "user/unregister", Gson().fromJson(login, LoginBean::class.java).token, "")
        SpUtils.putString("login_user_token", login)
        assertEquals(LoginForPhoneActivity::class.java.name, afterSplash())
    }

    @Test
    fun aReturningUserIsSignedInToTheImServiceWhenTheAppStartsAndTakesMessagesOnTheMainScreen() {
        backend
        // Another account, which messages this user below.
        val other = seedUser("Returning")
        val me = Gson().fromJson(Client.deviceLogin("start-returning"), LoginBean::class.java)
        // The login is saved as the serialised LoginBean.
        SpUtils.putString("login_user_token", Gson().toJson(me))
        // Signs out of the IM service before the restart below, so any IM session afterwards must
        // come from the app's own start.
        NIMClient.getService(AuthService::class.java).logout()
        MyApplication.getInstance().onCreate() // the app's process starts again, with the saved login and no IM session

        // The screen the splash starts next is launched as the main screen.
        ActivityScenario.launch<MainActivity>(walk(launcherIntent())).use { scenario ->
            scenario.onActivity { screen ->
                other.send(me, "welcome back")
                // After one message, the unread badge must show 1.
                val badge = screen.findViewById<TextView>(R.id.tvMessageTips)
                waitUntil { badge.visibility == View.VISIBLE && badge.text == "1" }
                screen.findViewById<View>(R.id.navMessage).performClick()
                // The message adapter's rows are read afresh on each poll, and they must hold
                // exactly the sender's IM account.
                val rows = { (screen.tab<MessageFm>(3).view?.findViewById<RecyclerView>(R.id.zw)?.adapter as MessageAdapter?)?.data }
                waitUntil { rows()?.map { it.contactId } == listOf(other.im) }
            }
        }
    }

    @Test
    fun theConfigCanForbidScreenshotsOfTheScreensAfterTheSplash() {
        // Snapshots are turned off in the backend's config before the splash loads it.
        backend.config.allowSnapshot = false
        try {
            SpUtils.putString("login_user_token", Client.deviceLogin("start-secure"))
            // Both the screen after the splash and the login screen must carry FLAG_SECURE.
            listOf(walk(launcherIntent()), intentOf<LoginUI>()).forEach { intent ->
                ActivityScenario.launch<Activity>(intent).use { scenario ->
                    scenario.onActivity {
                        // The infix and binds tighter than !=, so this tests the FLAG_SECURE bit.
                        assertTrue(it.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
                    }
                }
            }
        } finally {
            // Restores both the backend's setting and BaseApplication's, even when an assertion
            // above fails, so later tests run with screenshots allowed.
            backend.config.allowSnapshot = true
            BaseApplication.setAllowSnapshot(true)
        }
    }
}
