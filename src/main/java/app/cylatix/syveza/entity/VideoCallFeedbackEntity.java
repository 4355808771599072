/*
 * Holds only the flag that says whether to show the feedback prompt; because the getter is
 * getShowPrompt, Kotlin reads it as showPrompt.
 */
package app.cylatix.syveza.entity;

import java.io.Serializable;

/** GET call/feedback */
public class VideoCallFeedbackEntity implements Serializable {
    private boolean showPrompt;

    public boolean getShowPrompt() {
        return showPrompt;
    }

    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }
}
