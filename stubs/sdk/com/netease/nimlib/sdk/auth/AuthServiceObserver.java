// Stand-in for NetEase NIM's AuthServiceObserver (see NIMClient): the online status (LOGINED after
// login, KICKOUT when the account signs in elsewhere).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
