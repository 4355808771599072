// Stand-in for NetEase NIM's SessionTypeEnum (see NIMClient): a one-to-one session or a chat room.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, ChatRoom
}
