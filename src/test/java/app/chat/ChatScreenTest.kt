/*
 * Drives the chat screen IMActivity under Robolectric against the backend and its IM side. It
 * covers opening a chat, paging history, sending text, pictures and a voice clip, incoming and
 * revoked messages, gifts and intimacy, translation, and clearing the chat. Each test makes its
 * users with seedUser or chatUser and opens the screen through chat(), which runs the block on the
 * main thread. Answers arrive asynchronously, so the tests poll with waitUntil. Where an answer,
 * such as the chat price, leaves no visible trace, they also wait a fixed second.
 */
package app.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.backend
import app.pickedUpCall
import app.cylatix.call.R
import app.waitUntil
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.adapter.IMAdapter
import org.junit.Assert.assertEquals
import android.net.Uri
import android.view.MotionEvent
import backend.Backend
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.syveza.app.im.widget.RecordButton
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import java.io.File
import java.net.URLEncoder
import java.time.Duration
import java.util.Base64
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.EditText
import app.Client
import app.dataOf
import app.token
import app.ui.binding.GiftPanelBinding
import backend.credit
import backend.im
import backend.sockets
import com.syveza.app.mvp.application.MyApplication
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.ImDetailsActivity
import com.syveza.app.mvp.view.dialog.ReasonDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test compares this class name with the component of the next started activity after a coin
 * refusal, after the gift panel's recharge click, and after tapping the call message.
 */
private const val RECHARGE = "com.syveza.app.mvp.view.dialog.RechargeDialogUI"

