/*
 * Holds a live room's custom message as plain Serializable data. The outer type picks the case,
 * and the inner bean holds the gift and the user who sent it.
 */
package com.syveza.app.im.custom;

import com.syveza.app.mvp.bean.GiftBean;
import com.syveza.app.mvp.bean.UserBean;

import java.io.Serializable;

/** A live room's custom chat-room message: 102 a gift sent (the gift and its sender), 103 the room closed. */
public class VideoStreamGiftAttachment implements Serializable {
    private int type;
    /**
     * Null until it is set or parsed, so code handling a type that carries no data, such as 103,
     * must not assume it is there.
     */
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields missing from a message stay null.
     */
    public static class DataBean implements Serializable {
        private GiftBean gift;
        private UserBean fromUser;

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public UserBean getFromUser() {
            return fromUser;
        }

        public void setFromUser(UserBean fromUser) {
            this.fromUser = fromUser;
        }
    }
}
