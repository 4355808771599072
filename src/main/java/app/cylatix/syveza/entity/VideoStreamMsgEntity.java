/*
 * Base of live-room rows. It carries the text and the sending user, and leaves getItemType from
 * MultiItemEntity to subclasses; the adapter uses that type to pick the layout and the text color.
 */
package app.cylatix.syveza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syveza.app.mvp.bean.UserBean;

import java.io.Serializable;

/** A row of a live room's message list; its item type picks the row's layout. */
public abstract class VideoStreamMsgEntity implements MultiItemEntity, Serializable {
    /**
     * These values are the view types registered in VideoStreamMessageAdapter, so each one must
     * stay distinct.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ANNOUNCEMENT = 2;
    public static final int TYPE_NOTICE = 3;
    public static final int TYPE_LIKE = 1001;

    private String msg;
    private UserBean fromUser;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserBean fromUser) {
        this.fromUser = fromUser;
    }
}
