// Stand-in for NetEase NIM's AuthService (see NIMClient): login to the IM service (a wrong token
// fails with code 302) and logout.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
