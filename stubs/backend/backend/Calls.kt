// Backend stand-in (see Backend.kt): video calls (dial, pick up, hang up with the caller paying by
// the minute; the other side hears of each over the socket), free calls, a live host's call
// invitation, call records, after-call feedback and reports.
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class CallState {
    val next = AtomicLong(9001)
    val calls = ConcurrentHashMap<Long, MutableMap<String, Any?>>()
    val feedback = ConcurrentHashMap<Long, Int>()
    val reports = ConcurrentHashMap.newKeySet<Long>()
    /** users asked for a rating (after their first call that was picked up) */
    val rated = ConcurrentHashMap.newKeySet<Long>()
}

val Backend.calls: CallState get() = state("calls") { CallState() }

/** The user on the other side of a call from [me]. */
fun otherSide(c: Map<String, Any?>, me: Long) = if (c["fromUserId"] == me) c["toUserId"] as Long else c["fromUserId"] as Long

/** What a video call with [to] costs the caller, in coins. */
fun callPrice(to: Backend.Account) = (to.user["videoCallPrice"] as? Number)?.toInt() ?: 0

/** Whether the user [id] is in a call that was picked up and goes on. */
fun Backend.inCall(id: Long) = calls.calls.values.any { it["status"] == 1 && id in listOf(it["fromUserId"], it["toUserId"]) }

/** A call that the signed-in user is part of. */
private fun Backend.myCall(call: Backend.Call): MutableMap<String, Any?> {
    val c = calls.calls[call.longParam("callId")] ?: throw Backend.Refused(404, "No such call")
    if (call.me.id != c["fromUserId"] && call.me.id != c["toUserId"]) throw Backend.Refused(403, "Not your call")
    return c
}

