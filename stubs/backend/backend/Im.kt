// Backend stand-in (see Backend.kt): the IM service that the app's NIM client
// (stubs/sdk/com/netease/nimlib) talks to, at the address the system property im.server.url names.
// Its accounts are the backend's: IM account "eve<id>" with the imLoginToken of the login answer.
// It keeps the messages of each conversation, each account's recent contacts and stick-top
// sessions, read receipts, chat rooms and uploaded files, and hands a signed-in client its events
// (messages, receipts, revokes, recent-contact changes, chat-room messages, a kick-out) when it
// polls. Another user is played by a second client of these routes with that user's IM token.
package backend

import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

class Im(private val backend: Backend) {
    private val sessions = HashMap<String, Pair<String, MutableList<Map<String, Any?>>>>()
    private val conversations = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    private val recents = HashMap<String, MutableMap<String, MutableMap<String, Any?>>>()
    private val readTimes = HashMap<String, Long>()
    private val clearedTimes = HashMap<String, Long>()
    private val stickTop = HashMap<String, MutableMap<String, Map<String, Any?>>>()
    private val rooms = HashMap<String, MutableSet<String>>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private var lastTime = 0L

    /**
     * The server's verdict on a message before it is delivered, as the app's own server gives it
     * (null: delivered). It comes back to the sender as the message's callbackExtension; a verdict
     * whose code is not 200 keeps the message from being delivered.
     */
    @Volatile
    var sendCheck: ((from: Backend.Account, to: Backend.Account) -> Map<String, Any?>?)? = null

    private fun nextTime(): Long {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        return lastTime
    }

    private fun push(account: String, event: Map<String, Any?>) {
        sessions[account]?.second?.add(event)
    }

    private fun key(a: String, b: String) = if (a < b) "$a|$b" else "$b|$a"

    /** A message as [me] sees it. */
    private fun view(message: Map<String, Any?>, me: String): Map<String, Any?> {
        val other = if (message["from"] == me) message["to"] as String else message["from"] as String
        val copy = LinkedHashMap(message)
        if (message["from"] == me) {
            copy["remoteRead"] = (readTimes["$other>$me"] ?: 0L) >= message["time"] as Long
        } else {
            copy.remove("callbackExtension")
        }
        return copy
    }

    private fun updateRecent(owner: String, contact: String, message: Map<String, Any?>, unread: Int?) {
        val recent = recents.getOrPut(owner) { HashMap() }.getOrPut(contact) { hashMapOf("unreadCount" to 0) }
        recent["contactId"] = contact
        listOf("from", "time", "content", "msgType", "attach").forEach { recent[it] = message[it] }
        if (unread != null) recent["unreadCount"] = unread
        push(owner, mapOf("type" to "recent", "contact" to HashMap(recent)))
    }

    /** Signs [account] in, ending the session it had before (that client is kicked out). */
    @Synchronized
    fun login(account: String): Map<String, Any?> {
        val session = UUID.randomUUID().toString()
        sessions[account] = session to ArrayList()
        return mapOf("session" to session)
    }

    @Synchronized
    fun logout(account: String, session: String?) {
        if (sessions[account]?.first == session) sessions.remove(account)
    }

    /** Whether [account] is signed in (has a session). */
    @Synchronized
    fun isOnline(account: String) = sessions.containsKey(account)

    /** The events waiting for [account]'s session, or a kick-out when it has been replaced. */
    @Synchronized
    fun poll(account: String, session: String?): List<Map<String, Any?>> {
        val current = sessions[account]
        if (current == null || current.first != session) return listOf(mapOf("type" to "kicked"))
        return ArrayList(current.second).also { current.second.clear() }
    }

    /** What a client keeps after login: recent contacts, stick-top sessions and their users. */
    @Synchronized
    fun sync(account: String): Map<String, Any?> {
        val recent = recents[account]?.values?.map { HashMap(it) } ?: emptyList()
        val tops = stickTop[account]?.values?.toList() ?: emptyList()
        val names = recent.map { it["contactId"] as String } + tops.map { it["sessionId"] as String } + account
        return mapOf("recent" to recent, "stickTop" to tops, "users" to users(names.distinct()))
    }

