/*
 * Check-in configuration: two availability flags, the week's rewards and the per-day states.
 * SignInDialog hands awardList and checkInList together to AwardAdapter.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;
import java.util.List;

/** GET payUser/checkIn/dailyRewards */
public class RechargeSignInConfigEntity implements Serializable {
    private boolean canCheckIn;
    private boolean todayCanCheckIn;
    /** the week's daily rewards, in order */
    private List<AwardEntity> awardList;
    /** per day of the week so far: 1 checked in, 0 missed */
    private List<Integer> checkInList;

    /**
     * Named getCanCheckIn rather than isCanCheckIn, so Kotlin reads it as the property canCheckIn.
     */
    public boolean getCanCheckIn() {
        return canCheckIn;
    }

    public void setCanCheckIn(boolean canCheckIn) {
        this.canCheckIn = canCheckIn;
    }

    public boolean getTodayCanCheckIn() {
        return todayCanCheckIn;
    }

    public void setTodayCanCheckIn(boolean todayCanCheckIn) {
        this.todayCanCheckIn = todayCanCheckIn;
    }

    public List<AwardEntity> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<AwardEntity> awardList) {
        this.awardList = awardList;
    }

    public List<Integer> getCheckInList() {
        return checkInList;
    }

    public void setCheckInList(List<Integer> checkInList) {
        this.checkInList = checkInList;
    }
}
