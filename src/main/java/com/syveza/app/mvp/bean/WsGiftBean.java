/*
 * Carries a gift-request socket event, whose data is a whole GiftBean read and set unchanged.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** ws/gift/askFor */
public class WsGiftBean implements Serializable {
    private GiftBean data;

    public GiftBean getData() {
        return data;
    }

    public void setData(GiftBean data) {
        this.data = data;
    }
}
