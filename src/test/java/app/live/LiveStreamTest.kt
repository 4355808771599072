/*
 * Drives the live-stream screens and provides helpers the other UI tests import: reading hosts,
 * rows and started activities, logging the IM client in, and ending a live for one test while
 * putting it back afterwards. The tests open the live list from the main screen's home tab, then
 * page and refresh it. They enter a room to see its chat and send a message and a gift, and swipe
 * between rooms. They also follow a home card's preview through closing, recreation and the end of
 * the live. Host state, room members, viewers and gold are read directly from backend.
 */
package app.live

import adapter.LiveStreamAdapter
import adapterbase.BaseRecyclerAdapter
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.Client
import app.backend
import app.cylatix.syveza.adapter.livestream.VideoStreamMessageAdapter
import app.cylatix.syveza.dialog.LiveStreamPreviewDialog
import app.cylatix.syveza.dialog.TitleConfirmDialog
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.fm.VideoStreamDetailsFm
import app.cylatix.syveza.mvvm.repository.VideoStreamRepository
import app.cylatix.syveza.ui.LiveStreamUI
import app.cylatix.call.R
import app.home.adapter.RecommendVideoAdapter
import app.main.nextStarted
import app.main.popularPage
import android.content.Intent
import android.view.View
import com.syveza.app.mvp.ui.activity.MainActivity
import app.cylatix.syveza.ui.VideoStreamDetailsUI
import app.profile.intentOf
import app.profile.texts
import app.signIn
import app.token
import app.waitUntil
import backend.gold
import backend.im
import backend.live
import backend.seedData
import backend.sockets
import backend.user
import backend.wallets
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import databinding.LiveStreamUserItemBinding
import kotlinx.coroutines.runBlocking
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live hosts as the list shows them. */
fun liveHosts(): ArrayList<LiveStreamUserEntity> = ArrayList(runBlocking { VideoStreamRepository().getOnlineList(0).data!!.list })

/** Logs the app's IM client in, as the login screen does. */
fun imLogin(login: LoginBean) {
    // Set by the login callback whatever its result, so the wait below ends on success and on
    // failure alike.
    var done = false
    // Logs in with the IM account name and token the backend returned at sign-in.
    NIMClient.getService(AuthService::class.java).login(LoginInfo(login.data.user.imUsername, login.data.info.imLoginToken))
        .setCallback(object : RequestCallbackWrapper<LoginInfo>() {
            override fun onResult(code: Int, result: LoginInfo?, exception: Throwable?) {
                done = true
            }
        })
    // Blocks until the callback has run, so the caller goes on only after the login attempt has
    // finished.
    waitUntil { done }
}

/** The host ends the live; the test puts it back on air afterwards. */
fun <T> endingLive(host: LiveStreamUserEntity, block: (end: () -> Unit) -> T): T = try {
    // The block gets a function that ends the host's live using the host's own token, so the test
    // decides when the live ends.
    block { Client.call("POST", "live/end", backend.user(host.id).token, "") }
} finally {
    // The host's stream is put back in seedData even if the block throws, so later tests still see
    // the host live.
    backend.seedData.liveHosts[host.id] = host.liveStreamId
}

/**
 * Works only for a position whose view holder is currently laid out. Otherwise the cast or the !!
 * throws.
 */
fun RecyclerView.binding(position: Int) = (findViewHolderForAdapterPosition(position) as BaseRecyclerAdapter.BindingViewHolder).getBinding()!!

/** The rows of a live room's chat as it shows them. */
fun RecyclerView.messages() = (adapter as VideoStreamMessageAdapter).data.map { m -> m.fromUser?.nickname?.takeIf { it.isNotEmpty() }?.let { "$it: ${m.msg}" } ?: m.msg }

/** Lets a second past, so the same button takes another click (clicks are debounced). */
fun aSecondLater() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

/**
 * Null while the adapter's items are null, so waits on a count keep polling instead of failing.
 */
private fun RecyclerView.hosts() = (adapter as LiveStreamAdapter).items?.size

/**
 * Returns the next activity this one asked to start, or null. Each call takes that intent off
 * Robolectric's queue, so a second call does not return it again.
 */
fun Activity.started() = shadowOf(this).nextStartedActivity

/** The live list as the main screen's home tab opens it from its bar. */
fun liveListFromTheHomeTab(): Intent = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
    scenario.onActivity { it.findViewById<View>(R.id.tab_live).performClick() }
    // Returns the intent the home tab started, for the caller to launch. The main screen is closed
    // when use returns.
    nextStarted()!!
}

