// Stand-in for NetEase NIM's MiscService (see NIMClient): the size of the client's file cache
// (downloaded attachments) and clearing it. The time bounds are not used (0, 0: all files).
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

public interface MiscService {
    InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime);

    InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime);
}
