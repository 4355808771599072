// Stand-in for NetEase NIM's StatusCode (see NIMClient): the online status that
// AuthServiceObserver reports. KICKOUT: the same account signed in elsewhere.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, KICKOUT;

    /** A status the client does not recover from by logging in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
