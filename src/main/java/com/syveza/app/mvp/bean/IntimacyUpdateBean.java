/*
 * Socket payload for a change in intimacy. DataBean names the two user ids as long and carries the
 * value as a double, the same type as IntimacyBean's intimacy.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** ws intimacy update */
public class IntimacyUpdateBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private long fromUserId;
        private long toUserId;
        /**
         * value is a double like IntimacyBean.intimacy, but this type does not say whether it is a
         * new total or a delta, so check the sender before adding it to a shown value.
         */
        private double value;

        public long getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public long getToUserId() {
            return toUserId;
        }

        public void setToUserId(long toUserId) {
            this.toUserId = toUserId;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
