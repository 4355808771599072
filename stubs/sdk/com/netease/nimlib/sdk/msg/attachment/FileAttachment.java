// Stand-in for NetEase NIM's FileAttachment (see NIMClient): a file sent with a message, by its
// local path (once sent or downloaded) and its URL on the IM service (once uploaded).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;

    protected FileAttachment(String path, String url) {
        this.path = path;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The attachment's own fields, besides the URL. */
    protected abstract void putFields(JSONObject json) throws JSONException;

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject json = new JSONObject().put("url", url);
            putFields(json);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
