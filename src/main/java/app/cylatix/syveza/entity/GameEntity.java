/*
 * Serializable holder of one game entry: its name, icon, url and token, all as plain string
 * properties with getters and setters. Nothing here checks or combines them.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** GET user/token/jwt/games */
public class GameEntity implements Serializable {
    private String name;
    private String icon;
    private String url;
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
