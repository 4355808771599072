/*
 * Response model for the list of active users. The data field wraps a list of ListBean entries,
 * each wrapping one UserBean, so a user is read as getData().getList().get(i).getUser().
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET user/activeList */
public class MessageActiveBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean holds only the user field, so an entry can exist with a null user; check it
         * before use.
         */
        public static class ListBean implements Serializable {
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }
        }
    }
}
