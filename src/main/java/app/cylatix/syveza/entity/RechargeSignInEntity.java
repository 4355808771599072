/*
 * Result of a check-in: today's index and reward amount, and tomorrow's amount and type. All four
 * are plain int properties with getters and setters, so a field the answer leaves out stays 0.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** POST payUser/checkIn */
public class RechargeSignInEntity implements Serializable {
    private int todayIndex;
    private int todayAwardAmount;
    private int tomorrowAwardAmount;
    private int tomorrowAwardType;

    public int getTodayIndex() {
        return todayIndex;
    }

    public void setTodayIndex(int todayIndex) {
        this.todayIndex = todayIndex;
    }

    public int getTodayAwardAmount() {
        return todayAwardAmount;
    }

    public void setTodayAwardAmount(int todayAwardAmount) {
        this.todayAwardAmount = todayAwardAmount;
    }

    public int getTomorrowAwardAmount() {
        return tomorrowAwardAmount;
    }

    public void setTomorrowAwardAmount(int tomorrowAwardAmount) {
        this.tomorrowAwardAmount = tomorrowAwardAmount;
    }

    public int getTomorrowAwardType() {
        return tomorrowAwardType;
    }

    public void setTomorrowAwardType(int tomorrowAwardType) {
        this.tomorrowAwardType = tomorrowAwardType;
    }
}
