/*
 * Notification settings. DataBean holds four int switches: post likes, new followers, system
 * messages and IM messages.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** GET setting/notif */
public class MessageSettingBean implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * Each switch is an int rather than a boolean and stays 0 when unset. Values are passed
         * through as received; nothing in this class maps them to on or off.
         */
        private int notifPostLike;
        private int notifUserFollow;
        private int notifSystemMessage;
        private int notifImMessage;

        public int getNotifPostLike() {
            return notifPostLike;
        }

        public void setNotifPostLike(int notifPostLike) {
            this.notifPostLike = notifPostLike;
        }

        public int getNotifUserFollow() {
            return notifUserFollow;
        }

        public void setNotifUserFollow(int notifUserFollow) {
            this.notifUserFollow = notifUserFollow;
        }

        public int getNotifSystemMessage() {
            return notifSystemMessage;
        }

        public void setNotifSystemMessage(int notifSystemMessage) {
            this.notifSystemMessage = notifSystemMessage;
        }

        public int getNotifImMessage() {
            return notifImMessage;
        }

        public void setNotifImMessage(int notifImMessage) {
            this.notifImMessage = notifImMessage;
        }
    }
}
