// Stand-in for NetEase NIM's DirCacheFileType (see NIMClient): the kinds of files the client caches.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    THUMB, IMAGE, AUDIO, LOG, OTHER
}
