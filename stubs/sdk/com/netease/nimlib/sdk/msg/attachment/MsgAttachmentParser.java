// Stand-in for NetEase NIM's MsgAttachmentParser (see NIMClient): turns a received custom
// message's JSON back into the app's MsgAttachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
