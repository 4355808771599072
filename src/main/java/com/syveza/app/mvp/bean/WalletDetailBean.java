/*
 * Holds one page of the gold wallet log. DataBean carries the rows and a hasMore flag for paging.
 * Each row holds a title, a description, a creation time as text and a whole-number amount.
 * Nothing is converted here; each getter returns exactly what the matching setter stored.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET wallet/log/gold */
public class WalletDetailBean implements Serializable {

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        private boolean hasMore;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public static class ListBean implements Serializable {
            private String title;
            /**
             * Kept as a String, unlike the long time of the viewed log, so it is shown as received
             * with no parsing in this class.
             */
            private String createdTime;
            private String desc;
            /**
             * An int, so only whole amounts can be held.
             */
            private int amount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }
        }
    }
}
