/*
 * Carries per-gift receive counts: Data holds a list of GiftList entries, and each entry pairs a
 * GiftBean with an int total. Nothing here sums, sorts or removes duplicate entries.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET gift/user/receiveStats */
public class PersonalGiftBean implements Serializable {

    public static class Data implements Serializable {
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<GiftList> list;

        public List<GiftList> getList() {
            return list;
        }

        public void setList(List<GiftList> list) {
            this.list = list;
        }

        public static class GiftList implements Serializable {
            private GiftBean gift;
            /**
             * Defaults to 0 when never set; no range check is made.
             */
            private int total;

            public GiftBean getGift() {
                return gift;
            }

            public void setGift(GiftBean gift) {
                this.gift = gift;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
