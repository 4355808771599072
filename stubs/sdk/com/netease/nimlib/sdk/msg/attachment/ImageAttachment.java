// Stand-in for NetEase NIM's ImageAttachment (see NIMClient): an image and its size.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private final int width;
    private final int height;

    public ImageAttachment(String path, String url, int width, int height) {
        super(path, url);
        this.width = width;
        this.height = height;
    }

    public static ImageAttachment fromJson(JSONObject json) {
        return new ImageAttachment(null, json.optString("url"), json.optInt("w"), json.optInt("h"));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.put("w", width).put("h", height);
    }
}
