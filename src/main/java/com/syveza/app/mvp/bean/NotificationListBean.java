/*
 * One interactive notification: an item type, the users involved, text, a time, the related post's
 * text and two translation flags.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** one interactive notification (notif/list) */
public class NotificationListBean implements Serializable {
    /**
     * itemType is an int with no constants in this class; it is passed through as received.
     */
    private int itemType;
    /**
     * users is a list, so one notification can name several users; it is null until set and may
     * also be empty.
     */
    private List<UserBean> users;
    private String content;
    /**
     * updatedAt is a long here, while MessageSystemBean keeps its times as Strings.
     */
    private long updatedAt;
    private String postContent;
    /**
     * translateStatus and isShowTranslate are separate flags, both false by default;
     * setShowTranslate changes only the second.
     */
    private boolean translateStatus;
    private boolean isShowTranslate;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public boolean getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(boolean translateStatus) {
        this.translateStatus = translateStatus;
    }

    public boolean isShowTranslate() {
        return isShowTranslate;
    }

    public void setShowTranslate(boolean isShowTranslate) {
        this.isShowTranslate = isShowTranslate;
    }
}
