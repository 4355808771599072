/*
 * Wraps the translated text in DataBean under data, added to what BaseBean carries; text is null
 * until set.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** POST data/translate */
public class TranslateBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
