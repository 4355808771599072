// Stand-in for the NetEase NIM SDK's client core (see NIMClient): the IM session, the calls to the
// IM service at the address the system property im.server.url names (the backend stand-in's IM
// area), the poll that brings the service's events while logged in, the local store (messages,
// recent contacts, stick-top sessions, user infos) and the observers, called on the main thread.
package com.netease.nimlib

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.session.IMMessageImpl
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object NimCore {
    const val URL_PROPERTY = "im.server.url"
    /**
     * Events come from an HTTP poll every 200 ms on a daemon thread in this stub. The SDK instead
     * keeps a long-lived connection to its servers, and events are pushed over it.
     */
    private const val POLL_MS = 200L

    private val main = Handler(Looper.getMainLooper())
    private val io = Executors.newCachedThreadPool { Thread(it, "nim-io").apply { isDaemon = true } }
    private val http = OkHttpClient()

    /** The signed-in IM account. */
    @Volatile
    var account: String? = null
        private set

    @Volatile
    private var token: String? = null

    @Volatile
    private var session: String? = null

    @Volatile
    var notify = true

    @Volatile
    var parser: MsgAttachmentParser? = null

    /**
     * In this stub the local store is held only in memory and is emptied on every login, logout
     * and kick. The SDK keeps messages and recent contacts in a per-account database on the
     * device, and that database survives logout and restart.
     */
    internal val messages = ConcurrentHashMap<String, IMMessageImpl>()
    internal val recents = ConcurrentHashMap<String, RecentContact>()
    internal val stickTop = ConcurrentHashMap<String, StickTopSessionInfo>()
    internal val users = ConcurrentHashMap<String, NimUserInfo>()

    internal val received = Observers<List<IMMessage>>()
    internal val statusChanged = Observers<IMMessage>()
    internal val revoked = Observers<RevokeMsgNotification>()
    internal val receipts = Observers<List<MessageReceipt>>()
    internal val recentChanged = Observers<List<RecentContact>>()
    internal val recentDeleted = Observers<RecentContact>()
    internal val onlineStatus = Observers<StatusCode>()
    internal val roomReceived = Observers<List<ChatRoomMessage>>()

    /** An answer of the IM service other than success, with its code. */
    class Failed(val code: Int, message: String) : Exception(message)

    /** Observers of one kind, called on the main thread. */
    class Observers<T> {
        private val list = CopyOnWriteArrayList<Observer<T>>()

        fun register(observer: Observer<T>?, register: Boolean) {
            if (observer == null) return
            if (register) list.addIfAbsent(observer) else list.remove(observer)
        }

        fun emit(value: T) {
            main.post { list.forEach { it.onEvent(value) } }
        }
    }

    /** A call run on a background thread; its outcome goes to the callback on the main thread. */
    class Future<T>(work: () -> T) : InvocationFuture<T> {
        private var outcome: Result<T>? = null
        private var callback: RequestCallback<in T>? = null

        init {
            io.execute {
                val result = runCatching(work)
                main.post {
                    outcome = result
                    deliver()
                }
            }
        }

        override fun setCallback(callback: RequestCallback<in T>?) {
            main.post {
                this.callback = callback
                deliver()
            }
        }

        private fun deliver() {
            val result = outcome ?: return
            val callback = callback ?: return
            this.callback = null
            result.fold({ callback.onSuccess(it) }) {
                if (it is Failed) callback.onFailed(it.code) else callback.onException(it)
            }
        }
    }

    fun runAsync(work: () -> Unit) = io.execute { runCatching(work) }

    @Suppress("UNCHECKED_CAST")
    fun <T> service(service: Class<T>): T =
        NimServices.all[service] as T? ?: throw IllegalArgumentException("No such NIM service: ${service.name}")

    /** A call to the IM service as [accid] (the signed-in account by default): the answer's data. */
    fun call(
        method: String, path: String, params: Map<String, Any?> = emptyMap(),
        accid: String? = account, token: String? = this.token
    ): JsonElement {
        val base = System.getProperty(URL_PROPERTY) ?: throw IllegalStateException("$URL_PROPERTY is not set")
        val all = params + mapOf("accid" to accid, "token" to token)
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
            val answer = JsonParser.parseString(response.body!!.string()).asJsonObject
            val code = answer["code"].asInt
            if (code != 200) throw Failed(code, answer["msg"]?.asString ?: "")
            return answer["data"] ?: JsonNull.INSTANCE
        }
    }

    /** The bytes at a file URL of the IM service. */
    fun download(url: String): ByteArray = http.newCall(Request.Builder().url(url).build()).execute().use {
        if (!it.isSuccessful) throw Failed(it.code, it.message)
        it.body!!.bytes()
    }

    /** The folder of the local file cache for one kind of file. */
    fun cacheDir(type: String) = File(System.getProperty("java.io.tmpdir"), "nim/$type")

    fun login(info: LoginInfo): InvocationFuture<LoginInfo> = Future {
        val newSession = call("POST", "login", accid = info.account, token = info.token).asJsonObject.str("session")
        clearStore()
        account = info.account
        token = info.token
        session = newSession
        val sync = call("GET", "sync").asJsonObject
        sync["recent"].asJsonArray.forEach { recent(it.asJsonObject).let { contact -> recents[contact.contactId] = contact } }
        sync["stickTop"].asJsonArray.forEach { stickTopInfo(it.asJsonObject).let { info -> stickTop[info.sessionId] = info } }
        sync["users"].asJsonArray.forEach { user(it.asJsonObject).let { user -> users[user.account] = user } }
        poll(newSession)
        // This stub reports only LOGINED once login ends. The SDK also reports intermediate states
        // on the way, such as LOGINING and SYNCING, which this stub's StatusCode does not have.
        onlineStatus.emit(StatusCode.LOGINED)
        info
    }

    fun logout() {
        val params = mapOf("session" to session)
        val (accid, token) = account to token
        session = null
        clearStore()
        runAsync { call("POST", "logout", params, accid, token) }
    }

    private fun clearStore() {
        messages.clear()
        recents.clear()
        stickTop.clear()
        users.clear()
    }

    private fun poll(session: String) = thread(isDaemon = true, name = "nim-poll") {
        while (NimCore.session == session) {
            try {
                handle(call("GET", "poll", mapOf("session" to session)).asJsonArray, session)
            } catch (e: Exception) {
                // the next poll tries again
            }
            Thread.sleep(POLL_MS)
        }
    }

    private fun handle(events: JsonArray, session: String) {
        val incoming = ArrayList<IMMessage>()
        val roomMessages = ArrayList<ChatRoomMessage>()
        for (element in events) {
            val event = element.asJsonObject
            when (event.str("type")) {
                "msg" -> incoming.add(message(event["message"].asJsonObject))
                "recent" -> recent(event["contact"].asJsonObject).let {
                    recents[it.contactId] = it
                    recentChanged.emit(listOf(it))
                }
                "receipt" -> {
                    val sessionId = event.str("sessionId")
                    val time = event["time"].asLong
                    messages.values.filter { it.sessionId == sessionId && it.direct == MsgDirectionEnum.Out && it.time <= time }
                        .forEach { it.isRemoteRead = true }
                    receipts.emit(listOf(MessageReceipt(sessionId, time)))
                }
                "revoke" -> {
                    val message = message(event["message"].asJsonObject)
                    messages.remove(message.uuid)
                    revoked.emit(RevokeMsgNotification(message))
                }
                "chatroom" -> roomMessages.add(roomMessage(event["message"].asJsonObject))
                "kicked" -> if (NimCore.session == session) {
                    NimCore.session = null
                    clearStore()
                    onlineStatus.emit(StatusCode.KICKOUT)
                }
            }
        }
        if (incoming.isNotEmpty()) received.emit(incoming)
        if (roomMessages.isNotEmpty()) roomReceived.emit(roomMessages)
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun attachment(type: MsgTypeEnum, attach: String): MsgAttachment? = when {
        attach.isEmpty() -> null
        type == MsgTypeEnum.image -> ImageAttachment.fromJson(JSONObject(attach))
        type == MsgTypeEnum.audio -> AudioAttachment.fromJson(JSONObject(attach))
        type == MsgTypeEnum.custom -> parser?.parse(attach)
        else -> null
    }

    /** A message the service sent, as the one instance the local store keeps of it. */
    fun message(json: JsonObject): IMMessageImpl {
        val uuid = json.str("uuid")
        messages[uuid]?.let {
            if (json.has("remoteRead")) it.isRemoteRead = json["remoteRead"].asBoolean
            return it
        }
        val from = json.str("from")
        val out = from == account
        val type = MsgTypeEnum.valueOf(json.str("msgType"))
        // Every message is built as a P2P message here, so team sessions, which the SDK supports,
        // never appear in this stub.
        val message = IMMessageImpl(uuid, if (out) json.str("to") else from, SessionTypeEnum.P2P, type)
        message.direct = if (out) MsgDirectionEnum.Out else MsgDirectionEnum.In
        message.fromAccount = from
        message.fromNick = json.str("fromNick")
        message.time = json["time"].asLong
        message.content = json.str("content")
        message.attachStr = json.str("attach")
        message.attachment = attachment(type, message.attachStr)
        message.status = MsgStatusEnum.success
        message.callbackExtension = json.str("callbackExtension")
        message.isRemoteRead = json["remoteRead"]?.asBoolean ?: false
        messages[uuid] = message
        return message
    }

    private fun roomMessage(json: JsonObject): ChatRoomMessage {
        val type = MsgTypeEnum.valueOf(json.str("msgType"))
        val message = IMMessageImpl(json.str("uuid"), json.str("roomId"), SessionTypeEnum.ChatRoom, type)
        message.direct = MsgDirectionEnum.In
        message.fromAccount = json.str("from")
        message.fromNick = json.str("fromNick")
        message.chatRoomMessageExtension = ChatRoomMessageExtension(json.str("fromNick"))
        message.time = json["time"].asLong
        message.content = json.str("content")
        message.attachStr = json.str("attach")
        message.attachment = attachment(type, message.attachStr)
        message.status = MsgStatusEnum.success
        return message
    }

    fun recent(json: JsonObject): RecentContact {
        val type = json.str("msgType").takeIf { it.isNotEmpty() }?.let { MsgTypeEnum.valueOf(it) }
        return Recent(
            json.str("contactId"), SessionTypeEnum.P2P, json["time"]?.asLong ?: 0L, json.str("from"),
            json.str("content"), type, type?.let { attachment(it, json.str("attach")) }, json["unreadCount"]?.asInt ?: 0
        )
    }

    /**
     * Stick-top sessions and recent contacts are also always P2P in this stub, whatever session
     * type the service or the caller has in mind.
     */
    fun stickTopInfo(json: JsonObject): StickTopSessionInfo = StickTop(json.str("sessionId"), SessionTypeEnum.P2P)

    fun user(json: JsonObject): NimUserInfo =
        User(json.str("account"), json.str("name"), json.str("avatar"), json.str("extension"))

    class Recent(
        private val contactId: String?, private val sessionType: SessionTypeEnum?, private val time: Long,
        private val from: String? = null, private val content: String? = "", private val msgType: MsgTypeEnum? = null,
        private val attachment: MsgAttachment? = null, private val unread: Int = 0
    ) : RecentContact {
        override fun getContactId() = contactId
        override fun getSessionType() = sessionType
        override fun getFromAccount() = from
        override fun getTime() = time
        override fun getContent() = content
        override fun getMsgType() = msgType
        override fun getAttachment() = attachment
        override fun getUnreadCount() = unread
    }

    private class StickTop(private val sessionId: String, private val sessionType: SessionTypeEnum) : StickTopSessionInfo {
        override fun getSessionId() = sessionId
        override fun getSessionType() = sessionType
    }

    private class User(
        private val account: String, private val name: String, private val avatar: String, private val extension: String
    ) : NimUserInfo {
        override fun getAccount() = account
        override fun getName() = name
        override fun getAvatar() = avatar
        override fun getExtension() = extension
    }
}
