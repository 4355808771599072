/*
 * Holds two independent GiftBean lists, the full list and the recommended list. Neither is derived
 * from the other, and each stays null until it is set.
 */
package app.cylatix.syveza.entity;

import com.syveza.app.mvp.bean.GiftBean;
import java.io.Serializable;
import java.util.List;

/** the gift list of live rooms and calls */
public class VideoGiftEntity implements Serializable {
    private List<GiftBean> list;
    private List<GiftBean> recommendList;

    public List<GiftBean> getList() {
        return list;
    }

    public void setList(List<GiftBean> list) {
        this.list = list;
    }

    public List<GiftBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<GiftBean> recommendList) {
        this.recommendList = recommendList;
    }
}
