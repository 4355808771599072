/*
 * One album item, which may be an image or a video. It holds thumbnail and large image addresses,
 * a resource path, a video flag stored as an int, a real-person flag and the pixel size. isVideo
 * turns the int flag into a boolean, while the setter still takes the raw int.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** an image or video of a user's album */
public class ImagesBean implements Serializable {
    private int id;
    private String image;
    private String largeImage;
    private String resourcePath;
    /**
     * Stored as an int; isVideo compares it with 1, so 0, 2 or any other value all count as not a
     * video.
     */
    private int isVideo;
    private boolean isRealPerson;
    /**
     * width and height stay 0 unless set, so code that derives an aspect ratio from them must
     * guard against dividing by zero.
     */
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /** isVideo is 1 for a video. */
    public boolean isVideo() {
        return isVideo == 1;
    }

    /**
     * Takes the raw int rather than a boolean: setVideo(1) marks a video and setVideo(0) does not,
     * so the getter and setter types differ.
     */
    public void setVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isRealPerson() {
        return isRealPerson;
    }

    public void setRealPerson(boolean isRealPerson) {
        this.isRealPerson = isRealPerson;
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
}
