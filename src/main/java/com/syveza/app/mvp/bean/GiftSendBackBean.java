/*
 * Response to sending a gift. Its data holds only the gold balance, as a long like
 * MyWalletBean.WalletBean's gold, so the two can be compared or copied without narrowing.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** a gift sent */
public class GiftSendBackBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private long gold;

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }
    }
}
