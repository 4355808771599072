package app.cylatix.syveza.entity;

import java.io.Serializable;

/** GET payUser/checkIn/dailyRewards */
public class RechargeSignInConfigEntity implements Serializable {
    private boolean canCheckIn;
    private boolean todayCanCheckIn;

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
}
