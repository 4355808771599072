/*
 * A flat Serializable record of one call, filled from the JSON of answers and pushes and passed
 * between screens. Every field is a primitive, a string or a double. Missing numbers therefore
 * read as 0 and missing strings as null, so an id or price of 0 can't be told apart from one that
 * was never sent.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** one call, as the call answers and pushes carry it */
public class CallBean implements Serializable {
    /**
     * long ids, so large server ids fit without overflow.
     */
    private long id;
    private long fromUserId;
    private long toUserId;
    private long payUserId;
    /**
     * type, status, fromMatch and hangUpType are raw int codes whose meanings are not defined
     * here; compare them only with values the server sends.
     */
    private int type;
    private int status;
    private int fromMatch;
    /**
     * A string, null when the message has no room.
     */
    private String roomId;
    /**
     * duration and freeDuration are longs, 0 when absent; a call with no free part reads 0.
     */
    private long duration;
    private long freeDuration;
    /**
     * An int, unlike the double diamondIncome below.
     */
    private int goldPrice;
    private int hangUpType;
    private String couponDesc;
    /**
     * A double, which keeps fractional amounts; GiftAttachment.Data carries a field of the same
     * name and type.
     */
    private double diamondIncome;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public long getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(long payUserId) {
        this.payUserId = payUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFromMatch() {
        return fromMatch;
    }

    public void setFromMatch(int fromMatch) {
        this.fromMatch = fromMatch;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFreeDuration() {
        return freeDuration;
    }

    public void setFreeDuration(long freeDuration) {
        this.freeDuration = freeDuration;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public double getDiamondIncome() {
        return diamondIncome;
    }

    public void setDiamondIncome(double diamondIncome) {
        this.diamondIncome = diamondIncome;
    }

    public int getHangUpType() {
        return hangUpType;
    }

    public void setHangUpType(int hangUpType) {
        this.hangUpType = hangUpType;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }
}
