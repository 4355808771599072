// Stand-in for the NetEase NIM SDK's services (see NIMClient and NimCore): what
// NIMClient.getService hands out, over the client core's session, store and observers.
package com.netease.nimlib

import com.netease.nimlib.NimCore.Future
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.misc.DirCacheFileType
import com.netease.nimlib.sdk.misc.MiscService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.session.IMMessageImpl
import java.io.File
import java.util.Base64

internal object NimServices {
    val all: Map<Class<*>, Any> = mapOf(
        AuthService::class.java to Auth, AuthServiceObserver::class.java to AuthObserver,
        MsgService::class.java to Msg, MsgServiceObserve::class.java to MsgObserve,
        UserService::class.java to Users, MiscService::class.java to Misc,
        ChatRoomService::class.java to ChatRoom, ChatRoomServiceObserver::class.java to ChatRoomObserver
    )

    private object Auth : AuthService {
        override fun login(info: LoginInfo): InvocationFuture<LoginInfo> = NimCore.login(info)
        override fun logout() = NimCore.logout()
    }

    private object AuthObserver : AuthServiceObserver {
        override fun observeOnlineStatus(observer: Observer<StatusCode>?, register: Boolean) =
            NimCore.onlineStatus.register(observer, register)
    }

    /** Uploads an attachment's file to the IM service: its URL there. */
    private fun upload(path: String): String {
        val data = Base64.getEncoder().encodeToString(File(path).readBytes())
        return NimCore.call("POST", "upload", mapOf("data" to data)).asJsonObject["url"].asString
    }

    private object Msg : MsgService {
        override fun registerCustomAttachmentParser(parser: MsgAttachmentParser?) {
            NimCore.parser = parser
        }

        /**
         * The resend flag is ignored in this stub. A resent message goes out as a fresh send with
         * the same uuid, and its status moves straight from sending to success or fail.
         */
        override fun sendMessage(message: IMMessage, resend: Boolean): InvocationFuture<Void?> {
            val msg = message as IMMessageImpl
            msg.status = MsgStatusEnum.sending
            NimCore.messages[msg.uuid] = msg
            return Future {
                try {
                    (msg.attachment as? FileAttachment)?.let { if (it.url.isNullOrEmpty()) it.url = upload(it.path) }
                    val answer = NimCore.call(
                        "POST", "send", mapOf(
                            "uuid" to msg.uuid, "to" to msg.sessionId, "msgType" to msg.msgType.name,
                            "content" to msg.content, "attach" to msg.attachStr
                        )
                    ).asJsonObject
                    msg.time = answer["time"].asLong
                    msg.fromNick = answer["fromNick"]?.asString
                    msg.callbackExtension = answer["callbackExtension"]?.asString ?: ""
                    msg.status = MsgStatusEnum.success
                } catch (e: Exception) {
                    msg.status = MsgStatusEnum.fail
                    throw e
                } finally {
                    NimCore.statusChanged.emit(msg)
                }
                null
            }
        }

        override fun sendMessageReceipt(sessionId: String?, message: IMMessage): InvocationFuture<Void?> = Future {
            NimCore.call("POST", "receipt", mapOf("contact" to sessionId, "time" to message.time))
            null
        }

        override fun updateIMMessageStatus(message: IMMessage) {
            NimCore.messages[message.uuid] = message as IMMessageImpl
        }

        override fun updateIMMessage(message: IMMessage) = updateIMMessageStatus(message)

        override fun downloadAttachment(message: IMMessage, thumb: Boolean): InvocationFuture<Void?> = Future {
            val attachment = message.attachment as FileAttachment
            val type = if (attachment !is ImageAttachment) "audio" else if (thumb) "thumb" else "image"
            val file = File(NimCore.cacheDir(type).apply { mkdirs() }, message.uuid)
            file.writeBytes(NimCore.download(attachment.url))
            attachment.path = file.path
            null
        }

