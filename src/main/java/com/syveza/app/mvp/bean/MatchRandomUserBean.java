/*
 * One randomly fetched user. The UserBean sits directly on this class, with no data wrapper and no
 * BaseBean parent.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user/random/fetch */
public class MatchRandomUserBean implements Serializable {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
