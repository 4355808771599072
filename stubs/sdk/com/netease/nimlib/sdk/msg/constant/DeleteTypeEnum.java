// Stand-in for NetEase NIM's DeleteTypeEnum (see NIMClient): what deleting a recent contact removes.
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum {
    LOCAL_AND_REMOTE
}
