/*
 * Returns one ListBean per file inside DataBean.list, each with an int id, a key, a token and a
 * url. The list keeps the order it was given, and nothing here matches entries back to the files
 * sent by md5 or name.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** POST file/upload: an upload token and id per file */
public class UploadImageBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set; check it before indexing into it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * An int, whereas QiNiuTokenPushBean keeps its id as long; copying from here into
             * setId(long) widens the value without loss.
             */
            private int id;
            private String key;
            /**
             * Null until set.
             */
            private String token;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
