/*
 * Holds the blocked-users answer's page data in DataBean. The outer class itself has no fields, so
 * the page is read into DataBean.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET user/block/list */
public class BlackListBean implements Serializable {

    public static class DataBean implements Serializable {
        private List<UserBean> list;
        /**
         * false when the key is missing, so a missing value reads as the last page.
         */
        private boolean hasMore;

        public List<UserBean> getList() {
            return list;
        }

        public void setList(List<UserBean> list) {
            this.list = list;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
