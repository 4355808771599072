// Backend stand-in (see Backend.kt): AI characters and chat. A message sent is answered over the
// socket a moment after the send's answer, stamped with the time of the push: the reply goes to the
// hook (the socket) or, without one, waits in replies (in the socket event's JSON). Each character
// gives a few free messages; then each costs its price (code 402 when the coins are short).
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AiState {
    /** (account id, character id) to messages sent */
    val sent = ConcurrentHashMap<Pair<Long, Long>, Int>()
    /** account id to the socket events of replies not delivered yet */
    val replies = ConcurrentHashMap<Long, MutableList<String>>()
    /** Where a reply goes (the socket push) once there is one: the account and the event's JSON. */
    @Volatile
    var hook: ((Backend.Account, String) -> Unit)? = null
    /** Where the replies are made, after the send is answered. */
    val replier: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
}

val Backend.aiChat: AiState get() = state("ai") { AiState() }

private const val FREE_MESSAGES = 3
/** How long after the send's answer a character replies. */
private const val REPLY_DELAY_MS = 1000L

private fun AiCharacter.json() = mapOf("id" to id, "name" to name, "avatar" to "ai/$id.png", "gender" to gender,
    "age" to age, "goldPrice" to goldPrice, "ctxMsgCount" to ctxMsgCount)

private fun Backend.character(id: Long?) = seedData.characters.firstOrNull { it.id == id } ?: throw Backend.Refused(404, "No such character")

fun Backend.aiRoutes() {
    route("GET", "ai/chat/char/list") { mapOf("list" to seedData.characters.map { it.json() }) }
    route("GET", "ai/chat/char/detail") { call ->
        val c = character(call.longParam("charId"))
        val sent = aiChat.sent[call.me.id to c.id] ?: 0
        mapOf("character" to c.json(), "showPrice" to (sent >= FREE_MESSAGES),
            "isAiReplying" to aiChat.replies[call.me.id].orEmpty().isNotEmpty(),
            "freeCount" to maxOf(0, FREE_MESSAGES - sent),
            "info" to mapOf("intro" to c.intro, "description" to c.intro, "personality" to "", "scenario" to "", "rule" to "",
                "initialMsg" to c.initialMsg, "initialImage" to null, "exampleImage" to null))
    }
    route("POST", "ai/chat/send") { call ->
        val c = character((call.json["charId"] as? Number)?.toLong() ?: throw Backend.Refused(400, "Missing parameter: charId"))
        @Suppress("UNCHECKED_CAST")
        val messages = call.json["messages"] as? List<Map<String, Any?>>
        val text = messages?.lastOrNull()?.get("content")?.toString()
        if (text.isNullOrEmpty()) throw Backend.Refused(400, "Missing parameter: messages")
        val sent = aiChat.sent[call.me.id to c.id] ?: 0
        // not enough coins is code 402 here (the AI chat opens the recharge dialog on it)
        if (sent >= FREE_MESSAGES) {
            try {
                debit(call.me.id, c.goldPrice.toLong(), "AI chat", c.name)
            } catch (e: Backend.Refused) {
                throw Backend.Refused(if (e.code == 4003) 402 else e.code, e.message)
            }
        }
        aiChat.sent[call.me.id to c.id] = sent + 1
        val me = call.me
        // A character answers after the send: the reply is pushed once the send's answer is out.
        aiChat.replier.schedule({
            val reply = Backend.gson.toJson(mapOf("path" to "ws/ai/msg", "data" to mapOf("role" to "assistant",
                "bodyString" to "${c.name}: \"$text\"? Tell me more.", "charId" to c.id, "type" to 1, "ts" to System.currentTimeMillis())))
            val hook = aiChat.hook
            if (hook != null) hook(me, reply) else aiChat.replies.getOrPut(me.id) { CopyOnWriteArrayList() }.add(reply)
        }, REPLY_DELAY_MS, TimeUnit.MILLISECONDS)
        null
    }
}
