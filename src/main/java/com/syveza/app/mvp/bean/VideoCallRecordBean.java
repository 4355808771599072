/*
 * Holds one page of the call-record list as it is filled through the setters. Data carries the
 * rows and a hasMore flag for paging, and each row pairs a CallBean for the call with a UserBean
 * for the user.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET call/record/list */
public class VideoCallRecordBean implements Serializable {

    public static class Data implements Serializable {
        private List<ListBean> list;
        /**
         * True when the server has rows after this page. getList returns the stored list itself,
         * so a caller's changes to it show in the bean.
         */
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
            private CallBean call;
            private UserBean user;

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
        }
    }
}
