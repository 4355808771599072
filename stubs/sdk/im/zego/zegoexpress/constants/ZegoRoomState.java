// Stand-in for Zego Express's ZegoRoomState (see ZegoExpressEngine): the state of the room login.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
