/*
 * Fills an avatar field in a push payload map.
 */
package helper

object PushPayloadUtil {
    /** Puts the sender's avatar in a message's push payload, when there is one. */
    @JvmStatic
    fun putAvatar(payload: MutableMap<String, Any?>, avatar: String?) {
        // A null or empty avatar leaves the map untouched, including any avatar already in it.
        if (!avatar.isNullOrEmpty()) payload["avatar"] = avatar
    }
}
