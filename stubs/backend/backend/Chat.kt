// Backend stand-in (see Backend.kt): the messages area: another user as the chat screen shows
// them, the interactive notices (likes on one's posts: type 1, new followers: type 3; paged by
// updatedAt, newest first), the chat message a gift sent to a user leaves in both sides' chat, and
// the intimacy of two users, which such a gift raises by a hundredth of its coins (pushed to both).
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class ChatState {
    /** user id to the notices for them: itemType, from (user id), content, updatedAt */
    val notices = ConcurrentHashMap<Long, MutableList<Map<String, Any?>>>()
    val lastTime = AtomicLong()
    /** the two users' ids, lower first, to their intimacy */
    val intimacy = ConcurrentHashMap<Pair<Long, Long>, Double>()
}

val Backend.chat: ChatState get() = state("chat") { ChatState() }

private const val NOTICE_PAGE = 20

/** A notice for [to] about what [from] did (their own doings give none). */
fun Backend.notice(to: Long, type: Int, from: Long, content: Any?) {
    if (to == from) return
    val time = chat.lastTime.updateAndGet { maxOf(System.currentTimeMillis(), it + 1) }
    chat.notices.getOrPut(to) { CopyOnWriteArrayList() }
        .add(mapOf("itemType" to type, "from" to from, "content" to (content ?: ""), "updatedAt" to time))
}

/** The chat message of a gift [from] sent [to]: a custom message (GiftAttachment type 1). */
fun Backend.giftMessage(from: Backend.Account, to: Backend.Account, gift: Map<String, Any?>, count: Int) {
    val data = mapOf("number" to count, "gift" to gift, "diamondIncome" to gift["value"])
    im.sendCustom(from, to, Backend.gson.toJson(mapOf("type" to 1, "data" to data)))
    val value = chat.intimacy.merge(pair(from.id, to.id), (gift["value"] as Int) * count / 100.0, Double::plus)
    listOf(from.id, to.id).forEach { push(it, "ws/im/intimacy", mapOf("fromUserId" to from.id, "toUserId" to to.id, "value" to value)) }
}

private fun pair(a: Long, b: Long) = minOf(a, b) to maxOf(a, b)

fun Backend.chatRoutes() {
    route("GET", "user/intimacy") { call ->
        mapOf("intimacy" to (chat.intimacy[pair(call.me.id, user(call.longParam("toUserId")).id)] ?: 0.0))
    }
    route("GET", "user/detail") { call -> mapOf("user" to userView(user(call.longParam("id")).id, call.me.id)) }
    route("GET", "notif/list") { call ->
        val type = call.need("type").toInt()
        val before = call.param("updatedAt")?.toLongOrNull()
        val all = chat.notices[call.me.id].orEmpty()
            .filter { it["itemType"] == type && (before == null || (it["updatedAt"] as Long) < before) }
            .sortedByDescending { it["updatedAt"] as Long }
        mapOf(
            "list" to all.take(NOTICE_PAGE).map { it - "from" + ("users" to listOf(userView(it["from"] as Long, call.me.id))) },
            "hasMore" to (all.size > NOTICE_PAGE)
        )
    }
}
