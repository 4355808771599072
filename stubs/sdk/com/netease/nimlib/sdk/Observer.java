// Stand-in for NetEase NIM's Observer (see NIMClient): what the app registers with the observe*
// calls; the client calls it on the main thread.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
