/*
 * Socket payload for a gift sent during a call. DataBean ties together the call, the sender, the
 * gift, a count and the paying user's wallet. The wallet reuses MyWalletBean.WalletBean, so one
 * gold-balance type serves both the wallet reply and this push.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** ws/call/gift */
public class CallGiftBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private CallBean call;
        private UserBean fromUser;
        private GiftBean gift;
        /**
         * number is a plain int and stays at Java's default of 0 unless the payload sets it, so a
         * missing count reads as zero gifts.
         */
        private int number;
        /**
         * Shares the nested WalletBean type with MyWalletBean, so changing that type changes the
         * shape of this payload too.
         */
        private MyWalletBean.WalletBean payUserWallet;

        public CallBean getCall() {
            return call;
        }

        public void setCall(CallBean call) {
            this.call = call;
        }

        public UserBean getFromUser() {
            return fromUser;
        }

        public void setFromUser(UserBean fromUser) {
            this.fromUser = fromUser;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public MyWalletBean.WalletBean getPayUserWallet() {
            return payUserWallet;
        }

        public void setPayUserWallet(MyWalletBean.WalletBean payUserWallet) {
            this.payUserWallet = payUserWallet;
        }
    }
}
