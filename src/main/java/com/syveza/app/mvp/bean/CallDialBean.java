/*
 * Response model for a dialled call. The data field carries the call and both parties as UserBean,
 * so both ends of the call and the call itself come in one Serializable object graph.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** a call dialled (GET call, ws/call/dial) */
public class CallDialBean extends BaseBean implements Serializable {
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
         * The two users share a type, so nothing but the field name tells the dialling side from
         * the dialled one; both stay null unless the reply sets them.
         */
        private UserBean fromUser;
        private UserBean toUser;

        public CallBean getCall() {
            return call;
        }

        public void setCall(CallBean call) {
            this.call = call;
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
    }
}
