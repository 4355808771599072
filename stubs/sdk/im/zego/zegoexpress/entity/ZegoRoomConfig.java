// Stand-in for Zego Express's ZegoRoomConfig (see ZegoExpressEngine): the login token and whether
// users coming and going are reported (onRoomUserUpdate).
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public String token = "";
    public boolean isUserStatusNotify;
}
