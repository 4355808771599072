/*
 * Exercises AiChatRepository's local message store and its character and send calls against the
 * test backend. The first test signs in as two users to show that stored history follows whoever
 * is signed in, then checks paging, unread tracking and per-character deletion. The second test
 * checks the free-message allowance, the payment refusal and the bad-request code.
 */
package app.data

import app.backend
import app.signIn
import app.cylatix.syveza.mvvm.repository.AiChatRepository
import chat.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiChatTest {

    @Test
    fun historyPagesFromTheNewestAndIsKeptPerUser() = runBlocking(Dispatchers.IO) {
        backend
        signIn("ai-other")
        val repo = AiChatRepository.getOrCreate()
        repo.insertMessage(ChatMessage("other user's", 50, 1, "user", 1))
        signIn("ai-me")
        (1..5).forEach { repo.insertMessage(ChatMessage("m$it", it * 100L, 1, if (it % 2 == 0) "assistant" else "user", 1)) }
        repo.insertMessage(ChatMessage("another character", 600, 2, "user", 1))

        // Messages m1..m5 have times 100..500. Offset 0 with size 2 gives the newest two, m4 and
        // m5, listed oldest first. Offset 4 leaves only m1.
        assertEquals(listOf("m4", "m5"), repo.getMessagePage(1, 0, 2).map { it.content })
        assertEquals(listOf("m2", "m3"), repo.getMessagePage(1, 2, 2).map { it.content })
        assertEquals(listOf("m1"), repo.getMessagePage(1, 4, 2).map { it.content })

        // getHistory returns only unread messages for the character, so marking all five read and
        // saving them empties it while the pages still hold them.
        val unread = repo.getHistory(1)
        assertEquals(5, unread.size)
        unread.forEach { it.isRead = true }
        repo.saveMessages(unread)
        assertEquals(0, repo.getHistory(1).size)
        assertEquals(5, repo.getMessagePage(1, 0, 10).size)

        // Deleting character 1 leaves character 2's single message in place.
        repo.deleteMessage(1)
        assertEquals(0, repo.getMessagePage(1, 0, 10).size)
        assertEquals(1, repo.getMessagePage(2, 0, 10).size)
    }

    @Test
    fun characterDetailAndSendSpendFreeMessagesThenCoins() = runBlocking {
        backend
        val me = signIn("ai-sender")
        val repo = AiChatRepository.getOrCreate()
        val id = repo.getAIList().data!!.list.first().id
        assertEquals(3, repo.getDetail(id).data!!.freeCount)
        val body = """{"charId":$id,"userId":${me.data.user.id},"messages":[{"role":"user","content":"hi"}]}"""
        repeat(3) { assertTrue(repo.send(body).isSuccess) }
        assertEquals(0, repo.getDetail(id).data!!.freeCount)
        // After three free sends the fourth is refused with 402 Payment Required. A body with no
        // userId and no messages gets 400.
        assertEquals(402, repo.send(body).code)
        assertEquals(400, repo.send("""{"charId":$id,"messages":[]}""").code)
    }
}
