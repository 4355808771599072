/*
 * Response model for the gift catalogue. The data field wraps a DataBean whose list holds GiftBean
 * items; the list is null until set, so guard it before iterating.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET gift/list */
public class GiftListBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<GiftBean> list;

        public List<GiftBean> getList() {
            return list;
        }

        public void setList(List<GiftBean> list) {
            this.list = list;
        }
    }
}
