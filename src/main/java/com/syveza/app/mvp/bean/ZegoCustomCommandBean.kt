/*
 * Data holder for a command string, its optional translation, and its message direction.
 */
package com.syveza.app.mvp.bean

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum

data class ZegoCustomCommandBean(val command: String, var tranCommand: String? = null, val direct: MsgDirectionEnum)
