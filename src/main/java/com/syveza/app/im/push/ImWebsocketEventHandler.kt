/*
 * A process-wide holder of the open IM session that is readable from Java as a static. It starts
 * as NIM's "no session" value.
 */
package com.syveza.app.im.push

import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/** The IM session the user has open (MsgService.MSG_CHATTING_ACCOUNT_NONE when none is). */
object ImWebsocketEventHandler {
    @JvmStatic
    var chattingAccount: String = MsgService.MSG_CHATTING_ACCOUNT_NONE
        /**
         * The private setter leaves setChattingAccount as the only way to change it.
         */
        private set

    @JvmStatic
    fun setChattingAccount(account: String, sessionType: SessionTypeEnum) {
        chattingAccount = account
    }
}
