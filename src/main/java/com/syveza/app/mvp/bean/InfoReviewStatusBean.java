/*
 * Response model for the review status of the user's profile. DataBean has one Item each for
 * avatar, nickname and intro, and each Item carries only a content string.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user/info/status */
public class InfoReviewStatusBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private Item avatar;
        private Item nickname;
        private Item intro;

        public Item getAvatar() {
            return avatar;
        }

        public void setAvatar(Item avatar) {
            this.avatar = avatar;
        }

        public Item getNickname() {
            return nickname;
        }

        public void setNickname(Item nickname) {
            this.nickname = nickname;
        }

        public Item getIntro() {
            return intro;
        }

        public void setIntro(Item intro) {
            this.intro = intro;
        }
    }

    /**
     * One Item type serves all three fields, so the avatar and the text fields share a String
     * content. Any of the three Items may be null when the reply leaves it out, so check it before
     * reading content.
     */
    public static class Item implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
