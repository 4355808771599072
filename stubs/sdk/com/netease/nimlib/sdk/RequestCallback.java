// Stand-in for NetEase NIM's RequestCallback (see NIMClient): the outcome of an asynchronous call,
// on the main thread. onFailed gets the IM service's error code (302: wrong account or token).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