        override fun queryMessageListEx(
            anchor: IMMessage, direction: QueryDirectionEnum, limit: Int, asc: Boolean
        ): InvocationFuture<List<IMMessage>> = Future {
            val params = mapOf(
                "contact" to anchor.sessionId, "time" to anchor.time, "limit" to limit,
                "direction" to if (direction == QueryDirectionEnum.QUERY_OLD) "old" else "new"
            )
            val list = NimCore.call("GET", "history", params).asJsonArray.map { NimCore.message(it.asJsonObject) as IMMessage }
            if (asc) list else list.reversed()
        }

        override fun queryMessageListByUuidBlock(uuids: List<String>): List<IMMessage> =
            uuids.mapNotNull { NimCore.messages[it] }

        override fun clearMsgDatabase(clearRecent: Boolean) {
            NimCore.messages.clear()
            if (clearRecent) NimCore.recents.clear()
        }

        override fun getTotalUnreadCount() = NimCore.recents.values.sumOf { it.unreadCount }

        override fun queryRecentContactsBlock(): List<RecentContact> = NimCore.recents.values.sortedByDescending { it.time }

        override fun queryRecentContacts(
            anchor: RecentContact?, direction: QueryDirectionEnum, limit: Int
        ): InvocationFuture<List<RecentContact>> = Future {
            val all = NimCore.call("GET", "recent").asJsonArray.map { NimCore.recent(it.asJsonObject) }
            all.forEach { NimCore.recents[it.contactId] = it }
            val time = anchor?.time
            all.filter {
                time == null || if (direction == QueryDirectionEnum.QUERY_OLD) it.time < time else it.time > time
            }.sortedByDescending { it.time }.take(limit)
        }

        /**
         * sessionType is ignored here and in the other recent-contact and stick-top calls. Entries
         * are keyed by contact id alone, whereas the SDK keeps the same id in a P2P session and a
         * team session apart.
         */
        override fun queryRecentContact(contactId: String?, sessionType: SessionTypeEnum?): RecentContact? =
            contactId?.let { NimCore.recents[it] }

        override fun createEmptyRecentContact(
            contactId: String?, sessionType: SessionTypeEnum?, tag: Long, time: Long, saveToDB: Boolean
        ): RecentContact = NimCore.Recent(contactId, sessionType, time).also {
            if (saveToDB && contactId != null) NimCore.recents[contactId] = it
        }

        /**
         * deleteType and sendAck are ignored in this stub, so the contact is always removed from
         * the local store and from the service. In the SDK, DeleteTypeEnum can limit the delete to
         * the local side or the remote side.
         */
        override fun deleteRecentContact(
            contactId: String?, sessionType: SessionTypeEnum?, deleteType: DeleteTypeEnum?, sendAck: Boolean
        ) {
            val contact = contactId?.let { NimCore.recents.remove(it) } ?: NimCore.Recent(contactId, sessionType, 0L)
            NimCore.runAsync { NimCore.call("POST", "recent/delete", mapOf("contact" to contactId)) }
            NimCore.recentDeleted.emit(contact)
        }

        override fun clearChattingHistory(contactId: String?, sessionType: SessionTypeEnum?) {
            NimCore.messages.values.removeIf { it.sessionId == contactId }
            NimCore.runAsync { NimCore.call("POST", "history/clear", mapOf("contact" to contactId)) }
        }

        override fun queryStickTopSessionBlock(): List<StickTopSessionInfo> = NimCore.stickTop.values.toList()

        override fun isStickTopSession(sessionId: String?, sessionType: SessionTypeEnum?) =
            sessionId != null && NimCore.stickTop.containsKey(sessionId)

        override fun addStickTopSession(
            sessionId: String?, sessionType: SessionTypeEnum?, ext: String?
        ): InvocationFuture<StickTopSessionInfo> = Future {
            val info = NimCore.stickTopInfo(NimCore.call("POST", "stickTop/add", mapOf("contact" to sessionId, "ext" to ext)).asJsonObject)
            NimCore.stickTop[info.sessionId] = info
            info
        }

