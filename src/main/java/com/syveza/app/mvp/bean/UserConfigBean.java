/*
 * Carries a set of per-user switches and one long value in DataBean under data, on top of what
 * BaseBean holds. Every switch is a primitive boolean, so one whose setter was never called reads
 * false, and a caller cannot tell "off" from "never set".
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET user/config */
public class UserConfigBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean canAiChat;
        /**
         * A long whose unit is not fixed here; it is 0 when unset, so a caller using it as a delay
         * or deadline must handle 0 as its own case.
         */
        private long imSessionExpiresIn;
        private boolean canPayCheckIn;
        private boolean showFirstRechargePrompt;
        private boolean showFirstVipPrompt;
        /**
         * Stored and returned as given, with no relation to the other flags.
         */
        private boolean level1;
        /**
         * False unless set; it is read on its own, independent of the other switches.
         */
        private boolean liveCanSendMsg;

        public boolean getCanAiChat() {
            return canAiChat;
        }

        public void setCanAiChat(boolean canAiChat) {
            this.canAiChat = canAiChat;
        }

        public long getImSessionExpiresIn() {
            return imSessionExpiresIn;
        }

        public void setImSessionExpiresIn(long imSessionExpiresIn) {
            this.imSessionExpiresIn = imSessionExpiresIn;
        }

        public boolean getCanPayCheckIn() {
            return canPayCheckIn;
        }

        public void setCanPayCheckIn(boolean canPayCheckIn) {
            this.canPayCheckIn = canPayCheckIn;
        }

        public boolean getShowFirstRechargePrompt() {
            return showFirstRechargePrompt;
        }

        public void setShowFirstRechargePrompt(boolean showFirstRechargePrompt) {
            this.showFirstRechargePrompt = showFirstRechargePrompt;
        }

        public boolean getShowFirstVipPrompt() {
            return showFirstVipPrompt;
        }

        public void setShowFirstVipPrompt(boolean showFirstVipPrompt) {
            this.showFirstVipPrompt = showFirstVipPrompt;
        }

        public boolean getLevel1() {
            return level1;
        }

        public void setLevel1(boolean level1) {
            this.level1 = level1;
        }

        public boolean getLiveCanSendMsg() {
            return liveCanSendMsg;
        }

        public void setLiveCanSendMsg(boolean liveCanSendMsg) {
            this.liveCanSendMsg = liveCanSendMsg;
        }
    }
}
