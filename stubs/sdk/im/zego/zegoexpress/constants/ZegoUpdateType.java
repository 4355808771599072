// Stand-in for Zego Express's ZegoUpdateType (see ZegoExpressEngine): users or streams added to or deleted from a room.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
