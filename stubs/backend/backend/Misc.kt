// Backend stand-in (see Backend.kt): uploads (file/upload hands out a token and a PUT url on this
// server per file), translation (no translation service here: the text comes back as it is),
// the device report, the game link, the IM notice summary, posts, private pictures and matching.
package backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class MiscState {
    val nextId = AtomicLong(1)
    /** upload key to (token, size in bytes or -1 before the PUT) */
    val uploads = ConcurrentHashMap<String, Pair<String, Int>>()
    /** file id to its upload key */
    val files = ConcurrentHashMap<Long, String>()
    val devices = CopyOnWriteArrayList<Map<String, String>>()
    /** user id to posts (id, content, images) */
    val posts = ConcurrentHashMap<Long, MutableList<MutableMap<String, Any?>>>()
    val likes = ConcurrentHashMap<Long, MutableSet<Long>>()
    /** private picture id to (owner, path) */
    val pictures = ConcurrentHashMap<Long, Pair<Long, String>>()
    val unlocked = ConcurrentHashMap<Long, MutableSet<Long>>()
    val matching = ConcurrentHashMap.newKeySet<Long>()
}

val Backend.misc: MiscState get() = state("misc") { MiscState() }

const val UNLOCK_PRICE = 30
const val MATCH_PRICE = 60

fun Backend.postImages(userId: Long) = misc.posts[userId].orEmpty().flatMap {
    @Suppress("UNCHECKED_CAST") (it["images"] as List<Map<String, Any?>>)
}

private fun Backend.post(call: Backend.Call): MutableMap<String, Any?> {
    val id = call.longParam("postId")
    return misc.posts.values.flatten().firstOrNull { it["id"] == id } ?: throw Backend.Refused(404, "No such post")
}

fun Backend.miscRoutes() {
    route("POST", "file/upload") { call ->
        call.need("scene")
        val files = Backend.gson.fromJson(call.need("files"), List::class.java)
        mapOf("list" to files.map {
            val key = UUID.randomUUID().toString()
            val token = UUID.randomUUID().toString()
            misc.uploads[key] = token to -1
            val id = misc.nextId.getAndIncrement()
            misc.files[id] = key
            mapOf("id" to id, "key" to key, "token" to token, "url" to "${baseUrl}upload?key=$key&token=$token")
        })
    }
    route("PUT", "upload", auth = false) { call ->
        val key = call.need("key")
        val (token, _) = misc.uploads[key] ?: throw Backend.Refused(404, "No such upload")
        if (token != call.need("token")) throw Backend.Refused(403, "Bad upload token")
        misc.uploads[key] = token to call.request.bodySize.toInt()
        null
    }
    route("POST", "data/translate") { call -> mapOf("text" to call.need("text")) }
    route("POST", "device_activated") { call ->
        misc.devices.add(listOf("brand", "model", "androidId", "referrer").associateWith { call.need(it) })
        null
    }
    route("GET", "user/token/jwt/games") { call ->
        mapOf("name" to "Games", "icon" to "game/icon.png", "url" to "${baseUrl}game/index.html", "token" to call.me.token)
    }
    route("GET", "im/notifData") {
        mapOf("systemMessage" to mapOf("content" to "Welcome!", "updatedAt" to "0", "updateTime" to "", "unreadCount" to 0))
    }
    route("GET", "post/user") { call ->
        val owner = call.longParam("userId")
        page(misc.posts[owner].orEmpty().reversed().map { postView(it, owner, call.me.id) }, call.offset())
    }
    route("DELETE", "post") { call ->
        val post = post(call)
        if (misc.posts[call.me.id]?.remove(post) != true) throw Backend.Refused(403, "Not your post")
        null
    }
    route("POST", "post/like") { call ->
        val post = post(call)
        if (misc.likes.getOrPut(post["id"] as Long) { ConcurrentHashMap.newKeySet() }.add(call.me.id)) {
            misc.posts.entries.firstOrNull { post in it.value }?.let { notice(it.key, 1, call.me.id, post["content"]) }
        }
        null
    }
    route("DELETE", "post/like") { call -> misc.likes[post(call)["id"]]?.remove(call.me.id); null }
    route("GET", "privatePicture/config") { mapOf("unlockGoldPrice" to UNLOCK_PRICE) }
    route("GET", "privatePicture/list") { call ->
        val owner = call.longParam("userId")
        mapOf("list" to misc.pictures.entries.filter { it.value.first == owner }.sortedBy { it.key }.map { (id, p) ->
            val open = owner == call.me.id || id in misc.unlocked[call.me.id].orEmpty()
            mapOf("id" to id, "unlock" to open, "path" to p.second)
        })
    }
    // Unlocking costs UNLOCK_PRICE coins once; the answer gives the picture.
    route("POST", "privatePicture/unlock") { call ->
        val id = Regex("name=\"id\"[^\\n]*\\r?\\n(?:[^\\n]*\\r?\\n)*?\\r?\\n(\\d+)").find(call.rawBody)?.groupValues?.get(1)?.toLong()
            ?: throw Backend.Refused(400, "Missing parameter: id")
        val (owner, path) = misc.pictures[id] ?: throw Backend.Refused(404, "No such picture")
        val mine = misc.unlocked.getOrPut(call.me.id) { ConcurrentHashMap.newKeySet() }
        if (owner != call.me.id && id !in mine) {
            debit(call.me.id, UNLOCK_PRICE.toLong(), "Private picture", "$id")
            mine.add(id)
        }
        mapOf("path" to path)
    }
    route("GET", "match2/price") { mapOf("price" to MATCH_PRICE) }
    // match/start and match/stop are the same as match2/start and match2/stop.
    for (start in listOf("match2/start", "match/start")) route("POST", start) { call ->
        call.need("type")
        if (inCall(call.me.id)) throw Backend.Refused(409, "You are in a call")
        if (gold(call.me.id) < MATCH_PRICE) throw Backend.Refused(4003, "Not enough coins")
        misc.matching.add(call.me.id)
        // Two users matching at once are put in a call together (the later one pays); each hears of
        // it by ws/call/pickUp.
        val other = misc.matching.firstOrNull { it != call.me.id }
        if (other != null && misc.matching.remove(other)) {
            misc.matching.remove(call.me.id)
            val id = calls.next.getAndIncrement()
            val c = mutableMapOf<String, Any?>("id" to id, "fromUserId" to other, "toUserId" to call.me.id, "payUserId" to call.me.id,
                "type" to 1, "status" to 1, "fromMatch" to 1, "roomId" to "room-$id", "duration" to 0L, "freeDuration" to 0L,
                "goldPrice" to MATCH_PRICE, "hangUpType" to 0, "createdTime" to System.currentTimeMillis(), "startTime" to System.currentTimeMillis())
            calls.calls[id] = c
            listOf(other, call.me.id).forEach {
                push(it, "ws/call/pickUp", mapOf("call" to c, "token" to "rtc-$id-$it", "fromUser" to userView(other), "toUser" to userView(call.me.id)))
            }
        }
        mapOf("waitTimeMs" to 3000)
    }
    for (stop in listOf("match2/stop", "match/stop")) route("POST", stop) { call -> misc.matching.remove(call.me.id); null }
}
