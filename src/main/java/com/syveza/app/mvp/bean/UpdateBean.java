/*
 * Answers an update check: DataBean holds two flags, a remark, the latest version and a file size,
 * the last two as text. Both flags default to false, and nothing here ties them together, so
 * forceUpdate can be true while latest is also true.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET setting/update */
public class UpdateBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean latest;
        private boolean forceUpdate;
        private String remark;
        /**
         * Plain text, so ordering with String.compareTo puts "10" before "9"; parse the parts
         * before comparing versions.
         */
        private String latestVersion;
        /**
         * A String, not a number, so it cannot be used in arithmetic without parsing.
         */
        private String fileSize;

        public boolean getLatest() {
            return latest;
        }

        public void setLatest(boolean latest) {
            this.latest = latest;
        }

        public boolean getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
    }
}
