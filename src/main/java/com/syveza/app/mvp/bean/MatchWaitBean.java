/*
 * Response to starting a match. Its data holds waitTimeMs, a wait in milliseconds as a long, so
 * 1500 means one and a half seconds; it stays 0 when unset.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** POST match/start */
public class MatchWaitBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private long waitTimeMs;

        public long getWaitTimeMs() {
            return waitTimeMs;
        }

        public void setWaitTimeMs(long waitTimeMs) {
            this.waitTimeMs = waitTimeMs;
        }
    }
}
