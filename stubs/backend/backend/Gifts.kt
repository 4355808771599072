// Backend stand-in (see Backend.kt): gifts: the list, sending one (to a user, the other side of a
// call or the host of a live stream; the sender pays its value), asking the other side of a call
// for one, and the gifts a user received.
package backend

import java.util.concurrent.ConcurrentHashMap

class GiftState {
    /** receiver id to gift id to count */
    val received = ConcurrentHashMap<Long, ConcurrentHashMap<Int, Int>>()
}

val Backend.gifts: GiftState get() = state("gifts") { GiftState() }

private fun Gift.json() = mapOf("id" to id, "name" to name, "value" to value, "icon" to icon, "animateType" to animateType, "animateResource" to "")

fun Backend.giftRoutes() {
    route("GET", "gift/list") { mapOf("list" to seedData.gifts.map { it.json() }, "recommendList" to seedData.gifts.take(2).map { it.json() }) }
    route("POST", "gift/send") { call ->
        val gift = seedData.gifts.firstOrNull { it.id.toString() == call.need("giftId") } ?: throw Backend.Refused(404, "No such gift")
        val count = (call.param("count") ?: call.param("total"))?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val to = call.param("toUserId")?.toLongOrNull()
            ?: call.param("callId")?.toLongOrNull()?.let { calls.calls[it] }?.let {
                if (it["fromUserId"] == call.me.id) it["toUserId"] as Long else it["fromUserId"] as Long
            }
            ?: call.param("streamId")?.let { s -> seedData.liveHosts.entries.firstOrNull { it.value == s }?.key }
            ?: throw Backend.Refused(400, "Missing parameter: toUserId")
        user(to)
        debit(call.me.id, gift.value.toLong() * count, "Gift", gift.name)
        gifts.received.getOrPut(to) { ConcurrentHashMap() }.merge(gift.id, count, Int::plus)
        if (call.param("toUserId") != null) giftMessage(call.me, user(to), gift.json(), count)
        // A gift in a call plays on both sides of it.
        call.param("callId")?.toLongOrNull()?.let { calls.calls[it] }?.let { c ->
            val event = mapOf("call" to c, "fromUser" to userView(call.me.id), "gift" to gift.json(), "number" to count,
                "payUserWallet" to mapOf("gold" to gold(call.me.id)))
            listOf(call.me.id, to).forEach { push(it, "ws/call/gift", event) }
        }
        mapOf("gold" to gold(call.me.id))
    }
    // One side of a call asks the other for a gift, which shows it with a button to send it.
    route("POST", "gift/askFor") { call ->
        val gift = seedData.gifts.firstOrNull { it.id.toString() == call.need("giftId") } ?: throw Backend.Refused(404, "No such gift")
        val c = calls.calls[call.longParam("callId")] ?: throw Backend.Refused(404, "No such call")
        if (call.me.id != c["fromUserId"] && call.me.id != c["toUserId"]) throw Backend.Refused(403, "Not your call")
        push(otherSide(c, call.me.id), "ws/gift/askFor", gift.json())
        null
    }
    route("GET", "gift/user/receiveStats") { call ->
        val got = gifts.received[call.longParam("userId")].orEmpty()
        mapOf("list" to seedData.gifts.filter { it.id in got }.map { mapOf("gift" to it.json(), "total" to got[it.id]) })
    }
}
