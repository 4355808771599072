/*
 * Holds only the userSig string returned on refresh, as a plain property.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** POST tim/refreshUserSig */
public class UserSignEntity implements Serializable {
    private String userSig;

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
