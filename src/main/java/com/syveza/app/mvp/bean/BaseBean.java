/*
 * The code and msg shared by every parsed answer, with one named code the app checks for.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** the envelope of an answer the app parses whole */
public class BaseBean implements Serializable {
    /** The code of an answer refused for want of coins. */
    public static final int CODE_NO_GOLD = 4003;

    /**
     * Plain equality: isNoGold(4003) is true, and any other code is false.
     */
    public static boolean isNoGold(int code) {
        return code == CODE_NO_GOLD;
    }

    /**
     * 0 when the answer has no code field, since primitives default to 0.
     */
    private int code;
    private String msg;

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
}
