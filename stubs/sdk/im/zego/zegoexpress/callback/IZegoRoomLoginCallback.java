// Stand-in for Zego Express's IZegoRoomLoginCallback (see ZegoExpressEngine): 0 or an error code.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLoginCallback {
    void onRoomLoginResult(int errorCode, JSONObject extendedData);
}
