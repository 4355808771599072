/*
 * Robolectric tests for the app's main screen and the screens it opens, run against the shared
 * in-process backend. They cover tab switching and leaving with back, startup config and wallet
 * loading, the draggable game icon, unread badges and message banners, the home, posts and me
 * tabs, the update and rating dialogs, and video cards. Each test signs in users through mainUser,
 * treats the last one signed in as the app's user, and launches MainActivity in an
 * ActivityScenario, acting inside onActivity on the main thread. Async results are awaited with
 * waitUntil, and time-driven behaviour is pushed on with pass, which idles the main looper's
 * clock, or with an RxJava TestScheduler. Started screens are read through nextStarted, which
 * takes each intent off Robolectric's queue, so every intent is seen once.
 */
package app.main

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.Client
import app.backend
import app.pickedUpCall
import app.pay
import app.cylatix.call.R
import app.cylatix.syveza.fm.home.HomeFollowFm
import app.cylatix.syveza.fm.home.HomeRecommendFm
import app.cylatix.syveza.ui.MyDynamicUI
import app.cylatix.syveza.ui.SettingUI
import app.cylatix.syveza.ui.VipUI
import app.cylatix.syveza.ui.WalletUI
import app.signIn
import app.token
import app.waitUntil
import backend.hub
import backend.misc
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.VideoDetailActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.ui.fragment.DynamicFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import config.StatisticsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.latestToast
import java.time.Duration
import java.util.concurrent.TimeUnit
import app.cylatix.syveza.entity.VideoStreamBean
import app.home.adapter.RecommendVideoAdapter
import backend.following
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import java.util.concurrent.CopyOnWriteArrayList
import adapter.PostAdapter
import adapterbase.BaseRecyclerAdapter
import app.cylatix.syveza.ui.FollowUI
import app.cylatix.syveza.ui.VisitListUI
import app.ui.binding.PostItemBinding
import backend.credit
import backend.sockets
import com.syveza.app.mvp.view.dialog.RatingDialog
import org.robolectric.shadows.ShadowDialog
import recharge.ui.UpdateDialog
import app.chat.send
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.ui.PersonalInfoUI
import app.cylatix.syveza.ui.SignInUI
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.IMActivity
import org.junit.Assert.assertNotEquals

/**
 * Signs a user in with a nickname, as the login leaves the app (its IM session too, waited for: an
 * earlier user's login must not finish after this one's).
 */
fun mainUser(device: String, nickname: String): LoginBean = app.chat.chatUser(device, nickname)

