/*
 * Lists a user's private pictures, each with a long id, a path and an unlock flag. The list and
 * its entries only store values; nothing checks that a path is present for either state of unlock.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** the private pictures of a user */
public class PrivatePictureBean implements Serializable {
    /**
     * Null until set; check it before iterating.
     */
    private List<PrivatePicture> list;

    public List<PrivatePicture> getList() {
        return list;
    }

    public void setList(List<PrivatePicture> list) {
        this.list = list;
    }

    public static class PrivatePicture implements Serializable {
        private long id;
        private String path;
        /**
         * Primitive boolean, so an entry never given a value reads false.
         */
        private boolean unlock;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean getUnlock() {
            return unlock;
        }

        public void setUnlock(boolean unlock) {
            this.unlock = unlock;
        }
    }
}
