// Stand-in for NetEase NIM's MsgStatusEnum (see NIMClient): the state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
