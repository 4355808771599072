// Stand-in for NetEase NIM's ChatRoomServiceObserver (see NIMClient): the messages of the chat
// rooms entered (texts, custom messages, and the 301 notification of a member coming in).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public interface ChatRoomServiceObserver {
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);
}
