// Stand-in for NetEase NIM's RecentContact (see NIMClient): a session with its last message and
// its unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** The sender of the last message. */
    String getFromAccount();

    long getTime();

    String getContent();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    int getUnreadCount();
}
