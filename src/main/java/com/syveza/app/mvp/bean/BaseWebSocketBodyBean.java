/*
 * Pairs a path with a typed payload; the Serializable bound keeps the body passable in a Bundle.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** The body of a socket message: the path it asks for and its data. */
public class BaseWebSocketBodyBean<T extends Serializable> implements Serializable {
    private String path;
    /**
     * Its type is fixed by the envelope's type parameter, so one class serves every path.
     */
    private T data;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
