/*
 * Serializable holder of an area tab's numeric id, display name and icon; each field is a plain
 * property with a getter and setter and no checks.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** an area tab of the home feed (user/listTabs) */
public class AreaListEntity implements Serializable {
    private int areaId;
    private String name;
    private String icon;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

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
}
