// Backend stand-in (see Backend.kt): the profile pages' album, reports of users and the users'
// feedback from the settings.
package backend

import java.util.concurrent.CopyOnWriteArrayList

class ProfileState {
    val complaints = CopyOnWriteArrayList<Map<String, Any>>()
    val feedback = CopyOnWriteArrayList<Map<String, Any>>()
}

val Backend.profile: ProfileState get() = state("profile") { ProfileState() }

fun Backend.profileRoutes() {
    route("GET", "user/postImageList") { call -> mapOf("images" to postImages(user(call.longParam("userId")).id)) }
    route("POST", "user/complaint") { call ->
        val id = user(call.longParam("toUserId")).id
        profile.complaints.add(mapOf("userId" to call.me.id, "toUserId" to id, "content" to call.need("content")))
        null
    }
    route("POST", "setting/feedback") { call ->
        profile.feedback.add(mapOf("userId" to call.me.id, "content" to call.need("content"), "email" to (call.param("email") ?: "")))
        null
    }
}
