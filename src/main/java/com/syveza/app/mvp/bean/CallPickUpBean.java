/*
 * Socket payload sent when a call is picked up. DataBean carries the call, both users, a token and
 * an RTC configuration. The nested RtcConfig holds one string for video decoding, so the whole
 * pick-up answer arrives as one Serializable graph.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** ws/call/pickUp */
public class CallPickUpBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private CallBean call;
        /**
         * token is a String kept apart from the CallBean; it stays null unless the payload sets
         * it, so check it before use.
         */
        private String token;
        private UserBean fromUser;
        private UserBean toUser;
        /**
         * rtcConfig may be null when the payload has no configuration, so read getVideoDecoder
         * only after a null check.
         */
        private RtcConfig rtcConfig;

        public CallBean getCall() {
            return call;
        }

        public void setCall(CallBean call) {
            this.call = call;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getFromUser() {
            return fromUser;
        }

        public void setFromUser(UserBean fromUser) {
            this.fromUser = fromUser;
        }

        public UserBean getToUser() {
            return toUser;
        }

        public void setToUser(UserBean toUser) {
            this.toUser = toUser;
        }

        public RtcConfig getRtcConfig() {
            return rtcConfig;
        }

        public void setRtcConfig(RtcConfig rtcConfig) {
            this.rtcConfig = rtcConfig;
        }

        /**
         * RtcConfig is nested inside DataBean, so code outside names it
         * CallPickUpBean.DataBean.RtcConfig; videoDecoder is free text that nothing here checks.
         */
        public static class RtcConfig implements Serializable {
            private String videoDecoder;

            public String getVideoDecoder() {
                return videoDecoder;
            }

            public void setVideoDecoder(String videoDecoder) {
                this.videoDecoder = videoDecoder;
            }
        }
    }
}
