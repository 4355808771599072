/*
 * Holds two boolean switches from the system config, allowSnapshot and videoDetailNeedMute. Each
 * is set and read through plain accessors, and a value that was never set stays false, Java's
 * default for a boolean field.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET config/system */
public class WelcomeSplashBean implements Serializable {

    public static class DataBean implements Serializable {
        private boolean allowSnapshot;
        private boolean videoDetailNeedMute;

        public boolean getAllowSnapshot() {
            return allowSnapshot;
        }

        public void setAllowSnapshot(boolean allowSnapshot) {
            this.allowSnapshot = allowSnapshot;
        }

        public boolean getVideoDetailNeedMute() {
            return videoDetailNeedMute;
        }

        public void setVideoDetailNeedMute(boolean videoDetailNeedMute) {
            this.videoDetailNeedMute = videoDetailNeedMute;
        }
    }
}