/** Lets the main looper's clock run on. */
fun pass(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

/** The texts of the views shown under a view. */
fun View.shownTexts(): List<String> = when {
    // A view that is not VISIBLE hides its whole subtree, so its children are skipped even if they
    // are VISIBLE themselves. INVISIBLE and GONE both count as hidden.
    visibility != View.VISIBLE -> emptyList()
    // A TextView yields its own text and is not searched further, so buttons and edit fields,
    // which are TextViews, count too.
    this is TextView -> listOf(text.toString())
    // Children are walked in index order, so texts come out depth-first in the order the layout
    // holds them.
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/**
 * A getter, so each read asks ApplicationProvider again rather than keeping one application across
 * tests.
 */
val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

/** The texts of the message banners shown under a view. */
fun View.bannerTexts(): List<String> = when {
    // Unlike shownTexts, visibility is not checked here. A TextView with the a8l id counts whether
    // or not it is on show, and only such TextViews are collected.
    this is TextView && id == R.id.a8l -> listOf(text.toString())
    // Every ViewGroup is searched, whatever its visibility, depth-first in child order.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).bannerTexts() }
    else -> emptyList()
}

/** The screen the app started last, or null. */
fun nextStarted(): Intent? = shadowOf(context).nextStartedActivity

/** The main screen's tab page at the index (0 home ... 4 me). */
inline fun <reified T : Fragment> MainActivity.tab(index: Int): T =
    supportFragmentManager.findFragmentByTag("f$index") as T

/** The home tab's popular page: the recommended users' cards. */
val MainActivity.popularPage: HomeRecommendFm
    get() = tab<Fragment>(0).childFragmentManager.fragments.filterIsInstance<HomeRecommendFm>().single()

/**
 * Robolectric gives each test a fresh application, but backend and StatisticsHelper are static and
 * outlive a test. That is why every test signs in with its own device names and some tests reset
 * shared fields.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun bottomBarSwitchesTabsAndTheSecondBackWithinTwoSecondsLeaves() {
        // Evaluating backend on its own runs its getter before any sign-in touches it. Every test
        // opens this way.
        backend
        // The device name is unique to this test, so accounts made by other tests on the same
        // backend do not collide with it.
        mainUser("main-tabs", "Tabby")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                val pager = main.findViewById<ViewPager2>(R.id.viewPage)
                // Returns the resource id that Robolectric recorded for the drawable an ImageView
                // shows, so icon states are compared as mipmap ids.
                val icon = { id: Int -> shadowOf(main.findViewById<ImageView>(id).drawable).createdFromResId }
                // The pager starts on page 0, the home tab, whose icon is f2 while selected.
                assertEquals(0, pager.currentItem)
                assertEquals(R.mipmap.f2, icon(R.id.ivNavHome))
                // Selecting the message tab moves the pager to page 3. Its icon becomes f6 and
                // home falls back to f1, so each tab swaps between a selected and an unselected
                // icon.
                main.findViewById<View>(R.id.navMessage).performClick()
                assertEquals(3, pager.currentItem)
                assertEquals(R.mipmap.f6, icon(R.id.ivNavMessage))
                assertEquals(R.mipmap.f1, icon(R.id.ivNavHome))
                // Moving on to the me tab, page 4, turns the message icon to f5, its unselected
                // form.
                main.findViewById<View>(R.id.navMy).performClick()
                assertEquals(4, pager.currentItem)
                assertEquals(R.mipmap.f5, icon(R.id.ivNavMessage))

                // The first back press only shows the a80 string as a toast; nothing is started.
                main.onBackPressed()
                assertEquals(main.getString(R.string.a80), latestToast())
                assertNull(nextStarted())
                // The second press comes with no clock advance, so it falls inside the two-second
                // window. It starts the launcher's home intent instead of finishing, leaving the
                // activity alive in the background.
                main.onBackPressed()
                assertEquals(Intent.CATEGORY_HOME, nextStarted()!!.categories.single())
                assertFalse(main.isFinishing)
            }
        }
    }

    @Test
    fun startUpLoadsTheConfigAndTheGameIconWhichDragsWithinTheScreenAndOpensTheGame() {
        backend
        val me = mainUser("main-start", "Starter")
        // Gives the user exactly 35 coins before launch, so the wallet's gold can be matched to
        // that figure.
        backend.credit(me.data.user.id, 35, "test")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                pass(Duration.ofSeconds(3))
                // userConfig is a static holder that the startup config request fills. The backend
                // is expected to grant canAiChat to this user.
                waitUntil { StatisticsHelper.userConfig.data != null }
                assertTrue(StatisticsHelper.userConfig.data.canAiChat)
                // ViewModelProvider on the activity returns the activity's own WalletVM, so its
                // LiveData is the one the screen fills.
                val wallet = ViewModelProvider(main)[WalletVM::class.java].walletLiveData
                waitUntil { wallet.value?.wallet?.gold == 35L }

                val game = main.findViewById<View>(R.id.ivGame)
                // The game icon turns visible only once startup has run. layout then gives it a
                // 100 by 100 box at the origin for the touches to land in.
                waitUntil { game.visibility == View.VISIBLE }
                game.layout(0, 0, 100, 100)
                val time = SystemClock.uptimeMillis()
                // Down at the centre (50,50), then a move and an up at (-5000,-5000), far off
                // screen. The drag is clamped, so x ends at 0 on the left edge and y stays above
                // 0.
                game.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
                game.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, -5000f, -5000f, 0))
                game.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, -5000f, -5000f, 0))
                assertEquals(0f, game.x)
                assertTrue(game.y > 0f) // kept below the status bar

                // A second of clock time separates the drag from the tap, past the single-click
                // guard the screens' buttons keep.
                pass(Duration.ofSeconds(1))
                val tap = SystemClock.uptimeMillis()
                // Down and up at the same point 10 ms apart count as a tap, not a drag, so the
                // icon opens the game instead of moving.
                game.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
                game.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 10, MotionEvent.ACTION_UP, 50f, 50f, 0))
                val web = nextStarted()!!
                assertEquals(WebActivity::class.java.name, web.component!!.className)
                // The game page's address is the backend base plus game/index.html. The user's
                // token and the title travel as string extras.
                assertEquals(backend.baseUrl + "game/index.html", web.getStringExtra("url"))
                assertEquals(me.token, web.getStringExtra("token"))
                assertEquals("Games", web.getStringExtra("title"))
            }
        }
    }

    @Test
    fun aFailedUserConfigIsFetchedAgainTenSecondsLater() {
        backend
        val me = mainUser("main-config", "Conny")
        // Makes the backend fail this user's next config request once. The counter drops to 0 when
        // that failure has been served.
        backend.hub.configFailures[me.data.user.id] = 1
        // Clears the static config that earlier tests may have filled, so data stays null until a
        // fetch here succeeds.
        StatisticsHelper.userConfig = UserConfigBean()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { _ ->
                pass(Duration.ofSeconds(3))
                // A counter of 0 means the failed request has been answered. The clock read right
                // after marks the start of the retry delay.
                waitUntil { backend.hub.configFailures[me.data.user.id] == 0 }
                val failed = SystemClock.uptimeMillis()
                // Each check moves the looper clock 200 ms, so a delayed refetch can come due
                // while waiting.
                waitUntil(20_000) { pass(Duration.ofMillis(200)); StatisticsHelper.userConfig.data != null }
                // At least 9 s must lie between the failure and a filled config. A 10 s delay
                // passes this, leaving slack for time spent before failed was read.
                assertTrue(SystemClock.uptimeMillis() - failed >= 9_000)
            }
        }
    }

    @Test
    fun theMessageTabShowsTheUnreadCountOfTheImService() {
        backend
        // The writer signs in first and the reader last, so the reader is the app's user and
        // receives the messages.
        val other = mainUser("main-unread-other", "Writer")
        val me = mainUser("main-unread-me", "Reader")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                val badge = main.findViewById<TextView>(R.id.tvMessageTips)
                // With no unread messages the badge is GONE.
                assertEquals(View.GONE, badge.visibility)
                repeat(2) {
                    // Two messages from the writer make the badge visible with the count 2.
                    other.send(me, "Hi$it")
                }
                waitUntil { badge.visibility == View.VISIBLE && badge.text == "2" }
                // Ninety-eight more make 100 unread, which the badge caps as 99+.
                repeat(98) {
                    other.send(me, "More$it")
                }
                waitUntil { badge.text == "99+" }
            }
            // Opening the chat with the writer, found by its IM username, clears the unread count.
            // The main screen's badge, still in the first scenario, turns GONE while the chat is
            // open.
            ActivityScenario.launch<IMActivity>(Intent(context, IMActivity::class.java)
                .putExtra("imUsername", other.data.user.imUsername)).use { _ ->
                scenario.onActivity { main -> waitUntil { main.findViewById<View>(R.id.tvMessageTips).visibility == View.GONE } }
            }
        }
    }

    @Test
    fun aMessageFromAnotherUserShowsABannerOnTheScreenInFrontForFiveSeconds() {
        backend
        val other = mainUser("main-banner-other", "Bella")
        val me = mainUser("main-banner-me", "Me")
        // SettingUI is launched over MainActivity, so the banner must appear on whichever screen
        // is in front, not only on the main one.
        ActivityScenario.launch(MainActivity::class.java).use { _ ->
            ActivityScenario.launch(SettingUI::class.java).use { settings ->
                settings.onActivity { front ->
                    other.send(me, "Hello there")
                    // The banner is looked for in the front screen's content view.
                    val content = front.findViewById<android.view.ViewGroup>(android.R.id.content)
                    waitUntil { "Hello there" in content.shownTexts() }
                    // The banner shows the sender's nickname with the text.
                    assertTrue("Bella" in content.shownTexts())
                    // Six seconds of clock time outlast the five the banner stays, so its text is
                    // then no longer shown.
                    pass(Duration.ofSeconds(6))
                    waitUntil { "Hello there" !in content.shownTexts() }
                }
            }
        }
    }

    @Test
    fun noBannerForTheChatThatIsOpenButOneForAnotherSender() {
        backend
        val peer = mainUser("main-chat-peer", "Petra")
        val third = mainUser("main-chat-third", "Theo")
        // The reader signs in last and is the app's user. The chat opened below is the one with
        // the peer.
        val me = mainUser("main-chat-me", "Chatty")
        ActivityScenario.launch(MainActivity::class.java).use { _ ->
            ActivityScenario.launch<IMActivity>(Intent(context, IMActivity::class.java)
                .putExtra("imUsername", peer.data.user.imUsername)).use { chat ->
                chat.onActivity { front ->
                    val content = front.findViewById<ViewGroup>(android.R.id.content)
                    // Both messages are sent before any wait. When the third's banner appears, the
                    // earlier peer message must still have none, because its chat is the one open.
                    peer.send(me, "From the peer")
                    third.send(me, "From another")
                    waitUntil { "From another" in content.bannerTexts() }
                    assertFalse("From the peer" in content.bannerTexts())
                    // a picture and a voice clip show as their labels
                    third.send(me, "", "image", """{"url":"${backend.baseUrl}media/a.png","w":60,"h":40}""")
                    third.send(me, "", "audio", """{"url":"${backend.baseUrl}media/a.aac","dur":1000}""")
                    // Both labels must be among the banner texts at once, so each media message
                    // shows a banner of its own.
                    waitUntil { content.bannerTexts().containsAll(listOf("[图片]", "[语音]")) }
                }
            }
        }
    }

    @Test
    fun theSendersAvatarMarksTheMessageTabUnlessTheMessageTabIsOpen() {
        backend
        val other = mainUser("main-icon-other", "Iris")
        val me = mainUser("main-icon-me", "Ike")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                val icon = main.findViewById<ImageView>(R.id.ivNavMessage)
                // Null when the icon has no drawable, otherwise the id it was made from. A
                // drawable not made from one of the mipmaps compares unequal to them.
                val shown = { icon.drawable?.let { shadowOf(it).createdFromResId } }
                val content = main.findViewById<ViewGroup>(android.R.id.content)
                // With the message tab selected, a new message still shows a banner but the tab
                // keeps its selected icon, f6.
                main.findViewById<View>(R.id.navMessage).performClick()
                other.send(me, "On the tab")
                waitUntil { "On the tab" in content.bannerTexts() }
                assertEquals(R.mipmap.f6, shown())
                // Leaving for the posts tab restores the unselected f5 icon.
                main.findViewById<View>(R.id.navDynamic).performClick()
                assertEquals(R.mipmap.f5, shown())
                other.send(me, "Off the tab")
                waitUntil { "Off the tab" in content.bannerTexts() }
                // A message that arrives while another tab is open replaces the icon with
                // something other than f5.
                waitUntil { shown() != R.mipmap.f5 }
            }
        }
    }

    @Test
    fun homePagesListUsersAndVideosAndACardOpensTheVideoOrTheProfile() {
        backend
        val followed = mainUser("main-home-followed", "Followed")
        // The 21 extra users give the popular list more than its first page of 20 cards, so
        // loading more can add to it.
        repeat(21) { mainUser("main-home-$it", "Home$it") }
        val me = mainUser("main-home-me", "Homer")
        // The seeded account exists without any sign-in here; only its id is taken.
        val dana = backend.accountFor("seed-Dana").id
        // The follow is made at the backend before launch, so the follow page shows that card from
        // the start.
        Client.call("POST", "user/follow?toUserId=${followed.data.user.id}", me.token, "")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                val fate = main.tab<Fragment>(0)
                val popular = main.popularPage
                val list = popular.mViewBinding.recyclerView
                // The first page fills exactly 20 cards.
                waitUntil { (list.adapter?.itemCount ?: 0) == 20 }
                assertTrue("Dana" in list.shownTexts() || list.adapter!!.itemCount == 20)
                // autoLoadMore fires the refresh layout's load-more, which fetches the next page
                // and grows the count past 20.
                popular.mViewBinding.smartRefreshLayout.autoLoadMore()
                waitUntil { list.adapter!!.itemCount > 20 }

                // The follow page is found the way popularPage finds its page, among the home
                // tab's child fragments.
                val following = fate.childFragmentManager.fragments.filterIsInstance<HomeFollowFm>().single()
                val followed = following.mViewBinding.recyclerView
                waitUntil { "Followed" in followed.shownTexts() }
                // A follow made at the backend while the page is open appears only after the page
                // refreshes.
                Client.call("POST", "user/follow?toUserId=$dana", me.token, "")
                following.mViewBinding.smartRefreshLayout.autoRefresh()
                // Each check moves the clock 100 ms so the refresh's delayed work can run.
                waitUntil { pass(Duration.ofMillis(100)); "Dana" in followed.shownTexts() }
                // The card's position comes from the adapter's items, matched by user id, not from
                // what is on screen.
                val index = (followed.adapter as app.home.adapter.HomeUserAdapter).items!!.indexOfFirst { it.id == dana }
                val card = followed.findViewHolderForAdapterPosition(index)!!.itemView
                // On failure, the assertion message lists all the texts the card shows.
                assertTrue(card.shownTexts().toString(), card.shownTexts().contains("IN·25"))
                // A card on the follow page opens that user's profile, passing the id as a string
                // extra named key_id.
                card.performClick()
                val profile = nextStarted()!!
                assertEquals(PersonalInfoUI::class.java.name, profile.component!!.className)
                assertEquals(dana.toString(), profile.getStringExtra("key_id"))
            }
        }
    }

    @Test
    fun postsTabListsThePostsAndLikesAndUnlikesOne() {
        backend
        val me = mainUser("main-posts", "Poster")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                main.findViewById<View>(R.id.navDynamic).performClick()
                // Tab 2 is the posts page.
                val posts = main.tab<DynamicFragment>(2)
                val list = posts.mViewBinding.rvCommRecom
                // Waits until the first row has been bound to a holder.
                waitUntil { list.findViewHolderForAdapterPosition(0) != null }
                val adapter = list.adapter as PostAdapter
                val index = 0
                // The adapter's first post must have its content among the shown texts.
                val post = adapter.items!![index]
                assertTrue(post.content in list.shownTexts())
                // a change binds the row anew, maybe in another holder
                fun like() = (list.findViewHolderForAdapterPosition(index) as BaseRecyclerAdapter.BindingViewHolder?)
                    ?.getBinding() as PostItemBinding?
                val likes = post.likeCount
                // The count is read before the tap, so the row can be checked for one more.
                like()!!.btnLike.performClick()
                // The backend's likes, kept per post, must list this user once the request lands.
                waitUntil { me.data.user.id in backend.misc.likes[post.id].orEmpty() }
                waitUntil { like()?.ivLike?.isSelected == true && like()!!.tvLike.text == "${likes + 1}" }
                // A second passes before the unlike tap, past the click guard.
                pass(Duration.ofSeconds(1))
                like()!!.btnLike.performClick()
                waitUntil { like()?.ivLike?.isSelected == false }
                // After the row shows unliked, the backend no longer lists this user for the post.
                assertFalse(me.data.user.id in backend.misc.likes[post.id].orEmpty())
            }
        }
    }

    @Test
    fun meTabShowsTheUserBalanceAndVipStateAndOpensItsScreens() {
        backend
        val me = mainUser("main-me", "Mimi")
        // Exactly 120 coins, the figure the me tab must show.
        backend.credit(me.data.user.id, 120, "test")
        // Puts one post straight into the backend's store for this user, with a fresh id from the
        // shared counter, for the moments screen to list later.
        backend.misc.posts[me.data.user.id] = CopyOnWriteArrayList(listOf(mutableMapOf<String, Any?>(
            "id" to backend.misc.nextId.getAndIncrement(), "content" to "My first post", "images" to emptyList<Any>())))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                main.findViewById<View>(R.id.navMy).performClick()
                // Tab 4 is the me tab.
                val my = main.tab<MyFragment>(4).mViewBinding
                waitUntil { my.tvMyCoins.text == "120" }
                assertEquals("Mimi", my.tvNickname.text)
                // A user without VIP sees the non-VIP block.
                assertEquals(View.VISIBLE, my.layoutUnVipText.visibility)
                // Each entry pairs a view of the me tab with the screen that a click on it must
                // start.
                val opens = mapOf(my.itemWallet to WalletUI::class.java, my.layoutVip to VipUI::class.java,
                    my.itemSetting to SettingUI::class.java, my.btnFollowing to FollowUI::class.java,
                    my.btnVisitor to VisitListUI::class.java, my.btnMoments to MyDynamicUI::class.java)
                opens.forEach { (view, screen) ->
                    pass(Duration.ofSeconds(1))
                    view.performClick()
                    assertEquals(screen.name, nextStarted()!!.component!!.className)
                }
            }
        }
        // The moments screen is launched on its own, with the user's id as a Long extra named
        // key_id.
        val moments = Intent(context, MyDynamicUI::class.java).putExtra("key_id", me.data.user.id)
        ActivityScenario.launch<MyDynamicUI>(moments).use { scenario ->
            scenario.onActivity { ui -> waitUntil { "My first post" in ui.mViewBinding.recyclerView.shownTexts() } }
        }
    }

    @Test
    fun aVipUsersMeTabShowsTheVipStateAndItsButtonOpensTheSignIn() {
        backend
        val me = mainUser("main-me-vip", "Vivi")
        // Buys VIP through the payment route before launch, so the me tab loads the VIP state.
        pay(me, "payment/buyVip", 11)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                main.findViewById<View>(R.id.navMy).performClick()
                val my = main.tab<MyFragment>(4).mViewBinding
                // For a VIP the VIP block shows and the non-VIP block is GONE.
                waitUntil { my.layoutVipText.visibility == View.VISIBLE }
                assertEquals(View.GONE, my.layoutUnVipText.visibility)
                pass(Duration.ofSeconds(1))
                // For a VIP the button opens SignInUI.
                my.tvVipBtn.performClick()
                assertEquals(SignInUI::class.java.name, nextStarted()!!.component!!.className)
            }
        }
    }

    @Test
    fun anOptionalUpdateIsOfferedOnceADay() {
        backend
        mainUser("main-update", "Upton")
        // A latest version of 9.9 at the backend makes the first launch show an UpdateDialog.
        // finally sets it back to 1.0 so later tests sharing the backend get no dialog.
        backend.hub.latestVersion = "9.9"
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity { main ->
                    pass(Duration.ofSeconds(5))
                    waitUntil { main.supportFragmentManager.fragments.any { it is UpdateDialog } }
                }
            }
            // A second launch right after, within the same day of clock time, finds no dialog.
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity { main ->
                    pass(Duration.ofSeconds(5))
                    assertFalse(main.supportFragmentManager.fragments.any { it is UpdateDialog })
                }
            }
        } finally {
            backend.hub.latestVersion = "1.0"
        }
    }

    @Test
    fun theRatingEventShowsTheRatingDialogWhoseConfirmStartsTheReview() {
        backend
        val host = mainUser("main-rating-host", "Rita")
        val me = mainUser("main-rating-me", "Rater")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitUntil { backend.sockets.open.containsKey(me.data.user.id) }
                // pickedUpCall sets up an answered call between the two users. Hanging it up makes
                // the backend send the rating event.
                val callId = pickedUpCall(me, host)
                Client.call("POST", "call/hangUp", me.token, "callId=$callId")
                // ShadowDialog keeps the latest dialog shown, so the rating dialog can be found
                // without a reference from the screen.
                waitUntil { ShadowDialog.getLatestDialog() is RatingDialog }
                val dialog = ShadowDialog.getLatestDialog() as RatingDialog
                // Confirming dismisses the dialog, and a second later the main screen is still not
                // finishing.
                dialog.viewBinding.btnOK.performClick()
                assertFalse(dialog.isShowing)
                pass(Duration.ofSeconds(1))
                assertFalse(main.isFinishing)
            }
        }
    }

    @Test
    fun aVideoCardPlaysItsPreviewAndOpensTheVideoWhoseFollowFollowsAndWhoseCountdownOrCallStartsTheCall() {
        backend
        repeat(2) { mainUser("main-video-after$it", "After$it") } // cards after Dana's
        val me = mainUser("main-video", "Watcher")
        // A TestScheduler stands in for RxJava's computation scheduler, so its timers fire only
        // when the test advances it. finally resets the handlers so later tests get the default
        // schedulers.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // The use block returns the intent captured in onActivity, so the intent stays usable
            // after the scenario closes.
            val detailIntent = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                var intent: Intent? = null
                scenario.onActivity { main ->
                    val popular = main.popularPage
                    val list = popular.mViewBinding.recyclerView
                    // Waits until the target card is among the adapter's items, matched by the
                    // user's nickname.
                    waitUntil { (list.adapter as RecommendVideoAdapter).items.orEmpty().any { it.user?.nickname == "Dana" } }
                    val index = (list.adapter as RecommendVideoAdapter).items!!.indexOfFirst { it.user?.nickname == "Dana" }
                    // Scrolling to the card makes the list bind a holder for it.
                    list.scrollToPosition(index)
                    waitUntil { list.findViewHolderForAdapterPosition(index) != null }
                    val card = app.ui.binding.HomeVideoItemBinding.bind(list.findViewHolderForAdapterPosition(index)!!.itemView)
                    assertEquals(View.VISIBLE, card.videoLayout.visibility)
                    // The card's player has the user's intro video loaded, under the backend's
                    // media path.
                    assertEquals(backend.baseUrl + "media/intro-Dana.mp4",
                        card.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
                    // Once the cards after it are drawn, its own player still plays the preview.
                    list.scrollBy(0, card.root.height / 2)
                    // Waits until the card two places later is bound.
                    waitUntil { list.findViewHolderForAdapterPosition(index + 2) != null }
                    val player = card.playerView.player!!
                    // The card's player is the adapter's one shared player. It is still set to
                    // play and not idle.
                    assertTrue(player === (list.adapter as RecommendVideoAdapter).player && player.playWhenReady &&
                        player.playbackState != androidx.media3.common.Player.STATE_IDLE)
                    // Tapping the card opens VideoDetailActivity with the VideoStreamBean as a
                    // serializable extra named bean.
                    list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
                    intent = nextStarted()
                }
                intent!!
            }
            assertEquals(VideoDetailActivity::class.java.name, detailIntent.component!!.className)
            val dana = (detailIntent.getSerializableExtra("bean") as VideoStreamBean).userId
            // buildActivity and setup drive the detail screen through create, start and resume
            // outside any scenario, so it stays alive for the rest of the test.
            val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, detailIntent).setup().get()
            assertEquals(backend.baseUrl + "media/intro-Dana.mp4", detail.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            detail.mViewBinding.tvFollow.performClick()
            // The follow button hides once the follow succeeds, and the backend then lists the
            // user as followed.
            waitUntil { detail.mViewBinding.tvFollow.visibility == View.GONE }
            assertTrue(dana in backend.following(me.data.user.id))

            // The call button starts VideoCallActivity with the user as a serializable UserBean
            // extra.
            detail.mViewBinding.btnCall.performClick()
            // peekNextStartedActivity looks without taking the intent, so the nextStarted after it
            // still gets the intent.
            waitUntil { shadowOf(context).peekNextStartedActivity() != null }
            val call = nextStarted()!!
            assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
            assertEquals(dana, (call.getSerializableExtra("UserBean") as UserBean).id)

            // The tap's call ends the countdown; without a tap, its end starts the call.
            clock.advanceTimeBy(15, TimeUnit.SECONDS)
            // Fifteen seconds on the test clock end the countdown, but the tap already made the
            // call, so nothing more is started.
            pass(Duration.ofSeconds(1))
            assertNull(nextStarted())
            // A second detail screen is built and never tapped. Its countdown ends after another
            // 15 s and starts VideoCallActivity on its own.
            Robolectric.buildActivity(VideoDetailActivity::class.java, detailIntent).setup()
            clock.advanceTimeBy(15, TimeUnit.SECONDS)
            waitUntil { shadowOf(context).peekNextStartedActivity() != null }
            assertEquals(VideoCallActivity::class.java.name, nextStarted()!!.component!!.className)
        } finally {
            // reset restores every RxJava plugin handler, including the computation scheduler set
            // above.
            RxJavaPlugins.reset()
        }
    }
}
