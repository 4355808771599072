/*
 * Wraps a permission answer for two actions, video call and pm, each as its own Allowed record
 * holding a flag, an int code and a reason string. The outer class adds the data field to what it
 * inherits from BaseBean. Going from getData() down to getAllowed() passes through two object
 * links, and either can be null.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user/price */
public class PriceBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Independent of pm, so one action may be allowed while the other is not.
         */
        private Allowed videoCall;
        private Allowed pm;

        public Allowed getVideoCall() {
            return videoCall;
        }

        public void setVideoCall(Allowed videoCall) {
            this.videoCall = videoCall;
        }

        public Allowed getPm() {
            return pm;
        }

        public void setPm(Allowed pm) {
            this.pm = pm;
        }

        public static class Allowed implements Serializable {
            private boolean allowed;
            private int code;
            /**
             * Null unless set; nothing here pairs it with allowed or code.
             */
            private String reason;

            public boolean getAllowed() {
                return allowed;
            }

            public void setAllowed(boolean allowed) {
                this.allowed = allowed;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
