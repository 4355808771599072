/*
 * Gives every answer type the shared code, msg and limit flag, and the isSuccess test callers use
 * before reading anything else.
 */
package app.cylatix.syveza.entity.base;

import java.io.Serializable;

/**
 * The envelope of every backend answer: code 200 is success, any other code an error whose text
 * is in msg.
 */
public class BaseResponse implements Serializable {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    /**
     * There is no setter, so only field-based filling such as a JSON converter sets it; it stays
     * false otherwise.
     */
    private boolean isReachLimit;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** A request that failed before an answer came: code -1 with the error's message. */
    public BaseResponse(Throwable e) {
        // -1 can never equal SUCCESS, so isSuccess is false; msg is null if the Throwable carries
        // no message.
        this(-1, e.getMessage());
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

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

    public boolean isReachLimit() {
        return isReachLimit;
    }
}
