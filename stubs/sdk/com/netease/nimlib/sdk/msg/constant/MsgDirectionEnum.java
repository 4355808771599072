// Stand-in for NetEase NIM's MsgDirectionEnum (see NIMClient): whether a message was sent (Out) or received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
