// Stand-in for NetEase NIM's NimUserInfo (see NIMClient): an IM account's name, avatar and
// extension (JSON the app's server keeps with it).
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();

    String getExtension();
}
