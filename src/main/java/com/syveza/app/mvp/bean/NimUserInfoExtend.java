/*
 * Extension carried with IM user info. It keeps a region string and turns it into an int through
 * UserBean.regionIv, passing the Context and false.
 */
package com.syveza.app.mvp.bean;

import android.content.Context;

import java.io.Serializable;

/** the extension the IM user info carries */
public class NimUserInfoExtend implements Serializable {
    private String region;

    public int getRegionIv(Context ctx) {
        return UserBean.regionIv(ctx, region, false);
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
