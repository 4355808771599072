/*
 * Tests the messages tab of MainActivity, whose recent-contact list is fed by the app's IM client.
 * It also covers the tab's header entries and its paging. messagesTab opens the tab and hands the
 * fragment to each test. The row helper turns a list position into its view, and started turns the
 * launched intents into checks. Order checks rely on sends in a known sequence, with the newest
 * first and pinned contacts ahead.
 */
package app.chat

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import app.cylatix.syveza.fm.message.MessageFm
import com.syveza.app.mvp.ui.activity.MainActivity
import androidx.recyclerview.widget.RecyclerView
import app.Client
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syveza.app.mvp.bean.LoginBean
import app.backend
import app.cylatix.call.R
import app.waitUntil
import com.base.common.util.event.Event
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import com.syveza.app.mvp.ui.adapter.MessageAdapter
import eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    /** The main screen with its messages tab open. */
    private fun messagesTab(block: (MainActivity, MessageFm) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                main.findViewById<View>(R.id.navMessage).performClick()
                // Tag f3 is the messages fragment, whose view exists only once the tab has been
                // shown.
                waitUntil { main.supportFragmentManager.findFragmentByTag("f3")?.view != null }
                block(main, main.supportFragmentManager.findFragmentByTag("f3") as MessageFm)
            }
        }

    /** The next screen [host] started of the class. */
    private fun started(host: MainActivity, screen: Class<*>): Intent =
        generateSequence { shadowOf(host).nextStartedActivity }.first { it.component?.className == screen.name }

    private val MessageFm.list get() = requireView().findViewById<RecyclerView>(R.id.zw)
    /**
     * The adapter's data leaves out the header, so row() adds headerLayoutCount to reach the
     * matching view holder.
     */
    private val MessageFm.rows: List<RecentContact> get() = (list.adapter as MessageAdapter).data
    /** The row shown for a conversation (the list laid out first, as the next frame would). */
    private fun MessageFm.row(index: Int): View? =
        pass(Duration.ofMillis(20)).let { list }.findViewHolderForAdapterPosition(index + (list.adapter as MessageAdapter).headerLayoutCount)?.itemView

    /**
     * Three senders each send one message, and the list shows them newest first. Pinning moves a
     * contact ahead of newer ones until the pin is cancelled, and a new message raises its
     * sender's unread count. A long press offers deletion on the server too, and taps open the
     * chat or the interactive messages.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone of today's height: the three rows show under the header's two entries
    fun conversationsPinnedFirstNewestFirstLiveAndEditable() {
        backend
        val anna = seedUser("Anna")
        val bella = seedUser("Bella")
        val chloe = seedUser("Chloe")
        val me = chatUser("chat-list")
        bella.send(me, "from bella")
        anna.send(me, "from anna")
        chloe.send(me, "from chloe")
        // The third message is the last one sent, so once it arrives all three have.
        waitForMessage(chloe, "from chloe")
        messagesTab { host, tab ->
            waitUntil { tab.rows.size == 3 }
            // Newest first, which is the reverse of the sending order.
            assertEquals(listOf(chloe.im, anna.im, bella.im), tab.rows.map { it.contactId })
            waitUntil { tab.row(0)?.findViewById<TextView>(R.id.a8k)?.text.toString() == "Chloe" }
            // R.id.a_g shows the unread count, 1 for the single message.
            assertEquals("1", tab.row(0)!!.findViewById<TextView>(R.id.a_g).text.toString())

            EventBus.post(Event("recent_top", bella.im)) // the chat details' pin switch
            waitUntil { tab.rows.first().contactId == bella.im }
            anna.send(me, "again")
            // The pinned contact stays first even though the second sender's message is newer, and
            // that sender now has 2 unread.
            waitUntil { tab.rows.map { it.contactId } == listOf(bella.im, anna.im, chloe.im) }
            waitUntil { tab.row(1)?.findViewById<TextView>(R.id.a_g)?.text.toString() == "2" }
            EventBus.post(Event("recent_top_cancel", bella.im))
            // With the pin gone, that contact falls back to last by its message time.
            waitUntil { tab.rows.map { it.contactId } == listOf(anna.im, chloe.im, bella.im) }

            waitUntil { tab.row(2) != null }
            // Row 2 is the contact just unpinned, and the first entry of the sheet deletes it.
            tab.row(2)!!.performLongClick()
            val sheet = ShadowDialog.getLatestDialog()
            ((sheet.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0) as LinearLayout).getChildAt(0).performClick()
            // The contact is removed from the rows at once, while the server's recent list follows
            // later.
            assertEquals(listOf(anna.im, chloe.im), tab.rows.map { it.contactId })
            waitUntil { !me.im("GET", "recent").contains(bella.im) }

            tab.row(0)!!.performClick()
            assertEquals(anna.im, started(host, IMActivity::class.java).getStringExtra("imUsername"))

            // the header's first entry: the interactive messages, on their second page
            tab.requireView().findViewById<LinearLayout>(R.id.ti).getChildAt(0).performClick()
            assertEquals(1, started(host, InteractiveMessageActivity::class.java).getIntExtra("selectPage", 0))

            val active = tab.requireView().findViewById<LinearLayout>(R.id.t1)
            // Waits until R.id.t1 holds at least four loaded children.
            waitUntil { active.childCount >= 4 }
            active.getChildAt(0).performClick()
            // The first child opens a chat whose account starts with eve.
            assertTrue(started(host, IMActivity::class.java).getStringExtra("imUsername")!!.startsWith("eve"))
        }
    }

    /**
     * With 101 conversations, the first page holds 100, and loading more brings the oldest, which
     * is the first sender's. A recent contact deleted on the server is gone after a pull-down
     * refresh, which leaves 100 rows.
     */
    @Test
    fun loadingMoreBringsThePageAfterAHundredAndRefreshingTakesTheServersList() {
        backend
        val me = chatUser("chat-list-pages")
        // Made with deviceLogin and no seed- prefix, so each sender is a plain new account.
        val senders = (1..101).map { Gson().fromJson(Client.deviceLogin("chat-pen-$it"), LoginBean::class.java) }
        senders.first().send(me, "hello")
        Thread.sleep(5) // the oldest stands apart in time from the page before it
        senders.drop(1).forEach { it.send(me, "hello") }
        waitForMessage(senders.last(), "hello")
        messagesTab { _, tab ->
            waitUntil { tab.rows.size == 100 }
            (tab.list.adapter as MessageAdapter).loadMoreModule.loadMoreToLoading()
            waitUntil { tab.rows.size == 101 }
            // The 101st row is the oldest conversation, the one from the first sender.
            assertEquals(senders.first().im, tab.rows.last().contactId)

            // a chat deleted on another device is gone after pulling down
            me.im("POST", "recent/delete", "contact=${senders.last().im}")
            (tab.requireView() as SmartRefreshLayout).autoRefresh()
            waitUntil { tab.rows.none { it.contactId == senders.last().im } }
            // 101 − 1 = 100 rows after the refresh.
            assertEquals(100, tab.rows.size)
        }
    }
}
