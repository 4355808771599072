/*
 * Adds the typed data to the envelope; the Throwable constructor leaves data null with code -1, so
 * check isSuccess before reading data.
 */
package app.cylatix.syveza.entity.base;

/**
 * A backend answer that carries data.
 */
public class DataResponse<T> extends BaseResponse {

    private T data;

    public DataResponse() {
    }

    public DataResponse(Throwable e) {
        super(e);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