    @Synchronized
    fun send(from: Backend.Account, fields: Map<String, String?>): Map<String, Any?> {
        val me = from.imName
        val to = fields["to"]
        val target = backend.imAccount(to) ?: throw Backend.Refused(404, "No such IM account: $to")
        val conversation = conversations.getOrPut(key(me, to!!)) { ArrayList() }
        val uuid = fields["uuid"] ?: UUID.randomUUID().toString()
        conversation.firstOrNull { it["uuid"] == uuid }?.let { return answer(it) }
        val verdict = sendCheck?.invoke(from, target)
        val message = linkedMapOf<String, Any?>(
            "uuid" to uuid, "from" to me, "to" to to, "msgType" to fields["msgType"],
            "content" to (fields["content"] ?: ""), "attach" to (fields["attach"] ?: ""),
            "time" to nextTime(), "fromNick" to from.user["nickname"],
            "callbackExtension" to (verdict?.let { Backend.gson.toJson(it) } ?: "")
        )
        if (verdict == null || (verdict["code"] as? Number)?.toInt() == 200) {
            conversation.add(message)
            updateRecent(me, to, message, null)
            val unread = (recents[to]?.get(me)?.get("unreadCount") as? Int ?: 0) + 1
            push(to, mapOf("type" to "msg", "message" to view(message, to)))
            updateRecent(to, me, message, unread)
        }
        return answer(message)
    }

    /** A custom message the server sends as [from] (a gift...): both sides' clients get it. */
    @Synchronized
    fun sendCustom(from: Backend.Account, to: Backend.Account, attach: String) {
        val message = linkedMapOf<String, Any?>(
            "uuid" to UUID.randomUUID().toString(), "from" to from.imName, "to" to to.imName, "msgType" to "custom",
            "content" to "", "attach" to attach, "time" to nextTime(), "fromNick" to from.user["nickname"],
            "callbackExtension" to ""
        )
        conversations.getOrPut(key(from.imName, to.imName)) { ArrayList() }.add(message)
        push(from.imName, mapOf("type" to "msg", "message" to view(message, from.imName)))
        updateRecent(from.imName, to.imName, message, null)
        val unread = (recents[to.imName]?.get(from.imName)?.get("unreadCount") as? Int ?: 0) + 1
        push(to.imName, mapOf("type" to "msg", "message" to view(message, to.imName)))
        updateRecent(to.imName, from.imName, message, unread)
    }

    private fun answer(message: Map<String, Any?>) =
        mapOf("time" to message["time"], "fromNick" to message["fromNick"], "callbackExtension" to message["callbackExtension"])

    /** Up to [limit] messages of the conversation older (or newer) than [time], oldest first. */
    @Synchronized
    fun history(me: String, contact: String, time: Long, limit: Int, older: Boolean): List<Map<String, Any?>> {
        val cleared = clearedTimes["$me>$contact"] ?: 0L
        val messages = (conversations[key(me, contact)] ?: emptyList<Map<String, Any?>>())
            .filter { (it["time"] as Long) > cleared }
        val page = if (older) {
            messages.filter { time == 0L || (it["time"] as Long) < time }.takeLast(limit)
        } else {
            messages.filter { (it["time"] as Long) > time }.take(limit)
        }
        return page.map { view(it, me) }
    }

    @Synchronized
    fun recentContacts(me: String): List<Map<String, Any?>> = recents[me]?.values?.map { HashMap(it) } ?: emptyList()

    @Synchronized
    fun deleteRecent(me: String, contact: String) {
        recents[me]?.remove(contact)
    }

    @Synchronized
    fun clearHistory(me: String, contact: String) {
        clearedTimes["$me>$contact"] = conversations[key(me, contact)]?.lastOrNull()?.get("time") as? Long ?: 0L
    }

