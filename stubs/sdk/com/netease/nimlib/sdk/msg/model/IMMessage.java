// Stand-in for NetEase NIM's IMMessage (see NIMClient): one message of a session, with the
// local extension the app keeps on it and the callback extension (the server's verdict on it).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    String getContent();

    MsgAttachment getAttachment();

    /** The attachment as JSON. */
    String getAttachStr();

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    String getFromAccount();

    void setFromAccount(String account);

    String getFromNick();

    long getTime();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> extension);

    String getCallbackExtension();

    /** Whether the other side has read this outgoing message. */
    boolean isRemoteRead();

    void setPushPayload(Map<String, Object> payload);

    void setEnv(String env);
}
