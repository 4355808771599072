/*
 * Carries only the path string for one picture, which stays null until set.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** a private picture unlocked */
public class PrivatePictureUnlockBean implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
