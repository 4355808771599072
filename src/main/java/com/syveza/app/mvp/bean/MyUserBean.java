/*
 * Response model for the current user. Its data holds the UserBean and an Info carrying extra
 * display flags.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user */
public class MyUserBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserBean user;
        private Info info;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public static class Info implements Serializable {
            /**
             * showGiftBoard is an int switch rather than a boolean and stays 0 when unset; the
             * value is passed through as received.
             */
            private int showGiftBoard;

            public int getShowGiftBoard() {
                return showGiftBoard;
            }

            public void setShowGiftBoard(int showGiftBoard) {
                this.showGiftBoard = showGiftBoard;
            }
        }
    }
}
