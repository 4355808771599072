// Stand-in for the app's own backend, which can't be had here: a small in-memory server on this
// machine (127.0.0.1, a free port) that answers the REST calls the app makes under
// ApiPaths.apiBaseUrl. Each area of calls adds its routes in a file of its own beside this one.
// Another user is played by a second client of the same HTTP API.
package backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class Backend {

    /** One account: its tokens and its user, kept as the JSON object the app reads; cuteId is its public id. */
    class Account(val id: Long, val deviceId: String, cuteId: Long) {
        val token: String = UUID.randomUUID().toString()
        val imToken: String = UUID.randomUUID().toString()
        val user = linkedMapOf<String, Any?>(
            "id" to id,
            "cuteId" to cuteId,
            "nickname" to "",
            "avatar" to "",
            "gender" to "",
            "imUsername" to "eve$id"
        )
    }

    /** One request as a handler sees it. */
    class Call(val request: RecordedRequest, val account: Account?) {
        private val body = request.body.readUtf8()
        private val form: Map<String, String> = if (body.startsWith("{")) emptyMap() else parseQuery(body)
        val json: Map<String, Any?> = if (body.startsWith("{")) asMap(body) else emptyMap()
        val rawBody: String get() = body

        /** A parameter from the query, the form body or the JSON body, in that order. */
        fun param(name: String): String? =
            request.requestUrl?.queryParameter(name) ?: form[name] ?: json[name]?.let {
                if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString()
            }

        /** A parameter the request must carry: without it the answer is code 400. */
        fun need(name: String): String =
            param(name)?.takeIf { it.isNotEmpty() } ?: throw Refused(400, "Missing parameter: $name")

        /** The signed-in account; handlers of routes that need a login may rely on it. */
        val me: Account get() = account!!
    }

    /** Thrown by a handler to answer with an error code and message (and more top-level fields). */
    class Refused(val code: Int, override val message: String, val extra: Map<String, Any?> = emptyMap()) :
        RuntimeException(message)

    private class Route(val auth: Boolean, val handler: (Call) -> Any?)

    private val server = MockWebServer()
    private val routes = ConcurrentHashMap<String, Route>()
    private val nextId = AtomicLong(100001)
    private val nextCuteId = AtomicLong(20000001)
    val accounts = ConcurrentHashMap<Long, Account>()
    private val byToken = ConcurrentHashMap<String, Account>()
    private val byDevice = ConcurrentHashMap<String, Account>()

    /** The base URL the app is pointed at. */
    val baseUrl: String get() = server.url("/api/v1/").toString()

    /** Each area's in-memory state, made on first use (see state()). */
    val states = ConcurrentHashMap<String, Any>()

    init {
        configRoutes()
        accountRoutes()
        seed()
        userRoutes()
        walletRoutes()
        callRoutes()
        checkInRoutes()
        giftRoutes()
        aiRoutes()
        liveRoutes()
        miscRoutes()
        imRoutes()
        rtcRoutes()
        profileRoutes()
        socketRoutes()
        chatRoutes()
        hubRoutes()
    }

    /**
     * Adds a route. The handler's result is the answer's data; a route with auth refuses a
     * request without a known token.
     */
    fun route(method: String, path: String, auth: Boolean = true, handler: (Call) -> Any?) {
        routes["$method $path"] = Route(auth, handler)
    }

    /** Ends an account: its token no longer signs in. */
    fun remove(account: Account) {
        accounts.remove(account.id)
        byToken.remove(account.token)
        byDevice.remove(account.deviceId)
    }

    fun accountFor(deviceId: String): Account = byDevice.getOrPut(deviceId) {
        Account(nextId.getAndIncrement(), deviceId, nextCuteId.getAndIncrement()).also {
            accounts[it.id] = it
            byToken[it.token] = it
        }
    }

    fun start(): Backend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/api/v1/")
        val route = routes["${request.method} $path"]
            ?: return MockResponse().setResponseCode(404).setBody(envelope(404, "Not found: $path", null))
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val account = token?.let { byToken[it] }
        if (route.auth && account == null) {
            return MockResponse().setBody(envelope(CODE_TOKEN, "Login expired, please log in again", null))
        }
        return try {
            when (val data = route.handler(Call(request, account))) {
                is MockResponse -> data
                else -> MockResponse().setBody(envelope(200, "success", data))
            }
        } catch (e: Refused) {
            MockResponse().setBody(envelope(e.code, e.message, null, e.extra))
        }
    }

    private fun envelope(code: Int, msg: String, data: Any?, extra: Map<String, Any?> = emptyMap()): String =
        gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data) + extra)

    companion object {
        const val CODE_TOKEN = 401
        const val BASE_URL_PROPERTY = "api.base.url"
        const val IM_URL_PROPERTY = "im.server.url"
        const val RTC_URL_PROPERTY = "rtc.server.url"
        const val CLOUD_URL_PROPERTY = "cloud.base.url"
        val gson = Gson()

        /**
         * The one server of this JVM, started on first use; it points the app at itself through
         * the base URL setting, and the IM and video SDK stand-ins through theirs.
         */
        val shared: Backend by lazy {
            Backend().start().also {
                System.setProperty(BASE_URL_PROPERTY, it.baseUrl)
                System.setProperty(IM_URL_PROPERTY, it.baseUrl + "im/")
                System.setProperty(RTC_URL_PROPERTY, it.baseUrl + "rtc/")
                System.setProperty(CLOUD_URL_PROPERTY, it.baseUrl)
            }
        }

        fun parseQuery(text: String): Map<String, String> = text.split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

        @Suppress("UNCHECKED_CAST")
        fun asMap(json: String): Map<String, Any?> =
            gson.fromJson(JsonParser.parseString(json), Map::class.java) as Map<String, Any?>
    }
}
