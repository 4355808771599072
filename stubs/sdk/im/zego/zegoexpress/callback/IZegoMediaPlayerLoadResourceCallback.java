// Stand-in for Zego Express's IZegoMediaPlayerLoadResourceCallback (see ZegoMediaPlayer): 0 or an error code.
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
