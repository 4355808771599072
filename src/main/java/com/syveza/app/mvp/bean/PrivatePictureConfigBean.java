/*
 * Holds one int price setting with no bounds check; a bean never set reports 0.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** the private pictures' config */
public class PrivatePictureConfigBean implements Serializable {
    private int unlockGoldPrice;

    public int getUnlockGoldPrice() {
        return unlockGoldPrice;
    }

    public void setUnlockGoldPrice(int unlockGoldPrice) {
        this.unlockGoldPrice = unlockGoldPrice;
    }
}
