// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), whose service can't be had here: a
// small working client of the IM service that the backend stand-in runs (stubs/backend/backend/
// Im.kt), at the address the system property im.server.url names. The services it hands out keep
// the signed-in account's recent contacts, stick-top sessions, user infos and messages in memory
// (the SDK's local store), and a background thread polls the service for incoming events while
// logged in. See com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk;

import com.netease.nimlib.NimCore;

public final class NIMClient {
    private NIMClient() {
    }

    /** MsgService, MsgServiceObserve, AuthService, AuthServiceObserver, UserService, MiscService, ChatRoomService or ChatRoomServiceObserver. */
    public static <T> T getService(Class<T> service) {
        return NimCore.INSTANCE.service(service);
    }

    /** Status-bar notifications of incoming messages; the stand-in shows none either way. */
    public static void toggleNotification(boolean on) {
        NimCore.INSTANCE.setNotify(on);
    }
}
