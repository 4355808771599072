// Stand-in for NetEase NIM's AudioAttachment (see NIMClient): a voice clip and its length in ms.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private final long duration;

    public AudioAttachment(String path, String url, long duration) {
        super(path, url);
        this.duration = duration;
    }

    public static AudioAttachment fromJson(JSONObject json) {
        return new AudioAttachment(null, json.optString("url"), json.optLong("dur"));
    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }
}
