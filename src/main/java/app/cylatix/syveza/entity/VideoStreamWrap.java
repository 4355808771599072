/*
 * Wraps the VideoStreamBean in the answer's data field; data stays null when the answer has none,
 * so readers must check it first.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** ws/live/call */
public class VideoStreamWrap implements Serializable {
    private VideoStreamBean data;

    public VideoStreamBean getData() {
        return data;
    }

    public void setData(VideoStreamBean data) {
        this.data = data;
    }
}
