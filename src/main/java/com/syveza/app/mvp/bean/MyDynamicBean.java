/*
 * The user's own posts, one page at a time. DataBean holds a list of ListBean posts and a hasMore
 * flag for paging. Each post has an id, text, a list of ImagesBean media, its author as a
 * UserBean, a like count and a liked state.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET post/user */
public class MyDynamicBean implements Serializable {

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        /**
         * hasMore is false when unset, so a reply without it reads as the last page.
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
            /**
             * Post ids are long, unlike the int ids of ImagesBean and GiftBean, so keep them as
             * long when passing them on.
             */
            private long id;
            private String content;
            /**
             * Reuses ImagesBean, so isVideo tells each media item apart; the list may be null, so
             * check it before iterating.
             */
            private List<ImagesBean> images;
            private UserBean user;
            private int likeCount;
            /**
             * liked is an int, not a boolean. Like likeCount, it is passed through as received,
             * and nothing here ties the two values together.
             */
            private int liked;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getLiked() {
                return liked;
            }

            public void setLiked(int liked) {
                this.liked = liked;
            }
        }
    }
}
