/*
 * Carries the app's custom chat messages through the NIM message service. toJson writes the whole
 * object with Gson, and CustomAttachParser reads it back the same way, so the field names are the
 * wire format. Every type shares one Data shape, and the fields a type doesn't fill stay at their
 * defaults.
 */
package com.syveza.app.im.custom;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.syveza.app.mvp.bean.AlbumBean;
import com.syveza.app.mvp.bean.CallBean;
import com.syveza.app.mvp.bean.GiftBean;
import com.syveza.app.mvp.bean.UserBean;

import java.io.Serializable;

/**
 * What a custom chat message carries, as {"type":..,"data":{..}}: type 1 a gift sent, 2 a call,
 * 3 an anchor's invitation, -2 the user card the chat screen puts on top (never sent).
 */
public class GiftAttachment implements MsgAttachment {
    private int type;
    /**
     * A new attachment starts with an empty Data, so a sender can fill it through getData()
     * without calling setData.
     */
    private Data data = new Data();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not read, so the stored and sent JSON are the same. Renaming a field
        // changes the keys that CustomAttachParser expects.
        return new Gson().toJson(this);
    }

    /**
     * Serializable so the payload can travel in a Bundle or Intent. Numbers absent from the JSON
     * read as 0, and objects absent from it read as null.
     */
    public static class Data implements Serializable {
        private int number;
        private GiftBean gift;
        /**
         * A double, unlike the int number, so fractional amounts survive the round trip.
         */
        private double diamondIncome;
        private CallBean call;
        private UserBean user;
        private AlbumBean albumBean;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public double getDiamondIncome() {
            return diamondIncome;
        }

        public void setDiamondIncome(double diamondIncome) {
            this.diamondIncome = diamondIncome;
        }

        public CallBean getCall() {
            return call;
        }

        public void setCall(CallBean call) {
            this.call = call;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public AlbumBean getAlbumBean() {
            return albumBean;
        }

        public void setAlbumBean(AlbumBean albumBean) {
            this.albumBean = albumBean;
        }
    }
}