@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {

    @Test
    fun liveListCallsAHostOrOpensTheRooms() {
        backend
        signIn("live-list")
        ActivityScenario.launch<LiveStreamUI>(liveListFromTheHomeTab()).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { listOf("Anna", "Bella", "Chloe").all { it in ui.mViewBinding.rechargeView.texts() } }
                // Position 1 is the second host's card. Its call button and its body lead to
                // different screens.
                val card = ui.mViewBinding.rechargeView.binding(1) as LiveStreamUserItemBinding
                card.btnCall.performClick()
                val call = ui.started()
                assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
                card.root.performClick()
                val room = ui.started()
                assertEquals(VideoStreamDetailsUI::class.java.name, room.component!!.className)
                // The room gets the whole host list and the tapped position, which lets it swipe
                // between rooms.
                assertEquals(1, room.getIntExtra("position", -1))
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                assertEquals(3, (room.getSerializableExtra("liveStreamEntityList") as List<*>).size)
            }
        }
    }

    @Test
    fun loadingMoreBringsTheNextPageAndRefreshingDropsAnEndedLive() {
        backend
        signIn("live-pages")
        // twenty more hosts on air: the list's pages hold twenty
        val more = (1..20).map { Gson().fromJson(Client.deviceLogin("live-host-$it"), LoginBean::class.java).data.user.id }
        more.forEach { backend.seedData.liveHosts[it] = "stream-$it" }
        try {
            ActivityScenario.launch<LiveStreamUI>(liveListFromTheHomeTab()).use { scenario ->
                scenario.onActivity { ui ->
                    val list = ui.mViewBinding.rechargeView
                    // With 23 hosts on air, the first page holds 20, and loading more adds the
                    // other 3.
                    waitUntil { list.hosts() == 20 }
                    ui.mViewBinding.smartRefreshLayout.autoLoadMore()
                    waitUntil { list.hosts() == 23 }
                    aSecondLater() // the footer settles
                    endingLive(liveHosts().first { it.nickname == "Bella" }) { end ->
                        end()
                        ui.mViewBinding.smartRefreshLayout.autoRefresh()
                        // Refreshing reloads the first page without Bella. With 22 hosts still on
                        // air, that page stays full at 20.
                        waitUntil { (list.adapter as LiveStreamAdapter).items!!.none { it.nickname == "Bella" } }
                        assertEquals(20, list.hosts())
                    }
                }
            }
        } finally {
            // The extra hosts leave the air even if the test fails, so other tests see only the
            // seeded hosts.
            more.forEach { backend.seedData.liveHosts.remove(it) }
        }
    }

    @Test
    fun liveRoomShowsTheChatSendsAMessageAndAGift() {
        backend
        val me = signIn("live-room")
        // The room joins its chatroom through the IM client, so the client must be logged in
        // first.
        imLogin(me)
        // 100 gold covers the 50-coin gift and leaves 50 to check.
        backend.wallets.gold[me.data.user.id] = 100
        val hosts = liveHosts()
        val otto = Client.deviceLogin("live-otto").let { com.google.gson.Gson().fromJson(it, LoginBean::class.java) }
        Client.call("POST", "user", otto.token, "nickname=Otto")
        // Otto, a second user with a nickname set, talks in the chatroom through the backend's IM
        // endpoints rather than through the app.
        val im = "accid=${otto.data.user.imUsername}&token=${otto.data.info.imLoginToken}&roomId=${hosts[0].imRoomId}"
        ActivityScenario.launch<VideoStreamDetailsUI>(intentOf<VideoStreamDetailsUI>()
            .putExtra("liveStreamEntityList", hosts).putExtra("position", 0)).use { scenario ->
            scenario.onActivity { ui ->
                val stream = hosts[0].liveStreamId
                waitUntil { me.data.user.imUsername in backend.im.roomMembers(hosts[0].imRoomId) }
                // The room pager's fragment for position 0 carries the tag f0.
                val room = (ui.supportFragmentManager.findFragmentByTag("f0") as VideoStreamDetailsFm).mViewBinding
                assertEquals("Anna", room.tvNick.text.toString())
                // The player must be loaded with the host's stream url.
                waitUntil { room.playerView.player?.currentMediaItem?.localConfiguration?.uri.toString() == hosts[0].url }

                Client.call("POST", "im/chatroom/enter", body = im)
                Client.call("POST", "im/chatroom/send", body = "$im&msgType=text&content=Hello+Anna")
                // The chat shows Otto's enter notice and his message, prefixed with his nickname
                // as messages formats it.
                waitUntil { listOf("Otto came in", "Otto: Hello Anna").all { it in room.rvMessage.messages() } }

                room.editVideoCallMsg.setText("Hi all")
                room.iBtnVideoCallMsgSend.performClick()
                waitUntil { "Hi all" in room.rvMessage.messages() }
                // The backend counted exactly one message from this user in this stream.
                assertEquals(1, backend.live.messages[me.data.user.id to stream])

                // the second recommended gift is the animated Heart (50 coins)
                waitUntil { room.rvGift.adapter!!.itemCount == 2 }
                room.rvGift.binding(1).root.performClick()
                // The gift plays its SVGA animation and adds one gift row, and the gold drops from
                // 100 to 50.
                waitUntil { room.svgaGift.isAnimating && room.vfConversationGift.childCount == 1 }
                assertEquals(50L, backend.gold(me.data.user.id))
            }
        }
    }

    @Test
    fun swipingLeavesThePreviousRoomAndTheEndOfTheLiveClosesIt() {
        backend
        val me = signIn("live-swipe")
        imLogin(me)
        val hosts = liveHosts()
        val (first, second) = hosts[0].liveStreamId to hosts[1].liveStreamId
        ActivityScenario.launch<VideoStreamDetailsUI>(intentOf<VideoStreamDetailsUI>()
            .putExtra("liveStreamEntityList", hosts).putExtra("position", 0)).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { me.data.user.id in backend.live.viewers[first].orEmpty() }
                // Moving the pager to position 1 must enter the second room and leave the first,
                // both in the IM room and among the viewers.
                ui.mViewBinding.vp.currentItem = 1
                waitUntil { me.data.user.imUsername in backend.im.roomMembers(hosts[1].imRoomId) }
                assertTrue(me.data.user.id in backend.live.viewers[second].orEmpty())
                assertFalse(me.data.user.id in backend.live.viewers[first].orEmpty())

                val room = ui.supportFragmentManager.findFragmentByTag("f1") as VideoStreamDetailsFm
                endingLive(hosts[1]) { end ->
                    end()
                    // Ending the live makes the room fragment show a TitleConfirmDialog as a child
                    // fragment, and confirming it finishes the screen.
                    waitUntil { room.childFragmentManager.fragments.any { it is TitleConfirmDialog } }
                    val dialog = room.childFragmentManager.fragments.first { it is TitleConfirmDialog } as TitleConfirmDialog
                    dialog.viewBinding.btnConfirm.performClick()
                    assertTrue(ui.isFinishing)
                }
            }
        }
    }

    /** A live host's home card shows the live's preview: closed, it leaves the live; the end of the live closes it with a notice. */
    @Test
    fun aLiveCardsPreviewLeavesTheLiveOnCloseAndClosesWhenTheLiveEnds() {
        backend
        val me = signIn("live-preview")
        val host = liveHosts().first { it.nickname == "Chloe" }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                waitUntil { backend.sockets.open.containsKey(me.data.user.id) }
                val cards = main.popularPage.mViewBinding.recyclerView
                waitUntil { (cards.adapter as RecommendVideoAdapter).items.orEmpty().any { it.user?.nickname == "Chloe" } }
                val index = (cards.adapter as RecommendVideoAdapter).items!!.indexOfFirst { it.user?.nickname == "Chloe" }
                // Scrolling lays out Chloe's card, so its view holder can be found and clicked.
                cards.scrollToPosition(index)
                // Looks the preview up again on every call, so it returns null once the dialog is
                // gone.
                val preview = { main.supportFragmentManager.fragments.filterIsInstance<LiveStreamPreviewDialog>().firstOrNull() }
                fun open() {
                    waitUntil { cards.findViewHolderForAdapterPosition(index) != null }
                    cards.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
                    // Opening counts only when the preview shows Chloe and the backend lists this
                    // user as a viewer of her stream.
                    waitUntil { preview()?.view?.texts()?.contains("Chloe") == true && me.data.user.id in backend.live.viewers[host.liveStreamId].orEmpty() }
                }
                open()
                preview()!!.viewBinding.ivClose.performClick()
                // Closing must both remove the dialog and take the user off the stream's viewers.
                waitUntil { preview() == null && me.data.user.id !in backend.live.viewers[host.liveStreamId].orEmpty() }

                aSecondLater()
                open()
            }
            // The screen made again shows the preview again, which still knows its live.
            scenario.recreate()
            scenario.onActivity { main ->
                val preview = main.supportFragmentManager.fragments.filterIsInstance<LiveStreamPreviewDialog>().single()
                assertTrue(preview.requireView().texts().contains("Chloe"))
                endingLive(host) { end ->
                    end()
                    // The end of the live removes the preview and puts a TitleConfirmDialog on the
                    // main screen in its place.
                    waitUntil { main.supportFragmentManager.fragments.none { it is LiveStreamPreviewDialog } && main.supportFragmentManager.fragments.any { it is TitleConfirmDialog } }
                }
            }
        }
    }
}
