// Stand-in for NetEase NIM's QueryDirectionEnum (see NIMClient): older or newer than the anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
