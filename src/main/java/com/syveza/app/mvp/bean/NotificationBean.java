/*
 * Response model for one page of interactive notifications. The data field holds a list of
 * NotificationListBean items and hasMore, which is false when unset, so a reply without it ends
 * paging.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET notif/list */
public class NotificationBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<NotificationListBean> list;
        private boolean hasMore;

        public List<NotificationListBean> getList() {
            return list;
        }

        public void setList(List<NotificationListBean> list) {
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
