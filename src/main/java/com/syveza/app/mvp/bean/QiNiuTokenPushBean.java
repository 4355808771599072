/*
 * Describes one file as plain fields that are stored exactly as given, with no validation and no
 * derived values. size, duration and id are long, while width and height are int.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** a file to upload, as file/upload takes it */
public class QiNiuTokenPushBean implements Serializable {
    private String md5;
    private String name;
    /**
     * The unit is not fixed here; because the field is long, values above Integer.MAX_VALUE still
     * fit.
     */
    private long size;
    private int width;
    private int height;
    /**
     * Stays 0 unless set.
     */
    private long duration;
    /**
     * Stored as long here, while UploadImageBean.ListBean keeps its id as int. Copying a value
     * from there to here widens it without loss, but copying the other way needs a narrowing cast.
     */
    private long id;
    /**
     * Null until set.
     */
    private String token;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
