/*
 * Live-room notice payload with a numeric type, an id and nested data holding an operator nickname
 * and a GiftBean.
 */
package app.cylatix.syveza.entity;

import com.syveza.app.mvp.bean.GiftBean;
import java.io.Serializable;

/** a live room notice (NIM chatroom attachment) */
public class VideoStreamNoticeBean implements Serializable {
    private int type;
    private long id;
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance; both of its fields stay
     * null until set.
     */
    public static class DataBean implements Serializable {
        private String opeNick;
        private GiftBean gift;

        public String getOpeNick() {
            return opeNick;
        }

        public void setOpeNick(String opeNick) {
            this.opeNick = opeNick;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }
    }
}