fun Backend.callRoutes() {
    route("POST", "call/dial") { call ->
        val to = user(call.longParam("toUserId"))
        if (to.id == call.me.id) throw Backend.Refused(400, "You cannot call yourself")
        val price = callPrice(to)
        if (gold(call.me.id) < price) throw Backend.Refused(4003, "Not enough coins")
        val id = calls.next.getAndIncrement()
        val c = mutableMapOf<String, Any?>("id" to id, "fromUserId" to call.me.id, "toUserId" to to.id, "payUserId" to call.me.id,
            "type" to 1, "status" to 0, "fromMatch" to 0, "roomId" to "room-$id", "duration" to 0L, "freeDuration" to 0L,
            "goldPrice" to price, "hangUpType" to 0, "createdTime" to System.currentTimeMillis())
        calls.calls[id] = c
        mapOf("call" to c, "fromUser" to userView(call.me.id), "toUser" to userView(to.id)).also { push(to.id, "ws/call/dial", it) }
    }
    // A free call offered by another user (a host): it costs the signed-in user's callee nothing.
    route("POST", "freeCall/dial") { call ->
        val to = user(call.longParam("toUserId"))
        val id = calls.next.getAndIncrement()
        val c = mutableMapOf<String, Any?>("id" to id, "fromUserId" to call.me.id, "toUserId" to to.id, "payUserId" to 0L,
            "type" to 1, "status" to 0, "fromMatch" to 0, "roomId" to "room-$id", "duration" to 0L, "freeDuration" to 0L,
            "goldPrice" to 0, "hangUpType" to 0, "createdTime" to System.currentTimeMillis())
        calls.calls[id] = c
        mapOf("call" to c, "fromUser" to userView(call.me.id), "toUser" to userView(to.id)).also { push(to.id, "ws/freeCall/dial", it) }
    }
    route("POST", "call/pickUp") { call ->
        val c = myCall(call)
        if (c["toUserId"] != call.me.id || c["status"] != 0) throw Backend.Refused(400, "The call cannot be picked up")
        c["status"] = 1
        c["startTime"] = System.currentTimeMillis()
        val caller = c["fromUserId"] as Long
        push(caller, "ws/call/pickUp", mapOf("call" to c, "token" to "rtc-${c["id"]}-$caller", "fromUser" to userView(caller), "toUser" to userView(call.me.id)))
        mapOf("call" to c, "token" to "rtc-${c["id"]}-${call.me.id}", "fromUser" to userView(caller), "toUser" to userView(call.me.id))
    }
    // The user called takes a free call: it starts at once and costs nothing.
    route("POST", "freeCall/pickUp") { call ->
        val c = myCall(call)
        if (c["toUserId"] != call.me.id || c["status"] != 0 || c["payUserId"] != 0L) throw Backend.Refused(400, "The call cannot be picked up")
        c["status"] = 1
        c["startTime"] = System.currentTimeMillis()
        mapOf("call" to c)
    }
    // Either side ends a free call; the other hears of it by ws/freeCall/hangUp.
    route("POST", "freeCall/hangUp") { call ->
        val c = myCall(call)
        synchronized(c) {
            if (c["status"] == 1) c["duration"] = (System.currentTimeMillis() - (c["startTime"] as Long)) / 1000
            if (c["status"] != 2) {
                c["hangUpType"] = if (c["status"] == 0) -1 else 0
                c["status"] = 2
            }
        }
        push(otherSide(c, call.me.id), "ws/freeCall/hangUp", mapOf("call" to c))
        mapOf("call" to c)
    }
    // A live host invites a user to a call; the user's call button dials it.
    route("POST", "live/call") { call ->
        val stream = seedData.liveHosts[call.me.id] ?: throw Backend.Refused(403, "Not streaming")
        val host = call.me.user
        push(user(call.longParam("toUserId")).id, "ws/live/call", mapOf("userId" to call.me.id, "url" to streamUrl(stream),
            "avatar" to host["avatar"], "nickname" to host["nickname"], "region" to host["region"], "age" to host["age"], "videoStreamType" to 1))
        null
    }
    route("GET", "call") { call ->
        val c = myCall(call)
        mapOf("call" to c, "fromUser" to userView(c["fromUserId"] as Long, call.me.id), "toUser" to userView(c["toUserId"] as Long, call.me.id))
    }
    // Ends the call; a picked-up call costs the payer goldPrice for each minute begun.
    route("POST", "call/hangUp") { call ->
        val c = myCall(call)
        synchronized(c) {
            if (c["status"] == 1) {
                val seconds = (System.currentTimeMillis() - (c["startTime"] as Long)) / 1000
                c["duration"] = seconds
                val minutes = seconds / 60 + 1
                val payer = c["payUserId"] as Long
                val cost = minOf(gold(payer), minutes * (c["goldPrice"] as Int))
                if (cost > 0) debit(payer, cost, "Video call", "${c["id"]}")
                listOf(c["fromUserId"] as Long, c["toUserId"] as Long).filter { calls.rated.add(it) }
                    .forEach { push(it, "ws/rating/show", null) }
            }
            if (c["status"] != 2) {
                c["hangUpType"] = if (c["status"] == 0) -1 else 0
                c["status"] = 2
            }
        }
        push(otherSide(c, call.me.id), "ws/call/hangUp", mapOf("call" to c))
        mapOf("call" to c)
    }
    route("GET", "call/record/list") { call ->
        page(calls.calls.values.filter { call.me.id == it["fromUserId"] || call.me.id == it["toUserId"] }
            .sortedByDescending { it["id"] as Long }
            .map { c ->
                val other = if (c["fromUserId"] == call.me.id) c["toUserId"] as Long else c["fromUserId"] as Long
                mapOf("call" to c, "user" to userView(other, call.me.id))
            }, call.offset())
    }
    route("GET", "call/feedback") { call ->
        val c = myCall(call)
        mapOf("showPrompt" to (c["status"] == 2 && c["duration"] as Long > 0 && !calls.feedback.containsKey(c["id"] as Long)))
    }
    // Feedback on an ended call earns a small bonus, once per call.
    route("POST", "call/feedback") { call ->
        val c = myCall(call)
        val reason = call.need("reason").toIntOrNull() ?: throw Backend.Refused(400, "Bad parameter: reason")
        if (c["status"] != 2) throw Backend.Refused(400, "The call has not ended")
        if (calls.feedback.putIfAbsent(c["id"] as Long, reason) != null) throw Backend.Refused(409, "Feedback already given")
        credit(call.me.id, 10, "Call feedback")
        mapOf("goldBonus" to 10)
    }
    route("POST", "call/feedback/reportContact") { call -> calls.reports.add(myCall(call)["id"] as Long); null }
}
