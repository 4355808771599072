/*
 * Response to starting a payment. DataBeanX carries the type, the channel and sub-channel names, a
 * payment id and a DataBean holding payInfo. The static matchGoogleWebPay takes two channel names,
 * such as those in DataBeanX, and tells whether either of them names Google.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** a payment started (rechargeV2/submit, payment/buyVip) */
public class PayBean extends BaseBean implements Serializable {
    /** A web payment of Google Pay, which opens in the browser rather than in a web view. */
    public static boolean matchGoogleWebPay(String channelName, String subChannelName) {
        // Either name is enough: with channelName "web" and subChannelName "GooglePay" the result
        // is true, while two nulls give false.
        return isGoogle(channelName) || isGoogle(subChannelName);
    }

    private static boolean isGoogle(String name) {
        // Lower-cases with Locale.ROOT so the result does not depend on the device language, and
        // matches anywhere in the name, so "Google" and "xgooglex" both count; null gives false.
        return name != null && name.toLowerCase(java.util.Locale.ROOT).contains("google");
    }

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * DataBeanX wraps its own DataBean, so payInfo is read as getData().getData().getPayInfo() on
     * a PayBean.
     */
    public static class DataBeanX implements Serializable {
        private String type;
        private String channelName;
        private String subChannelName;
        /**
         * paymentId is a long and stays 0 when unset.
         */
        private long paymentId;
        private DataBean data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getSubChannelName() {
            return subChannelName;
        }

        public void setSubChannelName(String subChannelName) {
            this.subChannelName = subChannelName;
        }

        public long getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(long paymentId) {
            this.paymentId = paymentId;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            /**
             * payInfo is a String passed through as received; nothing here parses it.
             */
            private String payInfo;

            public String getPayInfo() {
                return payInfo;
            }

            public void setPayInfo(String payInfo) {
                this.payInfo = payInfo;
            }
        }
    }
}
