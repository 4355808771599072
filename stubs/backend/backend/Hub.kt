// Backend stand-in (see Backend.kt): the main screen's calls: the user config, the version check,
// event reports, the home feed (area tabs and the recommended users with their videos or live
// streams) and the recommended posts. Dana, a seeded user who is not live, has a video.
package backend

import java.util.concurrent.CopyOnWriteArrayList

class HubState {
    /** The app version the server offers, and the lowest version it still lets run. */
    @Volatile
    var latestVersion = "1.0"
    @Volatile
    var minVersion = "1.0"
    /** user id to the path of the user's video on this server */
    val videos = java.util.concurrent.ConcurrentHashMap<Long, String>()
    /** user id to the number of that user's next user/config requests the server fails (a fault) */
    val configFailures = java.util.concurrent.ConcurrentHashMap<Long, Int>()
    /** The events the app reported: user id, type and data. */
    val events = CopyOnWriteArrayList<Map<String, Any?>>()
}

val Backend.hub: HubState get() = state("hub") { HubState() }

private val REGIONS = listOf("US", "BR", "PH", "IN")

/** Whether version a comes before version b ("1.2" before "1.10"). */
private fun older(a: String, b: String): Boolean {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d < 0
    }
    return false
}

private fun Backend.blocked(viewer: Long) = users.blocks[viewer].orEmpty()

/** A home card: the user, the user's video, and whether the user is live now. */
private fun Backend.recommendItem(id: Long, viewer: Long): Map<String, Any?> {
    val video = hub.videos[id]
    return mapOf("user" to userView(id, viewer) + mapOf("hasVideoStream" to seedData.liveHosts.containsKey(id)),
        "videoStreamList" to listOfNotNull(video?.let { mapOf("url" to baseUrl + it) }),
        "runningLiveExisted" to seedData.liveHosts.containsKey(id))
}

/** A post as the lists give it: its author and likes. */
fun Backend.postView(post: Map<String, Any?>, owner: Long, viewer: Long): Map<String, Any?> {
    val likes = misc.likes[post["id"]].orEmpty()
    return post + mapOf("user" to userView(owner, viewer), "likeCount" to likes.size, "liked" to if (viewer in likes) 1 else 0)
}

fun Backend.hubRoutes() {
    hub.videos[accountFor("seed-Dana").id] = "media/intro-Dana.mp4"
    route("GET", "user/config") { call ->
        if ((hub.configFailures[call.me.id] ?: 0) > 0) {
            hub.configFailures.merge(call.me.id, -1, Int::plus)
            throw Backend.Refused(500, "Server busy")
        }
        val paid = call.me.id in wallets.paid
        mapOf("canAiChat" to true, "imSessionExpiresIn" to 7 * 86_400, "canPayCheckIn" to paid,
            "showFirstRechargePrompt" to !paid, "showFirstVipPrompt" to (vipUntil(call.me.id) <= System.currentTimeMillis()),
            "level1" to !paid, "liveCanSendMsg" to true)
    }
    route("GET", "setting/update") { call ->
        val version = call.need("version")
        mapOf("latest" to !older(version, hub.latestVersion), "forceUpdate" to older(version, hub.minVersion),
            "remark" to "Fixes and improvements", "latestVersion" to hub.latestVersion, "fileSize" to "48 MB")
    }
    route("POST", "event/report") { call ->
        hub.events.add(mapOf("userId" to call.me.id, "type" to call.need("type"), "data" to call.param("data")))
        null
    }
    route("GET", "user/listTabs") {
        mapOf("list" to listOf(mapOf("areaId" to 0, "name" to "All", "icon" to "")) +
            REGIONS.mapIndexed { i, r -> mapOf("areaId" to i + 1, "name" to r, "icon" to "region/$r.png") })
    }
    // Other users who have filled in a name, of the picked area (0: all), not blocked.
    route("GET", "user/recommendListV2") { call ->
        val region = call.param("areaId")?.toIntOrNull()?.takeIf { it > 0 }?.let { REGIONS.getOrNull(it - 1) }
        val shown = accounts.values.filter {
            it.id != call.me.id && it.id !in blocked(call.me.id) && (it.user["nickname"] as? String).orEmpty().isNotEmpty() &&
                (region == null || it.user["region"] == region)
        }.sortedBy { it.id }
        page(shown.map { recommendItem(it.id, call.me.id) }, call.offset())
    }
    // Every user's posts but the blocked users', newest first.
    route("GET", "post/recommendList") { call ->
        val posts = misc.posts.entries.filter { it.key !in blocked(call.me.id) }
            .flatMap { (owner, list) -> list.map { owner to it } }
            .sortedByDescending { it.second["id"] as Long }
        page(posts.map { (owner, post) -> postView(post, owner, call.me.id) }, call.offset())
    }
}
