/*
 * Response model for the wallet. The data field wraps a WalletBean that holds the gold balance as
 * a long.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET wallet */
public class MyWalletBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private WalletBean wallet;

        public WalletBean getWallet() {
            return wallet;
        }

        public void setWallet(WalletBean wallet) {
            this.wallet = wallet;
        }
    }

    /**
     * WalletBean is nested directly in MyWalletBean rather than in DataBean, and CallGiftBean
     * reuses it for the paying user's wallet. gold is a long, so balances beyond the int range
     * fit.
     */
    public static class WalletBean implements Serializable {
        private long gold;

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }
    }
}
