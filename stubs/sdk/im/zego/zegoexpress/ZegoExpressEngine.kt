// Stand-in for Zego Express (im.zego.zegoexpress), a real-time video engine that is not rebuilt
// here: no camera, microphone or video passes and nothing is rendered. Room membership, published
// streams, camera switches and custom commands go through the rooms the backend stand-in keeps
// (stubs/backend/backend/Rtc.kt) at the address the system property rtc.server.url names; while
// in a room a background thread polls it, and the event handler hears of the other users, their
// streams, cameras and commands on the main thread. Room state: CONNECTING, then CONNECTED once
// logged in (DISCONNECTED on failure or logout).
package im.zego.zegoexpress

import android.os.Handler
import android.os.Looper
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class ZegoExpressEngine private constructor(private var handler: IZegoEventHandler?) {
    private val main = Handler(Looper.getMainLooper())
    private val io = Executors.newSingleThreadExecutor { Thread(it, "zego-io").apply { isDaemon = true } }

    @Volatile
    private var roomID: String? = null
    private var user: ZegoUser? = null
    private var userStatusNotify = false
    private var cameraOn = true
    private var micMuted = false
    private var publishedStream: String? = null

    /** An answer of the rooms service other than success, with its code. */
    private class Failed(val code: Int) : Exception()

    fun setEventHandler(handler: IZegoEventHandler?) {
        this.handler = handler
    }

    private fun call(method: String, path: String, params: Map<String, Any?>): Any? {
        val base = System.getProperty(URL_PROPERTY) ?: throw IllegalStateException("$URL_PROPERTY is not set")
        val all = mapOf("roomId" to roomID, "userId" to user?.userID) + params
        val request = if (method == "GET") {
            val url = (base + path).toHttpUrl().newBuilder()
            all.forEach { (name, value) -> if (value != null) url.addQueryParameter(name, value.toString()) }
            Request.Builder().url(url.build())
        } else {
            val form = FormBody.Builder()
            all.forEach { (name, value) -> if (value != null) form.add(name, value.toString()) }
            Request.Builder().url(base + path).post(form.build())
        }
        http.newCall(request.build()).execute().use { response ->
            val answer = JSONObject(response.body!!.string())
            if (answer.getInt("code") != 200) throw Failed(answer.getInt("code"))
            return answer.opt("data")
        }
    }

    /** Runs a call to the rooms service in the background: 0 or its error code to [done], on the main thread. */
    private fun send(path: String, params: Map<String, Any?>, done: ((Int) -> Unit)? = null) = io.execute {
        val error = try {
            call("POST", path, params)
            0
        } catch (e: Failed) {
            e.code
        } catch (e: Exception) {
            NETWORK_ERROR
        }
        done?.let { main.post { it(error) } }
    }

    private fun roomState(roomID: String, state: ZegoRoomState, error: Int = 0) =
        handler?.onRoomStateUpdate(roomID, state, error, JSONObject())

    fun loginRoom(roomID: String, user: ZegoUser, config: ZegoRoomConfig?, callback: IZegoRoomLoginCallback?) {
        this.roomID = roomID
        this.user = user
        userStatusNotify = config?.isUserStatusNotify == true
        main.post { roomState(roomID, ZegoRoomState.CONNECTING) }
        send("login", mapOf("userName" to user.userName)) { error ->
            if (this.roomID == roomID) {
                if (error == 0) {
                    roomState(roomID, ZegoRoomState.CONNECTED)
                    poll(roomID)
                } else {
                    this.roomID = null
                    roomState(roomID, ZegoRoomState.DISCONNECTED, error)
                }
                callback?.onRoomLoginResult(error, JSONObject())
            }
        }
    }

    fun logoutRoom() {
        val roomID = roomID ?: return
        send("logout", mapOf("roomId" to roomID))
        this.roomID = null
        publishedStream = null
        main.post { roomState(roomID, ZegoRoomState.DISCONNECTED) }
    }

    private fun poll(roomID: String) = thread(isDaemon = true, name = "zego-poll") {
        while (this.roomID == roomID) {
            try {
                val events = call("GET", "poll", emptyMap()) as JSONArray
                main.post { for (i in 0 until events.length()) dispatch(roomID, events.getJSONObject(i)) }
            } catch (e: Exception) {
                // the next poll tries again
            }
            Thread.sleep(POLL_MS)
        }
    }

    private fun userOf(json: JSONObject) = ZegoUser(json.getString("userID"), json.optString("userName"))

    private fun dispatch(roomID: String, event: JSONObject) {
        val handler = handler ?: return
        if (this.roomID != roomID) return
        val update = if (event.optString("update") == "ADD") ZegoUpdateType.ADD else ZegoUpdateType.DELETE
        val list = event.optJSONArray("list") ?: JSONArray()
        when (event.getString("type")) {
            "user" -> if (userStatusNotify) {
                handler.onRoomUserUpdate(roomID, update, ArrayList((0 until list.length()).map { userOf(list.getJSONObject(it)) }))
            }
            "stream" -> handler.onRoomStreamUpdate(
                roomID, update,
                ArrayList((0 until list.length()).map {
                    val stream = list.getJSONObject(it)
                    ZegoStream(userOf(stream.getJSONObject("user")), stream.getString("streamID"))
                }),
                JSONObject()
            )
            "camera" -> handler.onRemoteCameraStateUpdate(
                event.getString("streamID"),
                if (event.getBoolean("open")) ZegoRemoteDeviceState.OPEN else ZegoRemoteDeviceState.DISABLE
            )
            "command" -> handler.onIMRecvCustomCommand(roomID, userOf(event.getJSONObject("user")), event.getString("command"))
        }
    }

    /** The local camera's picture would go to the canvas. */
    fun startPreview(canvas: ZegoCanvas?) {}

    fun stopPreview() {}

    fun enableCamera(enable: Boolean) {
        cameraOn = enable
        if (publishedStream != null) send("camera", mapOf("on" to enable))
    }

    /**
     * The argument is ignored in this stub, unlike Zego Express, where it switches between the
     * front and back camera.
     */
    fun useFrontCamera(enable: Boolean) {}

    fun muteMicrophone(mute: Boolean) {
        micMuted = mute
    }

    fun isMicrophoneMuted() = micMuted

    fun startPublishingStream(streamID: String) {
        publishedStream = streamID
        if (roomID != null) send("publish", mapOf("streamId" to streamID)) { if (!cameraOn) enableCamera(false) }
    }

    /** Another user's stream would play into the canvas. */
    fun startPlayingStream(streamID: String?, canvas: ZegoCanvas?, config: ZegoPlayerConfig?) {}

    fun sendCustomCommand(roomID: String?, command: String, toUserList: ArrayList<ZegoUser>?, callback: IZegoIMSendCustomCommandCallback?) {
        if (roomID == null || roomID != this.roomID) {
            main.post { callback?.onIMSendCustomCommandResult(NOT_IN_ROOM) }
            return
        }
        send("command", mapOf("command" to command)) { callback?.onIMSendCustomCommandResult(it) }
    }

    fun createMediaPlayer() = ZegoMediaPlayer()

    fun destroyMediaPlayer(player: ZegoMediaPlayer?) {
        player?.release()
    }

    companion object {
        const val URL_PROPERTY = "rtc.server.url"
        private const val POLL_MS = 200L
        /** The error code of a call made outside the room (as the rooms service answers it). */
        private const val NOT_IN_ROOM = 1002001
        private const val NETWORK_ERROR = 1000001
        private val http = OkHttpClient()
        private var engine: ZegoExpressEngine? = null

        @JvmStatic
        fun createEngine(profile: ZegoEngineProfile?, eventHandler: IZegoEventHandler?): ZegoExpressEngine =
            ZegoExpressEngine(eventHandler).also { engine = it }

        @JvmStatic
        fun getEngine(): ZegoExpressEngine? = engine

        @JvmStatic
        fun destroyEngine(callback: IZegoDestroyCompletionCallback?) {
            engine?.logoutRoom()
            engine = null
            callback?.onDestroyCompletion()
        }
    }
}
