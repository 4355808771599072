/*
 * Login answer with a code and message, then a DataBean holding the user, an InfoBean of tokens
 * and, for a Google login, the account's profile. Every nested type implements Serializable, which
 * storing the whole answer requires. Unlike most reply models here, it does not extend BaseBean;
 * it declares code and msg itself.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** A login answer; the app keeps it whole as the saved login. */
public class LoginBean implements Serializable {
    /**
     * code and msg are declared here rather than inherited, so a change to the shared reply fields
     * elsewhere does not reach this class.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserBean user;
        private InfoBean info;
        /**
         * May be null, as for any login without a third-party profile, so check it before reading
         * avatar or name.
         */
        private ThirdPartyUserProfile thirdPartyUserProfile;

        public ThirdPartyUserProfile getThirdPartyUserProfile() {
            return thirdPartyUserProfile;
        }

        public void setThirdPartyUserProfile(ThirdPartyUserProfile thirdPartyUserProfile) {
            this.thirdPartyUserProfile = thirdPartyUserProfile;
        }

        /** The profile of the Google account a Google login came with. */
        public static class ThirdPartyUserProfile implements Serializable {
            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * InfoBean holds two separate tokens, token and imLoginToken, both plain Strings. They are
         * stored with the rest of the saved login, so renaming a field here changes what is
         * stored.
         */
        public static class InfoBean implements Serializable {
            private String token;
            private String imLoginToken;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getImLoginToken() {
                return imLoginToken;
            }

            public void setImLoginToken(String imLoginToken) {
                this.imLoginToken = imLoginToken;
            }
        }
    }
}
