package app.cylatix.syveza.mvvm.vm

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData

/** The NIM chat room of a live room: entering, leaving, sending texts, and the room's incoming messages. */
class NChatroom private constructor() {

    companion object {
        private val chatroom by lazy { NChatroom() }

        fun getInstance(): NChatroom = chatroom
    }

    private val service get() = NIMClient.getService(ChatRoomService::class.java)

    /** The room's token is the signed-in IM account's; the stand-in enters with the room id. */
    fun enterChatroom(roomId: String, token: String) {
        service.enterChatRoom(EnterChatRoomData(roomId))
    }

    fun exitChatroom(roomId: String) {
        service.exitChatRoom(roomId)
    }

    fun sendTextMessage(text: String, roomId: String) {
        service.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text), false)
    }

    fun addMessageObserver(observer: Observer<List<ChatRoomMessage>>) {
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(observer, true)
    }

    fun removeMessageObserver(observer: Observer<List<ChatRoomMessage>>) {
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(observer, false)
    }
}
