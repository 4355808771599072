/*
 * Holds only the wait time in milliseconds returned when a match starts.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** POST match2/start */
public class MatchEntity implements Serializable {
    private long waitTimeMs;

    public long getWaitTimeMs() {
        return waitTimeMs;
    }

    public void setWaitTimeMs(long waitTimeMs) {
        this.waitTimeMs = waitTimeMs;
    }
}
