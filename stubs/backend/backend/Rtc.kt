// Backend stand-in (see Backend.kt): the rooms of the real-time video service that the app's Zego
// engine stand-in (stubs/sdk/im/zego) talks to, at the address the system property rtc.server.url
// names. A user logs in to a room, publishes a stream, turns the camera on or off, sends custom
// commands and logs out; the others in the room get each change when they poll. No media passes.
// Another user is played by a second client of these routes, or by the backend itself (join,
// publish and leave are there for the call routes to use).
package backend

import java.util.concurrent.ConcurrentHashMap

class Rtc {
    private class Member(val userName: String) {
        var streamId: String? = null
        val events = ArrayList<Map<String, Any?>>()
    }

    private val rooms = HashMap<String, LinkedHashMap<String, Member>>()

    private fun others(roomId: String, userId: String) =
        rooms[roomId]?.filterKeys { it != userId }?.values ?: emptyList()

    private fun user(userId: String, member: Member) = mapOf("userID" to userId, "userName" to member.userName)

    private fun stream(userId: String, member: Member) = mapOf("streamID" to member.streamId, "user" to user(userId, member))

    /** [userId] logs in to the room: the others learn it, and it learns who is there and what they publish. */
    @Synchronized
    fun join(roomId: String, userId: String, userName: String) {
        val room = rooms.getOrPut(roomId) { LinkedHashMap() }
        val me = Member(userName)
        room.remove(userId)
        val users = room.map { (id, member) -> user(id, member) }
        val streams = room.filterValues { it.streamId != null }.map { (id, member) -> stream(id, member) }
        if (users.isNotEmpty()) me.events.add(mapOf("type" to "user", "update" to "ADD", "list" to users))
        if (streams.isNotEmpty()) me.events.add(mapOf("type" to "stream", "update" to "ADD", "list" to streams))
        // Every join tells the joiner who is already in the room and what they publish, and tells
        // the others of the joiner. Zego's SDK reports such user changes only to a client that
        // logged in with isUserStatusNotify set in its ZegoRoomConfig.
        others(roomId, userId).forEach { it.events.add(mapOf("type" to "user", "update" to "ADD", "list" to listOf(user(userId, me)))) }
        room[userId] = me
    }

    @Synchronized
    fun leave(roomId: String, userId: String) {
        val me = rooms[roomId]?.remove(userId) ?: return
        others(roomId, userId).forEach {
            if (me.streamId != null) it.events.add(mapOf("type" to "stream", "update" to "DELETE", "list" to listOf(stream(userId, me))))
            it.events.add(mapOf("type" to "user", "update" to "DELETE", "list" to listOf(user(userId, me))))
        }
    }

    private fun member(roomId: String, userId: String) =
        rooms[roomId]?.get(userId) ?: throw Backend.Refused(1002001, "Not logged in to the room")

    @Synchronized
    fun publish(roomId: String, userId: String, streamId: String) {
        val me = member(roomId, userId)
        me.streamId = streamId
        others(roomId, userId).forEach { it.events.add(mapOf("type" to "stream", "update" to "ADD", "list" to listOf(stream(userId, me)))) }
    }

    @Synchronized
    fun camera(roomId: String, userId: String, on: Boolean) {
        val streamId = member(roomId, userId).streamId ?: return
        others(roomId, userId).forEach { it.events.add(mapOf("type" to "camera", "streamID" to streamId, "open" to on)) }
    }

    @Synchronized
    fun command(roomId: String, userId: String, command: String) {
        val me = member(roomId, userId)
        // A command always goes to everyone else in the room. Zego's sendCustomCommand takes a
        // list of target users and sends to the whole room only when that list is empty.
        others(roomId, userId).forEach { it.events.add(mapOf("type" to "command", "user" to user(userId, me), "command" to command)) }
    }

    @Synchronized
    fun poll(roomId: String, userId: String): List<Map<String, Any?>> {
        val me = member(roomId, userId)
        return ArrayList(me.events).also { me.events.clear() }
    }
}

private val rtcs = ConcurrentHashMap<Backend, Rtc>()

/** The real-time video rooms of this backend. */
val Backend.rtc: Rtc get() = rtcs.getOrPut(this) { Rtc() }

fun Backend.rtcRoutes() {
    fun Backend.Call.need(name: String) = param(name) ?: throw Backend.Refused(400, "Missing $name")

    route("POST", "rtc/login", auth = false) { call ->
        rtc.join(call.need("roomId"), call.need("userId"), call.param("userName") ?: "")
    }
    route("POST", "rtc/logout", auth = false) { call -> rtc.leave(call.need("roomId"), call.need("userId")) }
    route("POST", "rtc/publish", auth = false) { call ->
        rtc.publish(call.need("roomId"), call.need("userId"), call.need("streamId"))
    }
    route("POST", "rtc/camera", auth = false) { call ->
        rtc.camera(call.need("roomId"), call.need("userId"), call.param("on") == "true")
    }
    route("POST", "rtc/command", auth = false) { call ->
        rtc.command(call.need("roomId"), call.need("userId"), call.need("command"))
    }
    route("GET", "rtc/poll", auth = false) { call -> rtc.poll(call.need("roomId"), call.need("userId")) }
}
