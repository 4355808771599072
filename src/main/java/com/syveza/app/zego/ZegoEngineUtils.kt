/*
 * Registers the screen's handler with the shared dispatcher before logging in, so the login's own
 * events reach it.
 */
package com.syveza.app.zego

import android.content.Context
import com.syveza.app.mvp.application.MyApplication
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser

object ZegoEngineUtils {

    /**
     * Logs the current user in to the room as "eve" + their id (the id the other side looks for)
     * with the call's token; the room's events go to [handler] until it is removed from
     * ZegoRoomCallback.
     */
    @JvmStatic
    fun loginRoom(context: Context?, engine: ZegoExpressEngine, roomId: String?, token: String?, userStatusNotify: Boolean, handler: IZegoEventHandler) {
        // A handler already registered is not added twice.
        ZegoRoomCallback.addEventHandler(handler)
        val me = MyApplication.getCurrentUser()
        val config = ZegoRoomConfig().apply {
            // A null token goes out empty; userStatusNotify asks the engine to report users
            // joining and leaving.
            this.token = token ?: ""
            isUserStatusNotify = userStatusNotify
        }
        // A null roomId throws NullPointerException here. A user with id 42 joins as "eve42", and
        // a null nickname is sent empty.
        engine.loginRoom(roomId!!, ZegoUser("eve" + me.id, me.nickname ?: ""), config, null)
    }
}
