// Stand-in for Zego Express's ZegoRemoteDeviceState (see ZegoExpressEngine): the state of another user's camera.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    /**
     * This stub has only two states; Zego Express has more, such as MUTE.
     */
    OPEN, DISABLE
}
