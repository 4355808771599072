/*
 * Drives the AI chat screens: the character list reached from the main screen's messages tab, a
 * character's detail page, and the chat itself. The chat tests seed stored history through
 * AiChatRepository, send through the UI, and wait for replies that the backend pushes over the
 * app's socket once MyApplication.onMainCreated has run. backend.aiChat.sent counts sends per user
 * and character, and setting it to 3 puts a character past its free messages. Each next screen is
 * launched from the intent the previous one started.
 */
package app.live

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ActivityScenario
import app.cylatix.call.R
import app.main.nextStarted
import com.syveza.app.mvp.ui.activity.MainActivity
import app.backend
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.repository.AiChatRepository
import app.cylatix.syveza.ui.ai.AIChatUI
import app.cylatix.syveza.ui.ai.AIConversationUI
import app.cylatix.syveza.ui.ai.AIDetailUI
import app.profile.intentOf
import app.profile.texts
import app.signIn
import app.Client
import app.token
import app.waitUntil
import app.wallet.toastText
import backend.aiChat
import backend.sockets
import chat.ChatMessage
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.view.dialog.RechargeDialogUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AiChatUiTest {

    /**
     * A getter rather than a stored value, so getOrCreate is called again on every use.
     */
    private val repo get() = AiChatRepository.getOrCreate()

    @Test
    fun charactersAndAProfileLeadToTheChat() {
        backend
        val me = signIn("ai-list")
        val list = ActivityScenario.launch(MainActivity::class.java).use { main ->
            main.onActivity {
                it.findViewById<View>(R.id.navMessage).performClick()
                // Waiting for both tab entries keeps the click below from landing before the tab
                // is built.
                waitUntil { it.findViewById<ViewGroup>(R.id.ti)?.childCount == 2 }
                it.findViewById<ViewGroup>(R.id.ti).getChildAt(1).performClick() // the messages tab's AI entry
            }
            // Robolectric does not start the next activity, so the intent the tab started is
            // returned and launched below.
            nextStarted()!!
        }
        ActivityScenario.launch<AIConversationUI>(list).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { listOf("Mia", "Leo").all { it in ui.mViewBinding.recyclerView.texts() } }
                // Position 1 must open the detail for character id 2, carried under key_id.
                ui.mViewBinding.recyclerView.binding(1).root.performClick()
                val detail = ui.started()
                assertEquals(AIDetailUI::class.java.name, detail.component!!.className)
                assertEquals(2L, detail.getLongExtra("key_id", 0))
            }
        }
        // Keys pair the user's id with the character's id, and the value is how many messages have
        // already been sent.
        backend.aiChat.sent[me.data.user.id to 2L] = 3 // past the free messages: the price shows
        ActivityScenario.launch<AIDetailUI>(intentOf<AIDetailUI>().putExtra("key_id", 2L)).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvName.text.toString() == "Leo" }
                // The price text is the a_4 string formatted with 5.
                assertEquals(ui.getString(app.cylatix.call.R.string.a_4, 5), ui.mViewBinding.tvPrice.text.toString())
                assertEquals("A chef who talks about food.", ui.mViewBinding.tvIntro.text.toString())
                assertEquals("27", ui.mViewBinding.tvSex.text.toString())
                ui.mViewBinding.ivExample.performClick() // Leo has no example picture: nothing opens
                ui.mViewBinding.btnChat.performClick()
                val chat = ui.started()
                assertEquals(AIChatUI::class.java.name, chat.component!!.className)
                assertEquals(2L, chat.getLongExtra("key_id", 0))
                // Opening the chat also finishes the detail screen.
                assertTrue(ui.isFinishing)
            }
        }
    }

    @Test
    fun chatPagesTheHistorySendsGetsTheReplyAndResets() {
        backend
        val me = signIn("ai-chat")
        // Stores 101 read messages for character 1 with times 1..101. The chat loads 100 of them,
        // so the oldest is left for the pull-down.
        runBlocking(Dispatchers.IO) { repo.saveMessages((1..101).map { ChatMessage("old $it", it.toLong(), 1, "user", 1).apply { isRead = true } }) }
        ActivityScenario.launch<AIChatUI>(intentOf<AIChatUI>().putExtra("key_id", 1L)).use { scenario ->
            scenario.onActivity { ui ->
                val chat = ui.mViewBinding
                waitUntil { chat.tvTitle.text.toString() == "Mia" }
                // the newest 100 first, the oldest one on pulling down
                waitUntil { chat.recyclerView.adapter!!.itemCount == 1 + 100 }
                chat.smartRefreshLayout.autoRefresh()
                waitUntil { chat.recyclerView.adapter!!.itemCount == 1 + 101 }

                // A message of spaces only must not be sent, which the sent count of 1 checked
                // later bears out.
                chat.etContent.setText("   ")
                chat.btnSend.performClick()
                aSecondLater()
                chat.etContent.setText("Hello Mia")
                chat.btnSend.performClick()
                // the reply waits for the socket: sending again is refused meanwhile
                waitUntil { chat.recyclerView.adapter!!.itemCount == 1 + 102 + 1 }
                aSecondLater()
                chat.etContent.setText("Again")
                chat.btnSend.performClick()
                assertEquals("Please wait for the reply", toastText())
                // Only Hello Mia reached the backend: neither the blank message nor Again was
                // sent.
                assertEquals(1, backend.aiChat.sent[me.data.user.id to 1L])

                // Running onMainCreated opens the socket, and the pending reply then arrives
                // through it.
                MyApplication.getInstance().onMainCreated()
                waitUntil { "Mia: \"Hello Mia\"? Tell me more." in chat.recyclerView.texts() }
                assertEquals(1 + 103, chat.recyclerView.adapter!!.itemCount)
                // the same user writes to Leo elsewhere: that reply is kept but stays out of Mia's chat
                Client.call("POST", "ai/chat/send", me.token, """{"charId":2,"userId":${me.data.user.id},"messages":[{"role":"user","content":"Hi Leo"}]}""")
                // The Leo reply shows up on the bus's ws/ai/msg/insert channel, yet Mia's list
                // keeps its 104 rows.
                waitUntil { LiveDataBus.with("ws/ai/msg/insert", ChatMessage::class.java).value?.content == "Leo: \"Hi Leo\"? Tell me more." }
                assertEquals(1 + 103, chat.recyclerView.adapter!!.itemCount)
                // A stored assistant message for character 1 is marked read.
                assertTrue(runBlocking(Dispatchers.IO) { repo.getMessagePage(1, 0, 200) }.any { it.role == "assistant" && it.isRead })

                chat.ivReset.performClick()
                (ShadowDialog.getLatestDialog().findViewById<android.view.View>(app.cylatix.call.R.id.es) ?: error("no dialog")).performClick()
                // The reset must clear both the list, down to its one fixed row, and the stored
                // history for character 1.
                waitUntil { chat.recyclerView.adapter!!.itemCount == 1 && runBlocking(Dispatchers.IO) { repo.getMessagePage(1, 0, 10) }.isEmpty() }
            }
        }
    }

    /** With the socket open, each reply comes on its own after its message: both below their questions, the chat open after. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone of today's height: the four messages show
    fun twoMessagesInARowEachGetTheirReplyBelowThem() {
        backend
        val me = signIn("ai-two")
        // The socket is open before the chat launches, so each reply comes in as soon as the
        // backend sends it.
        MyApplication.getInstance().onMainCreated()
        waitUntil { backend.sockets.open.containsKey(me.data.user.id) }
        ActivityScenario.launch<AIChatUI>(intentOf<AIChatUI>().putExtra("key_id", 1L)).use { scenario ->
            scenario.onActivity { ui ->
                val chat = ui.mViewBinding
                waitUntil { chat.tvTitle.text.toString() == "Mia" }
                val shown = listOf("One", "Two").flatMap { text ->
                    aSecondLater()
                    chat.etContent.setText(text)
                    chat.btnSend.performClick()
                    // Each pair is the sent text and the reply the backend gives it, and the reply
                    // is awaited before the next send.
                    listOf(text, "Mia: \"$text\"? Tell me more.").also { waitUntil { it[1] in chat.recyclerView.texts() } }
                }
                // Keeping only these four texts and comparing them in order checks that each reply
                // sits right after its own question.
                assertEquals(shown, chat.recyclerView.texts().filter { it in shown })
                assertEquals(1 + 4, chat.recyclerView.adapter!!.itemCount) // no row waits for a reply
            }
        }
    }

    @Test
    fun sendingWithoutCoinsOpensTheRechargeDialog() {
        backend
        val me = signIn("ai-broke")
        // Three counted sends put Leo past his free messages for this user, so the next send needs
        // payment.
        backend.aiChat.sent[me.data.user.id to 2L] = 3
        ActivityScenario.launch<AIChatUI>(intentOf<AIChatUI>().putExtra("key_id", 2L)).use { scenario ->
            scenario.onActivity { ui ->
                waitUntil { ui.mViewBinding.tvTitle.text.toString() == "Leo" }
                ui.mViewBinding.etContent.setText("Hi")
                ui.mViewBinding.btnSend.performClick()
                // The refused send starts the recharge screen instead of showing a reply.
                waitUntil { ui.started()?.component?.className == RechargeDialogUI::class.java.name }
            }
        }
    }
}
