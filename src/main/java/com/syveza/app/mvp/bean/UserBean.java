/*
 * Holds a user's profile as plain fields, plus one helper that turns the region code into a flag
 * drawable id. The static regionIv builds a resource name from the code and looks it up in the
 * app's mipmap resources at run time. getRegionIv and getRectRegionIv call it with this bean's own
 * region, choosing the plain or rectangular variant. Every other member only stores and returns a
 * value, so ints default to 0, booleans to false and strings to null.
 */
package com.syveza.app.mvp.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.Locale;

/** a user as the backend describes one */
public class UserBean implements Serializable {
    /** The flag of a region (mipmap ic_region_<code>, or ic_region_rect_<code> for the rectangular one); 0 if there is none. */
    public static int regionIv(Context ctx, String region, boolean rect) {
        // Guards only the region; ctx must be non-null because the next lines call it. A null or
        // empty code returns 0 without touching resources.
        if (region == null || region.isEmpty()) return 0;
        // Locale.ROOT keeps lowercasing independent of the device language; under a Turkish locale
        // "I" would become a dotless i and the resource lookup would fail. Example: region "US"
        // with rect false gives "ic_region_us", and with rect true gives "ic_region_rect_us".
        String name = (rect ? "ic_region_rect_" : "ic_region_") + region.toLowerCase(Locale.ROOT);
        // getIdentifier returns 0 when this package has no mipmap of that name, so an unknown code
        // such as "ZZ" yields 0, just like an empty one.
        return ctx.getResources().getIdentifier(name, "mipmap", ctx.getPackageName());
    }

    /**
     * Plain flag for this user's region; 0 when region is null, empty or has no matching mipmap.
     */
    public int getRegionIv(Context ctx) {
        return regionIv(ctx, region, false);
    }

    /**
     * Rectangular variant for the same region, with the same 0 result for a missing or unknown
     * code.
     */
    public int getRectRegionIv(Context ctx) {
        return regionIv(ctx, region, true);
    }

    private long id;
    private String nickname;
    private String avatar;
    private String portrait;
    private String gender;
    private String imUsername;
    /**
     * Case does not matter for the flag lookup, because regionIv lowercases the code first.
     */
    private String region;
    private int age;
    private int active;
    private int inCall;
    private boolean hasVideoStream;
    private String videoIntro;
    /**
     * An int rather than a boolean; this class maps its values to nothing.
     */
    private int liked;
    private long cuteId;
    private int fansCount;
    private String intro;
    private int height;
    private int weight;
    private String job;
    private String relationship;
    /**
     * A single String; nothing here splits it into separate tags.
     */
    private String tags;
    /**
     * One of two separate prices for the same call; nothing here picks between them by isVip, so
     * the caller chooses which to show.
     */
    private int videoCallPrice;
    private int videoCallVipPrice;
    /**
     * Read through isVip() and written through setVip(); nothing here checks it against vipLevel.
     */
    private boolean isVip;
    private int vipLevel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImUsername() {
        return imUsername;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getInCall() {
        return inCall;
    }

    public void setInCall(int inCall) {
        this.inCall = inCall;
    }

    public boolean getHasVideoStream() {
        return hasVideoStream;
    }

    public void setHasVideoStream(boolean hasVideoStream) {
        this.hasVideoStream = hasVideoStream;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public long getCuteId() {
        return cuteId;
    }

    public void setCuteId(long cuteId) {
        this.cuteId = cuteId;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getVideoCallPrice() {
        return videoCallPrice;
    }

    public void setVideoCallPrice(int videoCallPrice) {
        this.videoCallPrice = videoCallPrice;
    }

    public int getVideoCallVipPrice() {
        return videoCallVipPrice;
    }

    public void setVideoCallVipPrice(int videoCallVipPrice) {
        this.videoCallVipPrice = videoCallVipPrice;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
