/*
 * Response model for the intimacy between users. The data field wraps a DataBean holding one
 * double, so a fractional value such as 12.5 is kept without rounding.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user/intimacy */
public class IntimacyBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private double intimacy;

        public double getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(double intimacy) {
            this.intimacy = intimacy;
        }
    }
}
