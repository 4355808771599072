/*
 * Fans out five room events from the engine to every registered handler, in the order the handlers
 * were added; events not overridden here reach none of them. The list is copy-on-write, so a
 * handler may add or remove handlers while an event is being delivered. The current pass still
 * goes to the list as it stood when the pass began.
 */
package com.syveza.app.zego

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * The engine's one event handler: it hands each room event on to the handlers of the screens in a
 * room (added by ZegoEngineUtils.loginRoom, removed when the screen leaves).
 */
object ZegoRoomCallback : IZegoEventHandler() {
    private val handlers = CopyOnWriteArrayList<IZegoEventHandler>()

    fun addEventHandler(handler: IZegoEventHandler) {
        // addIfAbsent compares with equals, so registering the same handler on a second login
        // still delivers each event to it once.
        handlers.addIfAbsent(handler)
    }

    fun removeEventHandler(handler: IZegoEventHandler) {
        // Until removed, a handler keeps receiving events of later rooms and stays reachable from
        // this object.
        handlers.remove(handler)
    }

    override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) =
        handlers.forEach { it.onRoomStateUpdate(roomID, state, errorCode, extendedData) }

    override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) =
        handlers.forEach { it.onRoomUserUpdate(roomID, updateType, userList) }

    override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) =
        handlers.forEach { it.onRoomStreamUpdate(roomID, updateType, streamList, extendedData) }

    override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) =
        handlers.forEach { it.onRemoteCameraStateUpdate(streamID, state) }

    override fun onIMRecvCustomCommand(roomID: String?, fromUser: ZegoUser?, command: String?) =
        handlers.forEach { it.onIMRecvCustomCommand(roomID, fromUser, command) }
}
