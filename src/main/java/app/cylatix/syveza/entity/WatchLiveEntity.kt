package app.cylatix.syveza.entity

import java.io.Serializable

/** POST live/watch: the stream and the rooms of a live being watched. */
class WatchLiveEntity(
    val userId: String?,
    val url: String?,
    val streamId: String,
    val roomId: String?,
    val token: String?,
    val imRoomId: String?,
    val imRoomToken: String?
) : Serializable
