// Stand-in for NetEase NIM's InvocationFuture (see NIMClient): an asynchronous call already
// started; its outcome goes to the callback set here, whenever it is set.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<? super T> callback);
}
