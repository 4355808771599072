/*
 * Reads only the streamId out of the data of the end-live answer; the nested DataBean must stay
 * Serializable for the outer object to serialize.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** ws/live/endLive */
public class WsVideoStreamBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String streamId;

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }
    }
}
