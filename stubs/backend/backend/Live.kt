// Backend stand-in (see Backend.kt): live streams of the seeded hosts: the lists, watching and
// leaving a stream, the signature for the room's chat and the check before a viewer's message
// (at most MESSAGE_LIMIT a stream), gifts sent to a host (the room's chat shows them, custom 102),
// and a host ending the live (the room's chat gets custom 103, every user online ws/live/endLive).
package backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LiveState {
    /** stream id to the viewers' ids */
    val viewers = ConcurrentHashMap<String, MutableSet<Long>>()
    /** (viewer id, stream id) to messages sent */
    val messages = ConcurrentHashMap<Pair<Long, String>, Int>()
}

val Backend.live: LiveState get() = state("live") { LiveState() }

const val MESSAGE_LIMIT = 20

/** A stream as a progressive video (media3's HLS module is not served, so no .m3u8). */
fun Backend.streamUrl(streamId: String) = "${baseUrl}media/$streamId.mp4"

private fun Backend.liveUsers(viewer: Long) = seedData.liveHosts.entries.sortedBy { it.key }.map { (host, stream) ->
    userView(host, viewer) + mapOf("url" to streamUrl(stream), "liveStreamId" to stream, "roomId" to "live-$stream",
        "imRoomId" to "chat-$stream")
}

/** A gift as live rooms show it; an animated one names its animation (an asset of the app). */
private fun Gift.liveJson() = mapOf("id" to id, "name" to name, "value" to value, "icon" to icon, "animateType" to animateType,
    "animateResource" to if (animateType != 0) "${name.lowercase()}.svga" else "")

fun Backend.liveRoutes() {
    route("GET", "live/list") { call -> mapOf("list" to liveUsers(call.me.id).take(call.longParam("limit").toInt())) }
    route("GET", "live/listPage") { call -> mapOf("list" to liveUsers(call.me.id).drop(call.offset()).take(20)) }
    route("POST", "live/watch") { call ->
        val host = call.longParam("userId")
        val stream = seedData.liveHosts[host] ?: throw Backend.Refused(404, "The live has ended")
        live.viewers.getOrPut(stream) { ConcurrentHashMap.newKeySet() }.add(call.me.id)
        mapOf("userId" to host.toString(), "url" to streamUrl(stream), "streamId" to stream, "roomId" to "live-$stream",
            "token" to "rtc-$stream-${call.me.id}", "imRoomId" to "chat-$stream", "imRoomToken" to "chat-${call.me.token}")
    }
    // Leaves the stream named, or else the one of the host named.
    route("POST", "live/exitWatch") { call ->
        val stream = call.param("streamId")?.takeIf { it.isNotEmpty() } ?: seedData.liveHosts[call.longParam("userId")]
        stream?.let { live.viewers[it]?.remove(call.me.id) }
        null
    }
    route("POST", "tim/refreshUserSig") { mapOf("userSig" to UUID.randomUUID().toString()) }
    // The gifts of live rooms and calls, and a gift sent to a live stream's host (the cloud gift service).
    route("GET", "user/gift/male/list") {
        mapOf("list" to seedData.gifts.map { it.liveJson() }, "recommendList" to seedData.gifts.take(2).map { it.liveJson() })
    }
    route("POST", "user/gift/male/sendOfLive") { call ->
        val stream = call.need("streamId")
        val gift = seedData.gifts.firstOrNull { it.id.toString() == call.need("giftId") } ?: throw Backend.Refused(404, "No such gift")
        val count = call.param("total")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val host = seedData.liveHosts.entries.firstOrNull { it.value == stream }?.key ?: throw Backend.Refused(404, "The live has ended")
        debit(call.me.id, gift.value.toLong() * count, "Gift", gift.name)
        gifts.received.getOrPut(host) { ConcurrentHashMap() }.merge(gift.id, count, Int::plus)
        val from = mapOf("id" to call.me.id, "nickname" to call.me.user["nickname"], "avatar" to call.me.user["avatar"])
        im.notifyRoom(call.me, "chat-$stream", "custom",
            Backend.gson.toJson(mapOf("type" to 102, "data" to mapOf("gift" to gift.liveJson(), "fromUser" to from))))
        mapOf("gold" to gold(call.me.id))
    }
    // The host ends the live: it leaves the lists, its chat room is told, the users online get the event.
    route("POST", "live/end") { call ->
        val stream = seedData.liveHosts.remove(call.me.id) ?: throw Backend.Refused(404, "No live")
        im.notifyRoom(call.me, "chat-$stream", "custom", Backend.gson.toJson(mapOf("type" to 103)))
        live.viewers.remove(stream)
        sockets.open.keys.forEach { push(it, "ws/live/endLive", mapOf("streamId" to stream)) }
        null
    }
    route("POST", "live/checkPreIm") { call ->
        val stream = call.need("streamId")
        call.need("message")
        if (call.me.id !in live.viewers[stream].orEmpty()) throw Backend.Refused(403, "You are not in this live")
        val sent = live.messages.merge(call.me.id to stream, 1, Int::plus)!!
        if (sent > MESSAGE_LIMIT) throw Backend.Refused(4005, "Message limit reached", mapOf("isReachLimit" to true))
        null
    }
}
