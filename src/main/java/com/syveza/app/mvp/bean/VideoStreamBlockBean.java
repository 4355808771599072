/*
 * Carries the live-stream block-user socket event. Its data object holds the sending user's id and
 * a message text, both read and set through plain accessors with no checks.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** ws/live/blockUser */
public class VideoStreamBlockBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as a long, so ids beyond the int range fit.
         */
        private long fromUserId;
        private String message;

        public long getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
