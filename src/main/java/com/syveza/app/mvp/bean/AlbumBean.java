/*
 * Parsed from the album answer, as the envelope plus a data object holding the image list;
 * GiftAttachment.Data can carry one whole.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET user/postImageList */
public class AlbumBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the answer has no images key, so check it before iterating.
         */
        private List<ImagesBean> images;

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }
    }
}