    /** [me] has read the conversation with [contact] up to [time]: its unread count goes, the sender learns it. */
    @Synchronized
    fun receipt(me: String, contact: String, time: Long) {
        readTimes["$me>$contact"] = maxOf(readTimes["$me>$contact"] ?: 0L, time)
        recents[me]?.get(contact)?.let {
            it["unreadCount"] = 0
            push(me, mapOf("type" to "recent", "contact" to HashMap(it)))
        }
        push(contact, mapOf("type" to "receipt", "sessionId" to me, "time" to time))
    }

    /** Takes back a message [me] sent; the other side is told. */
    @Synchronized
    fun revoke(me: String, uuid: String?) {
        conversations.values.forEach { conversation ->
            val message = conversation.firstOrNull { it["uuid"] == uuid && it["from"] == me } ?: return@forEach
            conversation.remove(message)
            val to = message["to"] as String
            push(to, mapOf("type" to "revoke", "message" to view(message, to)))
            return
        }
        throw Backend.Refused(404, "No such message")
    }

    @Synchronized
    fun addStickTop(me: String, contact: String, ext: String?): Map<String, Any?> {
        val info = mapOf("sessionId" to contact, "sessionType" to "P2P", "ext" to (ext ?: ""), "time" to nextTime())
        stickTop.getOrPut(me) { HashMap() }[contact] = info
        return info
    }

    @Synchronized
    fun removeStickTop(me: String, contact: String) {
        stickTop[me]?.remove(contact)
    }

    /** The user infos of IM accounts: name, avatar, and the user as the extension. */
    fun users(names: List<String>): List<Map<String, Any?>> = names.mapNotNull { name ->
        backend.imAccount(name)?.let {
            mapOf(
                "account" to name, "name" to it.user["nickname"], "avatar" to it.user["avatar"],
                "extension" to Backend.gson.toJson(it.user)
            )
        }
    }

    private fun roomMessage(from: Backend.Account, roomId: String, msgType: String, content: String, attach: String) =
        mapOf(
            "type" to "chatroom", "message" to mapOf(
                "uuid" to UUID.randomUUID().toString(), "roomId" to roomId, "from" to from.imName,
                "fromNick" to from.user["nickname"], "msgType" to msgType, "content" to content,
                "attach" to attach, "time" to nextTime()
            )
        )

    /** [from] enters a chat room; the others in it get the "member in" notification (301). */
    @Synchronized
    fun enterRoom(from: Backend.Account, roomId: String) {
        val members = rooms.getOrPut(roomId) { LinkedHashSet() }
        val attach = Backend.gson.toJson(
            mapOf("id" to 301, "data" to mapOf("operator" to from.imName, "opeNick" to from.user["nickname"]))
        )
        val event = roomMessage(from, roomId, "notification", "", attach)
        members.forEach { push(it, event) }
        members.add(from.imName)
    }

    @Synchronized
    fun exitRoom(from: Backend.Account, roomId: String) {
        rooms[roomId]?.remove(from.imName)
    }

    /** A message to a chat room, for the others in it. */
    @Synchronized
    fun sendToRoom(from: Backend.Account, roomId: String, msgType: String, content: String, attach: String) {
        val members = rooms[roomId]
        if (members == null || from.imName !in members) throw Backend.Refused(404, "Not in the chat room")
        val event = roomMessage(from, roomId, msgType, content, attach)
        members.filter { it != from.imName }.forEach { push(it, event) }
    }

    /** The IM accounts in a chat room. */
    @Synchronized
    fun roomMembers(roomId: String): Set<String> = rooms[roomId].orEmpty().toSet()

    /** A message of the server to everyone in a chat room, [from] too (a gift sent there, the room closed). */
    @Synchronized
    fun notifyRoom(from: Backend.Account, roomId: String, msgType: String, attach: String) {
        val event = roomMessage(from, roomId, msgType, "", attach)
        rooms[roomId].orEmpty().forEach { push(it, event) }
    }

