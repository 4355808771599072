// Stand-in for NetEase NIM's ChatRoomMessageBuilder (see NIMClient).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;

public final class ChatRoomMessageBuilder {
    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        IMMessageImpl message = IMMessageImpl.outgoingToRoom(roomId, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }
}
