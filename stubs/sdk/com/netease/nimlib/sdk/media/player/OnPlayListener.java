// Stand-in for NetEase NIM's OnPlayListener (see AudioPlayer).
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    /** The position played so far, in ms. */
    void onPlaying(long curPosition);
}