    fun upload(data: ByteArray): String {
        val id = UUID.randomUUID().toString()
        files[id] = data
        return backend.baseUrl + "im/file?id=" + id
    }

    fun file(id: String?): ByteArray? = id?.let { files[it] }
}

private val ims = ConcurrentHashMap<Backend, Im>()

/** The IM service of this backend. */
val Backend.im: Im get() = ims.getOrPut(this) { Im(this) }

val Backend.Account.imName: String get() = user["imUsername"] as String

fun Backend.imAccount(name: String?): Backend.Account? = accounts.values.firstOrNull { it.imName == name }

/** The IM account a call is made as: its accid and IM token; a wrong pair is refused with 302. */
private fun Backend.imCaller(call: Backend.Call): Backend.Account {
    val account = imAccount(call.param("accid"))
    if (account == null || account.imToken != call.param("token")) throw Backend.Refused(302, "Wrong IM account or token")
    return account
}

fun Backend.imRoutes() {
    fun imRoute(method: String, path: String, handler: (Backend.Call, Backend.Account) -> Any?) =
        route(method, "im/$path", auth = false) { call -> handler(call, imCaller(call)) }
    fun Backend.Call.need(name: String) = param(name) ?: throw Backend.Refused(400, "Missing $name")

    imRoute("POST", "login") { _, me -> im.login(me.imName) }
    imRoute("POST", "logout") { call, me -> im.logout(me.imName, call.param("session")) }
    imRoute("GET", "poll") { call, me -> im.poll(me.imName, call.param("session")) }
    imRoute("GET", "sync") { _, me -> im.sync(me.imName) }
    imRoute("POST", "send") { call, me ->
        im.send(me, listOf("uuid", "to", "msgType", "content", "attach").associateWith { call.param(it) })
    }
    imRoute("GET", "history") { call, me ->
        im.history(
            me.imName, call.need("contact"), call.param("time")?.toLong() ?: 0L,
            call.param("limit")?.toInt() ?: 100, call.param("direction") != "new"
        )
    }
    imRoute("GET", "recent") { _, me -> im.recentContacts(me.imName) }
    imRoute("POST", "recent/delete") { call, me -> im.deleteRecent(me.imName, call.need("contact")) }
    imRoute("POST", "history/clear") { call, me -> im.clearHistory(me.imName, call.need("contact")) }
    imRoute("POST", "receipt") { call, me -> im.receipt(me.imName, call.need("contact"), call.need("time").toLong()) }
    imRoute("POST", "revoke") { call, me -> im.revoke(me.imName, call.param("uuid")) }
    imRoute("POST", "stickTop/add") { call, me -> im.addStickTop(me.imName, call.need("contact"), call.param("ext")) }
    imRoute("POST", "stickTop/remove") { call, me -> im.removeStickTop(me.imName, call.need("contact")) }
    imRoute("GET", "users") { call, _ -> im.users(call.need("accounts").split(',')) }
    imRoute("POST", "upload") { call, _ -> mapOf("url" to im.upload(Base64.getDecoder().decode(call.need("data")))) }
    imRoute("POST", "chatroom/enter") { call, me -> im.enterRoom(me, call.need("roomId")) }
    imRoute("POST", "chatroom/exit") { call, me -> im.exitRoom(me, call.need("roomId")) }
    imRoute("POST", "chatroom/send") { call, me ->
        im.sendToRoom(me, call.need("roomId"), call.need("msgType"), call.param("content") ?: "", call.param("attach") ?: "")
    }
    // an uploaded file, as its URL serves it (no token, like a CDN link)
    route("GET", "im/file", auth = false) { call ->
        val data = im.file(call.param("id")) ?: throw Backend.Refused(404, "No such file")
        MockResponse().setBody(Buffer().write(data))
    }
}