@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    /**
     * The IMAdapter's data in adapter order; the card, when present, is row 0.
     */
    private fun IMActivity.rows() = (findViewById<RecyclerView>(R.id.a00).adapter as IMAdapter).data

    /**
     * Only laid-out rows have a view holder, and the !! fails the test otherwise. Callers
     * therefore wait until the holder at that position exists.
     */
    private fun IMActivity.row(index: Int): View =
        findViewById<RecyclerView>(R.id.a00).findViewHolderForAdapterPosition(index)!!.itemView

    /**
     * Types into the EditText and clicks R.id.n3, as a user sends. An empty string is passed
     * through unchanged so its refusal can be checked.
     */
    private fun IMActivity.sendText(text: String) {
        findViewById<EditText>(R.id.jd).setText(text)
        findViewById<View>(R.id.n3).performClick()
    }

    /**
     * Opens the chat by the peer's IM account and closes the scenario when the block returns, so a
     * second launch in one test gets a fresh activity.
     */
    private fun chat(peer: LoginBean, block: (IMActivity) -> Unit) =
        ActivityScenario.launch<IMActivity>(chatIntent(peer.im)).use { it.onActivity(block) }

    @Test
    fun openShowsHistoryThePeerAndTheirCard() {
        backend
        val anna = seedUser("Anna")
        val me = chatUser("chat-open")
        anna.send(me, "hello")
        anna.send(me, "are you there?")
        // The chat opens only after waitForMessage returns for the last message, so both messages
        // are expected among the history rows.
        waitForMessage(anna, "are you there?")
        ActivityScenario.launch<IMActivity>(chatIntent(anna.im)).use { scenario ->
            scenario.onActivity { chat ->
                waitUntil { chat.rows().size == 3 }
                // Row 0 is a GiftAttachment of type -2 that carries the peer's user and album,
                // which getOtherUser hands to the view together. Anna's album is expected to hold
                // one image.
                val card = chat.rows()[0].attachment as GiftAttachment
                assertEquals(-2, card.type)
                assertEquals("Anna", card.data.user.nickname)
                assertEquals(1, card.data.albumBean.data.images.size)
                assertEquals(listOf("hello", "are you there?"), chat.rows().drop(1).map { it.content })
                assertEquals("Anna", chat.findViewById<TextView>(R.id.a_5).text.toString())
                assertEquals(chat.getString(R.string.a6j), chat.findViewById<TextView>(R.id.a61).text.toString())
                val cardRow = chat.findViewById<RecyclerView>(R.id.a00).findViewHolderForAdapterPosition(0)!!.itemView
                assertEquals(View.VISIBLE, cardRow.findViewById<View>(R.id.a03).visibility)
            }
        }
    }

    @Test
    fun aPeerInACallOrNotActiveShowsSo() {
        backend
        val bella = seedUser("Bella")
        val chloe = seedUser("Chloe")
        // A user made by a device login alone, not by seedUser; their chat must show the string
        // a6i in R.id.a61.
        val quiet = com.google.gson.Gson().fromJson(Client.deviceLogin("chat-quiet"), LoginBean::class.java)
        // The account the screens open as; its return value isn't needed here.
        chatUser("chat-state")
        // Bella gets coins before pickedUpCall(bella, chloe) sets up the call that puts her in
        // one.
        backend.credit(bella.data.user.id, 1000, "Test")
        val call = pickedUpCall(bella, chloe)
        // The hang-up sits in finally, so the call ends even when the wait fails.
        try {
            chat(bella) { chat ->
                waitUntil { chat.findViewById<TextView>(R.id.a61).text.toString() == chat.getString(R.string.a6h) }
            }
        } finally {
            Client.call("POST", "call/hangUp?callId=$call", bella.token, "")
        }
        chat(quiet) { chat ->
            waitUntil { chat.findViewById<TextView>(R.id.a61).text.toString() == chat.getString(R.string.a6i) }
        }
    }

    @Test
    fun pullingDownLoadsTheOlderPageAndThenTheCard() {
        backend
        val anna = seedUser("Anna")
        val me = chatUser("chat-paging")
        (1..52).forEach { anna.send(me, "m$it") }
        // 52 messages, but the first page holds 50 rows and no card: m3 through m52.
        waitForMessage(anna, "m52")
        chat(anna) { chat ->
            waitUntil { chat.rows().size == 50 }
            assertEquals("m3", chat.rows().first().content)
            // autoRefresh pulls down as a drag would. The older page brings m1 and m2, and with no
            // history left the card goes first: 50 + 2 + 1 = 53 rows.
            chat.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.a2a).autoRefresh()
            waitUntil { chat.rows().size == 53 }
            assertEquals(-2, (chat.rows()[0].attachment as GiftAttachment).type)
            assertEquals((1..52).map { "m$it" }, chat.rows().drop(1).map { it.content })
        }
    }

    @Test
    fun aPeerWhoBlockedTheUserTakesNoMessageTheServersReasonShows() {
        backend
        val chloe = seedUser("Chloe")
        val me = chatUser("chat-blocked")
        Client.call("POST", "user/block", chloe.token, "toUserId=${me.data.user.id}")
        try {
            chat(chloe) { chat ->
                val opened = System.currentTimeMillis()
                waitUntil { chat.rows().size == 1 && System.currentTimeMillis() > opened + 1000 } // the price answer too
                chat.sendText("hi Chloe")
                // The send is refused: the ReasonDialog must carry the server's reason text, and
                // no row is added.
                val dialog = ShadowDialog.getLatestDialog() as ReasonDialog
                assertEquals("This user does not take your messages", dialog.viewBinding.tvContent.text.toString())
                assertEquals(1, chat.rows().size)
            }
        } finally {
            Client.call("DELETE", "user/block", chloe.token, "toUserId=${me.data.user.id}")
        }
        // Even after the block is lifted, Chloe's history lacks the message, so it never got
        // through.
        assertFalse(chloe.im("GET", "history", "contact=${me.im}").contains("hi Chloe"))
    }

    @Test
    fun sentTextShowsAsSentEmptyIsRefusedAndARefusedOneFails() {
        backend
        val bella = seedUser("Bella")
        val me = chatUser("chat-send")
        chat(bella) { chat ->
            waitUntil { chat.rows().size == 1 }
            // An empty text adds no row.
            chat.sendText("")
            assertEquals(1, chat.rows().size)
            chat.sendText("hi Bella")
            // Success on the last row means the IM side accepted the message, and Bella's history
            // confirms it.
            waitUntil { chat.rows().last().status == MsgStatusEnum.success }
            assertTrue(bella.im("GET", "history", "contact=${me.im}").contains("hi Bella"))

            // sendCheck makes the IM side refuse the next sends with this code and msg. Code 4003
            // must mark the row as failed, show R.id.pv on it and start the recharge screen.
            backend.im.sendCheck = { _, _ -> mapOf("code" to 4003, "msg" to "Not enough coins") }
            try {
                chat.sendText("more")
                waitUntil { chat.rows().last().status == MsgStatusEnum.fail }
                assertEquals(View.VISIBLE, chat.row(chat.rows().size - 1).findViewById<View>(R.id.pv).visibility)
                assertEquals(RECHARGE, shadowOf(chat).nextStartedActivity.component!!.className)

                // Code 4100 instead shows its msg in a ReasonDialog.
                backend.im.sendCheck = { _, _ -> mapOf("code" to 4100, "msg" to "Only VIPs may write to her") }
                chat.sendText("please")
                waitUntil { chat.rows().last().status == MsgStatusEnum.fail }
                val dialog = ShadowDialog.getLatestDialog() as ReasonDialog
                assertEquals("Only VIPs may write to her", dialog.viewBinding.tvContent.text.toString())
            } finally {
                // Reset in finally so the refusal hook doesn't reach later sends.
                backend.im.sendCheck = null
            }
            // The refused message never reaches Bella's history.
            assertFalse(bella.im("GET", "history", "contact=${me.im}").contains("please"))
        }
    }

    @Test
    fun aMessageFromThePeerAppearsIsAcknowledgedAndARevokedOneGoes() {
        backend
        val chloe = seedUser("Chloe")
        val me = chatUser("chat-receive")
        chat(chloe) { chat ->
            waitUntil { chat.rows().size == 1 }
            // A fixed uuid lets the revoke below name this message.
            chloe.send(me, "knock knock", uuid = "chat-receive-1")
            waitUntil { chat.rows().any { it.content == "knock knock" } }
            // With the chat open, the message is acknowledged, and Chloe's history marks it
            // remoteRead.
            waitUntil { chloe.im("GET", "history", "contact=${me.im}").contains("\"remoteRead\":true") }
            chloe.im("POST", "revoke", "uuid=chat-receive-1")
            waitUntil { chat.rows().none { it.content == "knock knock" } }
            // A gift that comes without its data shows as a message the app can't show.
            chloe.send(me, "", "custom", """{"type":1,"data":null}""")
            // Two rows remain, the card and the custom message, since the revoked one is gone; the
            // wait also needs row 1's holder for row().
            waitUntil { chat.rows().size == 2 && chat.findViewById<RecyclerView>(R.id.a00).findViewHolderForAdapterPosition(1) != null }
            assertEquals(chat.getString(R.string.a3q), chat.row(1).findViewById<TextView>(R.id.a7i).text.toString())
        }
    }

    @Test
    fun aChosenGiftWithACountIsPaidForAndShows() {
        backend
        val dana = seedUser("Dana")
        val me = chatUser("chat-gift")
        // 1000 coins, which the panel's balance must show once loaded.
        backend.credit(me.data.user.id, 1000, "Test")
        chat(dana) { chat ->
            waitUntil { chat.rows().size == 1 }
            // Opens the gift panel, whose views are bound with GiftPanelBinding from R.id.sy.
            chat.findViewById<View>(R.id.e4).performClick()
            val panel = GiftPanelBinding.bind(chat.findViewById(R.id.sy))
            // Three gifts listed and the balance loaded before any click.
            waitUntil { panel.gvIM.adapter!!.itemCount == 3 && panel.tvYueXiaBalance.text.toString() == "1000" }
            // Sending with no gift picked only toasts the string a7i.
            panel.btnSendGift.performClick()
            waitUntil { chatToast() == chat.getString(R.string.a7i) }

            // The first gift with a count of 11 costs 1000 - 890 = 110 coins, 10 each. The wallet
            // on the backend must agree.
            panel.gvIM.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            panel.rbtnGift11.isChecked = true
            panel.btnSendGift.performClick()
            waitUntil { panel.tvYueXiaBalance.text.toString() == "890" }
            assertEquals(890.0, dataOf(Client.call("GET", "wallet", me.token)).let { (it["wallet"] as Map<*, *>)["gold"] })
            // The gift arrives as the last row: GiftAttachment type 1, as giftMessage sends it
            // through the IM side, with number 11 and the gift's name.
            waitUntil { (chat.rows().last().attachment as? GiftAttachment)?.type == 1 }
            val gift = chat.rows().last().attachment as GiftAttachment
            assertEquals(11, gift.data.number)
            assertEquals("Rose", gift.data.gift.name)

            panel.llGiftRecharge.performClick()
            assertEquals(RECHARGE, shadowOf(chat).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun giftsThatBringThemCloseReloadWhatTheUserMayDo() {
        backend
        val dana = seedUser("Dana")
        val me = chatUser("chat-intimacy")
        // 150 coins: after 11 roses at 10 each, 150 - 110 = 40 remain.
        backend.credit(me.data.user.id, 150, "Test")
        // After onMainCreated, the wait checks that the backend holds an open socket for this
        // user, so intimacy pushes can reach them.
        MyApplication.getInstance().onMainCreated()
        waitUntil { backend.sockets.open.containsKey(me.data.user.id) }
        chat(dana) { chat ->
            waitUntil { chat.rows().size == 1 }
            // A call message, type 2, whose payUserId is this user; it becomes row 1, and its
            // R.id.t_ is tapped later.
            dana.send(me, "", "custom", """{"type":2,"data":{"call":{"payUserId":${me.data.user.id},"type":1,"status":0}}}""")
            waitUntil { chat.rows().size == 2 && chat.findViewById<RecyclerView>(R.id.a00).findViewHolderForAdapterPosition(1) != null }
            val opened = System.currentTimeMillis()
            waitUntil { System.currentTimeMillis() > opened + 1000 } // the price and intimacy answers too
            // 11 roses: 110 coins, an intimacy of 1.1, and too few coins left for Dana's call (60)
            Client.call("POST", "gift/send", me.token, "toUserId=${dana.data.user.id}&giftId=1&count=11")
            val sent = System.currentTimeMillis()
            // Row 3 is the gift message; the extra second lets the pushed intimacy and the price
            // answer land.
            waitUntil { chat.rows().size == 3 && System.currentTimeMillis() > sent + 1000 } // the pushed intimacy, the price
            // With the coins now short of the call's price, tapping the call message must lead to
            // the recharge screen.
            chat.row(1).findViewById<View>(R.id.t_).performClick()
            assertEquals(RECHARGE, shadowOf(chat).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aTranslationShowsUnderTheMessageAndIsKept() {
        backend
        val anna = seedUser("Anna")
        val me = chatUser("chat-translate")
        anna.send(me, "bom dia")
        waitForMessage(anna, "bom dia")
        chat(anna) { chat ->
            waitUntil { chat.rows().size == 2 }
            // Tapping R.id.py on row 1 asks for a translation. The expected text in R.id.a7x is
            // the same "bom dia".
            chat.row(1).findViewById<View>(R.id.py).performClick()
            waitUntil { chat.row(1).findViewById<View>(R.id.a7x).visibility == View.VISIBLE }
            assertEquals("bom dia", chat.row(1).findViewById<TextView>(R.id.a7x).text.toString())
        }
        // On reopening, the translation shows with no tap, so it was kept with the message.
        chat(anna) { chat ->
            waitUntil { chat.rows().size == 2 }
            assertEquals(View.VISIBLE, chat.row(1).findViewById<View>(R.id.a7x).visibility)
        }
    }

    @Test
    fun detailsOpenForThePeerAndClearingEmptiesTheChat() {
        backend
        val bella = seedUser("Bella")
        val me = chatUser("chat-details")
        bella.send(me, "hey")
        waitForMessage(bella, "hey")
        chat(bella) { chat ->
            waitUntil { chat.rows().size == 2 }
            // R.id.m1 starts ImDetailsActivity for a result, with the peer's UserBean under
            // "otherUserBean".
            chat.findViewById<View>(R.id.m1).performClick()
            val details = shadowOf(chat).nextStartedActivityForResult
            assertEquals("Bella", (details.intent.getSerializableExtra("otherUserBean") as UserBean).nickname)
            // The test launches that intent itself, taps R.id.ze there, and feeds the result code
            // back to the chat, which must then hold no rows.
            ActivityScenario.launchActivityForResult<ImDetailsActivity>(details.intent).use { scenario ->
                scenario.onActivity { it.findViewById<View>(R.id.ze).performClick() }
                shadowOf(chat).receiveResult(details.intent, scenario.result.resultCode, null)
            }
            assertEquals(0, chat.rows().size)
            // Clearing also removes the message from the history this user sees on the IM side.
            waitUntil { !me.im("GET", "history", "contact=${bella.im}").contains("hey") }
        }
    }

    @Test
    fun picturesAndAVoiceClipAreSentIncomingOnesShowAndClipsPlayInTurn() {
        backend
        val chloe = seedUser("Chloe")
        val me = chatUser("chat-media")
        // Uploads the bytes base64-encoded to the IM side and takes the url field from the JSON
        // reply with a regex.
        fun upload(bytes: ByteArray) = Regex("\"url\":\"([^\"]+)\"").find(
            chloe.im("POST", "upload", "data=" + URLEncoder.encode(Base64.getEncoder().encodeToString(bytes), "UTF-8"))
        )!!.groupValues[1]
        chloe.send(me, "", "image", """{"url":"${upload(ByteArray(16))}","w":60,"h":40}""")
        chloe.send(me, "", "audio", """{"url":"${upload(ByteArray(8))}","dur":1000}""", uuid = "chat-media-clip-1")
        chloe.send(me, "", "audio", """{"url":"${upload(ByteArray(8))}","dur":1000}""", uuid = "chat-media-clip-2")
        // An unread count of 3 means all three messages arrived before the chat opens.
        waitUntil { NIMClient.getService(MsgService::class.java).queryRecentContact(chloe.im, SessionTypeEnum.P2P)?.unreadCount == 3 }
        chat(chloe) { chat ->
            waitUntil { chat.rows().size == 4 }
            assertEquals(listOf(MsgTypeEnum.image, MsgTypeEnum.audio, MsgTypeEnum.audio), chat.rows().drop(1).map { it.msgType })

            // a clip not yet on the device is fetched by a tap; a second tap plays it, and then the next unread one
            chat.row(3).findViewById<View>(R.id.te).performClick()
            chat.row(2).findViewById<View>(R.id.te).performClick()
            // Rows 2 and 3 are the two clips.
            val clips = chat.rows().drop(2).map { it.attachment as AudioAttachment }
            // After the two taps, both files have been fetched, so each attachment has a local
            // path.
            waitUntil { clips.all { !it.path.isNullOrEmpty() } }
            // Robolectric's MediaPlayer needs media info for each data source: a 500 ms duration
            // with no preparation delay, so a clip ends well within the one-second pass.
            clips.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat, Uri.fromFile(File(it.path))), ShadowMediaPlayer.MediaInfo(500, 0)) }
            pass(Duration.ofSeconds(2)) // past the tap guard
            chat.row(2).findViewById<View>(R.id.te).performClick()
            // Playing clip 1 marks it read and hides its R.id.aps view. A second later, past its
            // 500 ms, the next unread clip has played and is read too.
            assertEquals(MsgStatusEnum.read, chat.rows()[2].status)
            assertEquals(View.GONE, chat.row(2).findViewById<View>(R.id.aps).visibility)
            pass(Duration.ofSeconds(1))
            assertEquals(MsgStatusEnum.read, chat.rows()[3].status)

            // a picture from the gallery, one from the camera, as the picker hands them back
            for (button in listOf(R.id.dn, R.id.ep)) {
                pass(Duration.ofSeconds(1)) // the picker ignores taps in quick succession
                chat.findViewById<View>(button).performClick()
                val picture = File.createTempFile("chat", ".jpg").apply { writeBytes(ByteArray(32)) }
                SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = picture.path }))
            }
            // a voice clip held for two seconds
            val record = chat.findViewById<View>(R.id.yh)
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            // what the microphone records goes to the recorder's file
            (RecordButton::class.java.getDeclaredField("file").apply { isAccessible = true }.get(record) as File).writeBytes(ByteArray(8))
            // Held two seconds before release.
            pass(Duration.ofSeconds(2))
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
            // Seven rows: the card, three incoming messages, two pictures and the clip. The three
            // sent ones must reach success.
            waitUntil { chat.rows().size == 7 && chat.rows().drop(4).all { it.status == MsgStatusEnum.success } }
            @Suppress("UNCHECKED_CAST")
            val sent = (Backend.asMap(chloe.im("GET", "history", "contact=${me.im}"))["data"] as List<Map<String, Any?>>)
                .filter { it["from"] == me.im }.map { it["msgType"] }
            // Only this user's messages from Chloe's history, in the order sent.
            assertEquals(listOf("image", "image", "audio"), sent)
        }
    }
}
