/*
 * Holds only the gold bonus granted for call feedback, as an int.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** POST call/feedback */
public class VideoCallFeedbackAwardEntity implements Serializable {
    private int goldBonus;

    public int getGoldBonus() {
        return goldBonus;
    }

    public void setGoldBonus(int goldBonus) {
        this.goldBonus = goldBonus;
    }
}
