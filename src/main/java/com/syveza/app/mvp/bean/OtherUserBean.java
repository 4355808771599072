/*
 * Response model for another user's detail page. Its data holds the UserBean, their album as
 * ImagesBean items, and an optional video stream with its type and a viewed flag.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET user/detailV2 */
public class OtherUserBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserBean user;
        private List<ImagesBean> images;
        /**
         * anchorVideoStreamUrl stays null when the reply has none, so check it before starting
         * playback.
         */
        private String anchorVideoStreamUrl;
        /**
         * videoStreamType is an int with no constants here, and it stays 0 when unset.
         */
        private int videoStreamType;
        /**
         * anchorVideoStreamViewed is false by default, so a reply without it reads as not yet
         * viewed.
         */
        private boolean anchorVideoStreamViewed;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public String getAnchorVideoStreamUrl() {
            return anchorVideoStreamUrl;
        }

        public void setAnchorVideoStreamUrl(String anchorVideoStreamUrl) {
            this.anchorVideoStreamUrl = anchorVideoStreamUrl;
        }

        public int getVideoStreamType() {
            return videoStreamType;
        }

        public void setVideoStreamType(int videoStreamType) {
            this.videoStreamType = videoStreamType;
        }

        public boolean getAnchorVideoStreamViewed() {
            return anchorVideoStreamViewed;
        }

        public void setAnchorVideoStreamViewed(boolean anchorVideoStreamViewed) {
            this.anchorVideoStreamViewed = anchorVideoStreamViewed;
        }
    }
}
