/*
 * Turns the JSON stored in a custom message back into an attachment object, reading every custom
 * message as a GiftAttachment whatever its type.
 */
package com.syveza.app.im.custom

import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

/**
 * Reads a received custom message's attachment back into the app's GiftAttachment; the app
 * registers it with the NIM message service when it starts.
 */
class CustomAttachParser : MsgAttachmentParser {
    /**
     * A null attachment, or JSON that Gson cannot read, gives null instead of an exception.
     */
    override fun parse(attach: String?): MsgAttachment? =
        attach?.let { runCatching { Gson().fromJson(it, GiftAttachment::class.java) }.getOrNull() }
}
