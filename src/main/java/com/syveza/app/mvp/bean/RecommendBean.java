/*
 * Holds one page of a user list: DataBean has ListBean entries plus a hasMore flag, and each entry
 * pairs a UserBean with its video stream URLs and a live flag. A caller reads list for the current
 * page and hasMore for whether another page exists; hasMore defaults to false when unset.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET user/recommendListV2, user/nearbyList */
public class RecommendBean implements Serializable {

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        /**
         * Primitive, so a page never given a value reads as having no more.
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
            private UserBean user;
            /**
             * May be null or empty; each VideoStream holds just one url string.
             */
            private List<VideoStream> videoStreamList;
            /**
             * Boxed Boolean, so it can be null as well as true or false. Unboxing a null into a
             * boolean throws NullPointerException, so test it for null first.
             */
            private Boolean runningLiveExisted;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public List<VideoStream> getVideoStreamList() {
                return videoStreamList;
            }

            public void setVideoStreamList(List<VideoStream> videoStreamList) {
                this.videoStreamList = videoStreamList;
            }

            public Boolean getRunningLiveExisted() {
                return runningLiveExisted;
            }

            public void setRunningLiveExisted(Boolean runningLiveExisted) {
                this.runningLiveExisted = runningLiveExisted;
            }
        }

        public static class VideoStream implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
