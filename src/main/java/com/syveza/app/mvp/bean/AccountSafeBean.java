/*
 * Parsed from the login-method answer: the envelope's code and msg plus the methods linked to the
 * account. Strings missing from the answer read as null and the flag as false.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user/loginMethod */
public class AccountSafeBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String phone;
        /**
         * A flag rather than the password itself, so no password is kept in the answer.
         */
        private boolean password;
        /**
         * Kept as a string, so null means the answer sent no value.
         */
        private String google;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean getPassword() {
            return password;
        }

        public void setPassword(boolean password) {
            this.password = password;
        }

        public String getGoogle() {
            return google;
        }

        public void setGoogle(String google) {
            this.google = google;
        }
    }
}
