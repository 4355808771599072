/*
 * Wraps a single call in the usual envelope. The call's details sit in data.call, and either may
 * be null when the message omits them.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** a call event pushed to the call screens */
public class CallBaseBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the message carries no call, so check it before reading it.
         */
        private CallBean call;

        public CallBean getCall() {
            return call;
        }

        public void setCall(CallBean call) {
            this.call = call;
        }
    }
}
