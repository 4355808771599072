/*
 * One reward with its amount kept as text and a numeric type, both plain serializable properties;
 * RechargeSignInConfigEntity lists these for the week.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** one award tile */
public class AwardEntity implements Serializable {
    private String awardAmount;
    private int type;

    public String getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
