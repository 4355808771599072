/*
 * Serializable record of one user's stream: the id, url, profile fields, follow state, stream type
 * and the isBeCall flag. getRegionIv turns the stored region string into an image resource through
 * UserBean.regionIv.
 */
package app.cylatix.syveza.entity;

import android.content.Context;

import com.syveza.app.mvp.bean.UserBean;

import java.io.Serializable;

/** a user's video stream (feed cards, ws/live/call) */
public class VideoStreamBean implements Serializable {
    private long userId;
    private String url;
    private String avatar;
    private String nickname;
    private int age;
    private String region;
    private int follow;
    private int videoStreamType;
    private boolean isBeCall;

    /**
     * Needs a Context to resolve the resource; the region string is passed as stored, null
     * included.
     */
    public int getRegionIv(Context ctx) {
        return UserBean.regionIv(ctx, region, false);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(int videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    /**
     * Kotlin reads this accessor pair as the property isBeCall, while bean-style tools see a
     * property named beCall.
     */
    public boolean isBeCall() {
        return isBeCall;
    }

    public void setBeCall(boolean isBeCall) {
        this.isBeCall = isBeCall;
    }
}
