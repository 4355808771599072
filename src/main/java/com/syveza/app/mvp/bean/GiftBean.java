/*
 * One gift, as it appears in the gift list and in call gift pushes. It holds an id, name, value
 * and icon, an animation type with its resource, and the user it came from.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** one gift of the gift lists */
public class GiftBean implements Serializable {
    private int id;
    private String name;
    /**
     * value is an int, while wallet gold elsewhere in this package is a long, so totals such as
     * value times a count are best computed in long.
     */
    private int value;
    private String icon;
    /**
     * animateType is a bare int with no constants here; animateResource is only a String and is
     * read together with it.
     */
    private int animateType;
    private String animateResource;
    /**
     * fromUser may be null when the payload carries no sender, so read it with a null check.
     */
    private UserBean fromUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAnimateType() {
        return animateType;
    }

    public void setAnimateType(int animateType) {
        this.animateType = animateType;
    }

    public String getAnimateResource() {
        return animateResource;
    }

    public void setAnimateResource(String animateResource) {
        this.animateResource = animateResource;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserBean fromUser) {
        this.fromUser = fromUser;
    }
}
