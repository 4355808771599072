/*
 * Describes a check-in period in DataBean: position and progress counters, a list of Integer
 * entries, a permission flag, two reward tables of ConfigBean, and the period bounds as text.
 * Nothing here derives one field from another, so todayIndex, checkInList and checkInDayCount may
 * disagree, and callers must not assume they match. Every int defaults to 0 and every list to
 * null.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET checkIn/vip */
public class SignInConfigBean implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * No range check; any int passed to the setter is kept, including values outside
         * checkInList's size.
         */
        private int todayIndex;
        /**
         * Boxed Integer elements; unboxing a null element throws NullPointerException.
         */
        private List<Integer> checkInList;
        private boolean canCheckIn;
        private List<ConfigBean> awardList;
        /**
         * Stored as given, not counted from checkInList.
         */
        private int checkInDayCount;
        private List<ConfigBean> milestoneAwardList;
        /**
         * Kept as raw text with no format parsed or checked here, so comparing dates needs parsing
         * first.
         */
        private String startDate;
        private String endDate;

        public int getTodayIndex() {
            return todayIndex;
        }

        public void setTodayIndex(int todayIndex) {
            this.todayIndex = todayIndex;
        }

        public List<Integer> getCheckInList() {
            return checkInList;
        }

        public void setCheckInList(List<Integer> checkInList) {
            this.checkInList = checkInList;
        }

        public boolean getCanCheckIn() {
            return canCheckIn;
        }

        public void setCanCheckIn(boolean canCheckIn) {
            this.canCheckIn = canCheckIn;
        }

        public List<ConfigBean> getAwardList() {
            return awardList;
        }

        public void setAwardList(List<ConfigBean> awardList) {
            this.awardList = awardList;
        }

        public int getCheckInDayCount() {
            return checkInDayCount;
        }

        public void setCheckInDayCount(int checkInDayCount) {
            this.checkInDayCount = checkInDayCount;
        }

        public List<ConfigBean> getMilestoneAwardList() {
            return milestoneAwardList;
        }

        public void setMilestoneAwardList(List<ConfigBean> milestoneAwardList) {
            this.milestoneAwardList = milestoneAwardList;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * Shared row type for both awardList and milestoneAwardList; it has the same fields as
     * SignInAwardBean.Award but is not the same class.
     */
    public static class ConfigBean implements Serializable {
        private int amount;
        private int day;
        private int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
