/*
 * Response to checking a phone number at login. Its data holds one boolean, hasSetPassword, which
 * stays false unless the reply sets it, so a missing field reads as no password.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** POST login/checkPhone */
public class LoginCheckPhoneBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean hasSetPassword;

        public boolean getHasSetPassword() {
            return hasSetPassword;
        }

        public void setHasSetPassword(boolean hasSetPassword) {
            this.hasSetPassword = hasSetPassword;
        }
    }
}