        override fun removeStickTopSession(sessionId: String?, sessionType: SessionTypeEnum?, ext: String?): InvocationFuture<Void?> =
            Future {
                NimCore.call("POST", "stickTop/remove", mapOf("contact" to sessionId))
                sessionId?.let { NimCore.stickTop.remove(it) }
                null
            }
    }

    private object MsgObserve : MsgServiceObserve {
        override fun observeReceiveMessage(observer: Observer<List<IMMessage>>?, register: Boolean) =
            NimCore.received.register(observer, register)

        override fun observeMsgStatus(observer: Observer<IMMessage>?, register: Boolean) =
            NimCore.statusChanged.register(observer, register)

        override fun observeRevokeMessage(observer: Observer<RevokeMsgNotification>?, register: Boolean) =
            NimCore.revoked.register(observer, register)

        override fun observeMessageReceipt(observer: Observer<List<MessageReceipt>>?, register: Boolean) =
            NimCore.receipts.register(observer, register)

        override fun observeRecentContact(observer: Observer<List<RecentContact>>?, register: Boolean) =
            NimCore.recentChanged.register(observer, register)

        override fun observeRecentContactDeleted(observer: Observer<RecentContact>?, register: Boolean) =
            NimCore.recentDeleted.register(observer, register)
    }

    private object Users : UserService {
        override fun getUserInfo(account: String?): NimUserInfo? = account?.let { NimCore.users[it] }

        override fun fetchUserInfo(accounts: List<String>): InvocationFuture<List<NimUserInfo>> = Future {
            NimCore.call("GET", "users", mapOf("accounts" to accounts.joinToString(","))).asJsonArray
                .map { NimCore.user(it.asJsonObject).also { user -> NimCore.users[user.account] = user } }
        }
    }

    private object Misc : MiscService {
        private fun files(types: List<DirCacheFileType>) =
            types.flatMap { NimCore.cacheDir(it.name.lowercase()).listFiles()?.toList() ?: emptyList() }

        /**
         * startTime and endTime are ignored here and in clearDirCache, so every cached file of the
         * given types is counted or deleted. The SDK limits both calls to files within that time
         * span.
         */
        override fun getSizeOfDirCache(types: List<DirCacheFileType>, startTime: Long, endTime: Long): InvocationFuture<Long> =
            Future { files(types).sumOf { it.length() } }

        override fun clearDirCache(types: List<DirCacheFileType>, startTime: Long, endTime: Long): InvocationFuture<Void?> =
            Future {
                files(types).forEach { it.delete() }
                null
            }
    }

    private object ChatRoom : ChatRoomService {
        override fun enterChatRoom(data: EnterChatRoomData): InvocationFuture<Void?> = Future {
            NimCore.call("POST", "chatroom/enter", mapOf("roomId" to data.roomId))
            null
        }

        override fun exitChatRoom(roomId: String?) =
            NimCore.runAsync { NimCore.call("POST", "chatroom/exit", mapOf("roomId" to roomId)) }

        override fun sendMessage(message: ChatRoomMessage, resend: Boolean): InvocationFuture<Void?> = Future {
            val msg = message as IMMessageImpl
            try {
                NimCore.call(
                    "POST", "chatroom/send",
                    mapOf("roomId" to msg.sessionId, "msgType" to msg.msgType.name, "content" to msg.content, "attach" to msg.attachStr)
                )
                msg.status = MsgStatusEnum.success
            } catch (e: Exception) {
                msg.status = MsgStatusEnum.fail
                throw e
            }
            null
        }
    }

    private object ChatRoomObserver : ChatRoomServiceObserver {
        override fun observeReceiveMessage(observer: Observer<List<ChatRoomMessage>>?, register: Boolean) =
            NimCore.roomReceived.register(observer, register)
    }
}
