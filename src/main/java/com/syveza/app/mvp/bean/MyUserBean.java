package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user. */
public class MyUserBean implements Serializable {

    public static class DataBean implements Serializable {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
