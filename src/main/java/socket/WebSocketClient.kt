/*
 * Keeps at most one OkHttp WebSocket to the backend and routes each incoming JSON message by its
 * "path" field. connect replaces any open socket, close shuts it with status 1000, and send writes
 * through whichever socket is current. AI replies go to AiChatUtils' parser. Every other non-empty
 * path is posted both to the LiveDataBus channel of that name and to EventBus.
 */
package socket

import app.api.ApiPaths
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.repository.RetrofitRepository
import app.cylatix.syveza.util.AiChatUtils
import com.base.common.util.event.Event
import eventbus.EventBus
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The app's socket to the backend (ApiPaths.apiBaseUrl + "ws", signed in with the requests'
 * headers). Each server event is a JSON object whose "path" names it ("ws/call/dial" ...); the
 * whole JSON goes to the bus under that path, as LiveDataBus value and as an eventbus Event. An
 * AI reply ("ws/ai/msg") is stored by AiChatUtils, which posts "ws/ai/msg/insert".
 */
object WebSocketClient {

    /**
     * The current socket. It is swapped only inside the synchronized connect and close, and send
     * reads it without the lock.
     */
    private var socket: WebSocket? = null

    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Text that is not a JSON object throws here and the message is dropped. A missing
            // "path" gives an empty string, which the checks below also drop.
            val path = try {
                JSONObject(text).optString("path")
            } catch (e: Exception) {
                return
            }
            if (path == "ws/ai/msg") {
                AiChatUtils.getOrCreate().parser(text)
            } else if (path.isNotEmpty()) {
                LiveDataBus.with(path).postValue(text)
                EventBus.post(Event(path, text))
            }
        }
    }

    /** Opens the socket of the signed-in user, closing any earlier one. */
    @JvmStatic
    @Synchronized
    fun connect() {
        // Closing first means a repeated connect never leaves two sockets delivering the same
        // events.
        close()
        socket = RetrofitRepository.client.newWebSocket(Request.Builder().url(ApiPaths.apiBaseUrl + "ws").build(), listener)
    }

    @JvmStatic
    @Synchronized
    fun close() {
        // 1000 is the WebSocket normal-closure status. The reference is cleared right after, so
        // later sends return false.
        socket?.close(1000, null)
        socket = null
    }

    /** Sends a message; false when there is no socket or it is closing. */
    @JvmStatic
    fun send(json: String): Boolean = socket?.send(json) ?: false
}
