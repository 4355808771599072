/*
 * Holds the outcome of a payment status check as one boolean inside the nested DataBean; the outer
 * class itself has no fields.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET pay/status */
public class PayStatusBean implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * Primitive, so a DataBean whose setter was never called reports false, never null.
         */
        private boolean success;

        public boolean getSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
