// Stand-in for NetEase NIM's MsgAttachment (see NIMClient): what a custom message carries, sent as
// its JSON and read back by the MsgAttachmentParser the app registers.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
