/*
 * Holds one page of the viewed-log list. DataBean carries the rows and whether another page
 * follows, and each row pairs a UserBean with the numeric time of that entry.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET user/viewedLog */
public class ViewedLogBean implements Serializable {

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

        /**
         * One entry of the log. createdTime stays the raw long the server sends, with no unit
         * conversion or formatting here, so any display must convert it itself.
         */
        public static class ListBean implements Serializable {
            private UserBean user;
            private long createdTime;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
