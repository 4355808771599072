// Stand-in for NetEase NIM's MsgTypeEnum (see NIMClient): the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, custom, tip, notification
}
