// Stand-in for Zego Express's IZegoIMSendCustomCommandCallback (see ZegoExpressEngine): 0 or an error code.
package im.zego.zegoexpress.callback;

public interface IZegoIMSendCustomCommandCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
