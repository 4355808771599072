// Stand-in for Zego Express's IZegoDestroyCompletionCallback (see ZegoExpressEngine).
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
