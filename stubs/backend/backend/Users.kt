// Backend stand-in (see Backend.kt): users' profiles, follows, blocks, visits, notification
// settings, recharge feedback and account deletion.
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class UserState {
    /** follower id to the ids followed, in the order followed */
    val follows = ConcurrentHashMap<Long, MutableList<Long>>()
    val blocks = ConcurrentHashMap<Long, MutableList<Long>>()
    /** viewed user id to (viewer id, time) */
    val views = ConcurrentHashMap<Long, MutableList<Pair<Long, Long>>>()
    val notif = ConcurrentHashMap<Long, MutableMap<String, Int>>()
    val showGiftBoard = ConcurrentHashMap<Long, Int>()
    val feedback = CopyOnWriteArrayList<Map<String, Any>>()
}

val Backend.users: UserState get() = state("users") { UserState() }

/** Fields a user may change with POST user. */
private val EDITABLE = setOf("nickname", "avatar", "gender", "intro", "region", "tags", "age", "height", "weight", "job", "relationship")
private val NOTIF = listOf("notifPostLike", "notifUserFollow", "notifSystemMessage", "notifImMessage")

fun Backend.following(id: Long): MutableList<Long> = users.follows.getOrPut(id) { CopyOnWriteArrayList() }

/** A user as [viewer] sees one: liked is 1 when the viewer follows them. */
fun Backend.userView(id: Long, viewer: Long? = null): Map<String, Any?> = user(id).user + mapOf(
    "liked" to if (viewer != null && id in following(viewer)) 1 else 0,
    "fansCount" to users.follows.count { id in it.value },
    "isVip" to (vipUntil(id) > System.currentTimeMillis()),
    "inCall" to if (inCall(id)) 1 else 0
)

fun Backend.userRoutes() {
    route("GET", "user") { call ->
        mapOf("user" to userView(call.me.id), "info" to mapOf("showGiftBoard" to (users.showGiftBoard[call.me.id] ?: 1)))
    }
    route("POST", "user") { call ->
        val fields = (if (call.json.isNotEmpty()) call.json.mapValues { it.value?.toString() } else Backend.parseQuery(call.rawBody))
        val known = fields.filterKeys { it in EDITABLE || it == "showGiftBoard" }
        if (known.isEmpty()) throw Backend.Refused(400, "Missing parameter: no profile field")
        known.forEach { (k, v) ->
            when (k) {
                "showGiftBoard" -> users.showGiftBoard[call.me.id] = v?.toIntOrNull() ?: 1
                "age", "height", "weight" -> call.me.user[k] = v?.toDoubleOrNull()?.toInt() ?: 0
                else -> call.me.user[k] = v
            }
        }
        null
    }
    route("GET", "user/detailV2") { call ->
        val id = call.longParam("id")
        val target = user(id)
        val viewed = users.views[id].orEmpty().any { it.first == call.me.id }
        if (id != call.me.id) users.views.getOrPut(id) { CopyOnWriteArrayList() }.add(call.me.id to System.currentTimeMillis())
        val stream = seedData.liveHosts[id]
        mapOf("user" to userView(target.id, call.me.id), "images" to postImages(id),
            "anchorVideoStreamUrl" to stream?.let { streamUrl(it) }, "videoStreamType" to if (stream != null) 1 else 0,
            "anchorVideoStreamViewed" to viewed)
    }
    route("POST", "user/follow") { call ->
        val id = user(call.longParam("toUserId")).id
        if (id == call.me.id) throw Backend.Refused(400, "You cannot follow yourself")
        following(call.me.id).apply { if (id !in this && add(id)) notice(id, 3, call.me.id, "") }
        null
    }
    route("DELETE", "user/follow") { call -> following(call.me.id).remove(call.longParam("toUserId")); null }
    route("GET", "user/follow/followingList") { call -> page(following(call.me.id).map { userView(it, call.me.id) }, call.offset()) }
    route("GET", "user/follow/fansList") { call ->
        page(users.follows.filter { call.me.id in it.value }.keys.sorted().map { userView(it, call.me.id) }, call.offset())
    }
    route("POST", "user/block") { call ->
        val id = user(call.longParam("toUserId")).id
        users.blocks.getOrPut(call.me.id) { CopyOnWriteArrayList() }.apply { if (id !in this) add(id) }
        following(call.me.id).remove(id)
        null
    }
    // What the signed-in user may do with another before asking: a video call needs the callee's
    // price in coins, and one who blocked the user takes no messages from them.
    route("GET", "user/price") { call ->
        val to = user(call.longParam("id"))
        val price = callPrice(to)
        mapOf("videoCall" to if (gold(call.me.id) >= price) mapOf("allowed" to true)
            else mapOf("allowed" to false, "code" to 4003, "reason" to "Not enough coins"),
            "pm" to if (call.me.id !in users.blocks[to.id].orEmpty()) mapOf("allowed" to true)
            else mapOf("allowed" to false, "reason" to "This user does not take your messages"))
    }
    route("DELETE", "user/block") { call -> users.blocks[call.me.id]?.remove(call.longParam("toUserId")); null }
    route("GET", "user/block/list") { call ->
        page(users.blocks[call.me.id].orEmpty().map { userView(it, call.me.id) }, call.offset())
    }
    route("GET", "user/viewedLog") { call ->
        page(users.views[call.me.id].orEmpty().reversed().map { (viewer, time) ->
            mapOf("user" to userView(viewer, call.me.id), "createdTime" to time)
        }, call.offset())
    }
    route("GET", "user/activeList") { call ->
        mapOf("list" to accounts.values.filter { it.id != call.me.id && it.user["active"] == 1 }
            .sortedBy { it.id }.map { mapOf("user" to userView(it.id, call.me.id)) })
    }
    route("GET", "user/random/fetch") { call ->
        val others = accounts.values.filter { it.id != call.me.id && it.user["active"] == 1 }
        if (others.isEmpty()) throw Backend.Refused(404, "No one to match")
        mapOf("user" to userView(others.random().id, call.me.id))
    }
    route("GET", "setting/notif") { call -> notif(call.me.id) }
    route("POST", "setting/notif") { call ->
        val fields = Backend.parseQuery(call.rawBody).filterKeys { it in NOTIF }
        if (fields.isEmpty()) throw Backend.Refused(400, "Missing parameter: no setting")
        fields.forEach { (k, v) -> notif(call.me.id)[k] = v.toIntOrNull() ?: 0 }
        null
    }
    route("POST", "user/recharge/feedback/submit") { call ->
        users.feedback.add(mapOf("userId" to call.me.id, "fileIds" to (call.param("fileIds") ?: ""), "content" to call.need("content")))
        null
    }
    route("POST", "user/unregister") { call -> remove(call.me); null }
}

private fun Backend.notif(id: Long) = users.notif.getOrPut(id) { ConcurrentHashMap(NOTIF.associateWith { 1 }) }
