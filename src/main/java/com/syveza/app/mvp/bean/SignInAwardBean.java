/*
 * Holds the result of one check-in as two Award records, a regular award and a milestone award,
 * each with an int type, amount and day. Either reference stays null until set, so a caller
 * reading milestoneAward must check it first.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;

/** POST checkIn/vip */
public class SignInAwardBean implements Serializable {

    public static class DataBean implements Serializable {
        private Award award;
        private Award milestoneAward;

        public Award getAward() {
            return award;
        }

        public void setAward(Award award) {
            this.award = award;
        }

        public Award getMilestoneAward() {
            return milestoneAward;
        }

        public void setMilestoneAward(Award milestoneAward) {
            this.milestoneAward = milestoneAward;
        }

        /**
         * Has the same fields as SignInConfigBean.ConfigBean but is an unrelated class, so moving
         * data between them means copying each field.
         */
        public static class Award implements Serializable {
            private int type;
            /**
             * An int that is 0 when unset; no sign or range check is made.
             */
            private int amount;
            private int day;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }
        }
    }
}
