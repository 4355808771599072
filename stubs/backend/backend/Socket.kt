// Backend stand-in (see Backend.kt): the socket that pushes server events to the signed-in app
// (GET ws, upgraded to a WebSocket). An event is a JSON object {"path": "ws/...", "data": ...}; one
// pushed while the user has no socket open is dropped, as a real push is, except AI replies, which
// wait in aiChat.replies until the socket opens.
package backend

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

class SocketState {
    /** account id to its open socket */
    val open = ConcurrentHashMap<Long, WebSocket>()
}

val Backend.sockets: SocketState get() = state("socket") { SocketState() }

/** Pushes an event to a user; false when the user has no socket open. */
fun Backend.push(userId: Long, path: String, data: Any?): Boolean =
    pushJson(userId, Backend.gson.toJson(mapOf("path" to path, "data" to data)))

private fun Backend.pushJson(userId: Long, json: String): Boolean = sockets.open[userId]?.send(json) ?: false

fun Backend.socketRoutes() {
    route("GET", "ws") { call ->
        val me = call.me
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets.open[me.id] = webSocket
                aiChat.replies.remove(me.id)?.forEach { pushJson(me.id, it) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                sockets.open.remove(me.id, webSocket)
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sockets.open.remove(me.id, webSocket)
            }
        })
    }
    aiChat.hook = { account, json ->
        if (!pushJson(account.id, json)) aiChat.replies.getOrPut(account.id) { java.util.concurrent.CopyOnWriteArrayList() }.add(json)
    }
}
