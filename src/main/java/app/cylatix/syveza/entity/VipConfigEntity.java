/*
 * Carries the two gold amounts of the VIP config answer as plain ints; a value missing from the
 * answer reads 0, so 0 cannot be told apart from absent.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** GET vip/config */
public class VipConfigEntity implements Serializable {
    private int monthlyGoldBonus;
    private int monthlyCheckInGoldValue;

    public int getMonthlyGoldBonus() {
        return monthlyGoldBonus;
    }

    public void setMonthlyGoldBonus(int monthlyGoldBonus) {
        this.monthlyGoldBonus = monthlyGoldBonus;
    }

    public int getMonthlyCheckInGoldValue() {
        return monthlyCheckInGoldValue;
    }

    public void setMonthlyCheckInGoldValue(int monthlyCheckInGoldValue) {
        this.monthlyCheckInGoldValue = monthlyCheckInGoldValue;
    }
}
