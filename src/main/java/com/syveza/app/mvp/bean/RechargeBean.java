/*
 * Models a price list: DataBean holds RechargeItemBean entries, and each entry offers a list of
 * ChannelBean pairs that tie a payment Channel to the Price charged there. A caller picks an item,
 * then one of its channels, and reads symbol and money from that channel's Price, so one item can
 * carry a different amount on each channel. Every list and nested object is null until set, and
 * nothing here sorts entries or checks that ids are unique.
 */
package com.syveza.app.mvp.bean;

import java.io.Serializable;
import java.util.List;

/** GET rechargeV2/priceListV2 and vip/priceListV2 */
public class RechargeBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Container only; the list keeps the order it was given.
     */
    public static class DataBean implements Serializable {
        private List<RechargeItemBean> list;

        public List<RechargeItemBean> getList() {
            return list;
        }

        public void setList(List<RechargeItemBean> list) {
            this.list = list;
        }
    }

    /**
     * One purchasable entry; its store identifiers and gold amount sit beside its per-channel
     * prices.
     */
    public static class RechargeItemBean implements Serializable {
        private long id;
        /**
         * An int, unlike the long id above; the two ids are separate fields and nothing here links
         * them.
         */
        private int specialPriceId;
        /**
         * Null unless set; nothing here requires a value when a channel's isGooglePay is true.
         */
        private String iapProductId;
        /** a VIP subscription's base plan at the store */
        private String iapPlanId;
        /**
         * Raw int; this class maps it to no named kinds.
         */
        private int type;
        private String discountInfo;
        /**
         * A long, so totals beyond the int range still fit; 0 when unset.
         */
        private long goldResult;
        /**
         * Each element pairs one Channel with one Price; a null or empty list leaves the item with
         * no Price to read.
         */
        private List<ChannelBean> channelList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getSpecialPriceId() {
            return specialPriceId;
        }

        public void setSpecialPriceId(int specialPriceId) {
            this.specialPriceId = specialPriceId;
        }

        public String getIapPlanId() {
            return iapPlanId;
        }

        public void setIapPlanId(String iapPlanId) {
            this.iapPlanId = iapPlanId;
        }

        public String getIapProductId() {
            return iapProductId;
        }

        public void setIapProductId(String iapProductId) {
            this.iapProductId = iapProductId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(String discountInfo) {
            this.discountInfo = discountInfo;
        }

        public long getGoldResult() {
            return goldResult;
        }

        public void setGoldResult(long goldResult) {
            this.goldResult = goldResult;
        }

        public List<ChannelBean> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<ChannelBean> channelList) {
            this.channelList = channelList;
        }
    }

    /**
     * Pairs a channel with its price; the same Channel shape can appear under many items.
     */
    public static class ChannelBean implements Serializable {
        private Channel channel;
        private Price price;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public Price getPrice() {
            return price;
        }

        public void setPrice(Price price) {
            this.price = price;
        }

        public static class Channel implements Serializable {
            private long id;
            private String channelName;
            private String displayName;
            private String icon;
            private String discountText;
            /**
             * Exposed through isGooglePay() and setGooglePay(); defaults to false.
             */
            private boolean isGooglePay;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDiscountText() {
                return discountText;
            }

            public void setDiscountText(String discountText) {
                this.discountText = discountText;
            }

            public boolean isGooglePay() {
                return isGooglePay;
            }

            public void setGooglePay(boolean isGooglePay) {
                this.isGooglePay = isGooglePay;
            }
        }

        public static class Price implements Serializable {
            /**
             * Stored apart from money; nothing here formats the two together.
             */
            private String symbol;
            /**
             * BigDecimal keeps the amount exact. Compare amounts with compareTo, because equals
             * also compares scale and treats 9.9 and 9.90 as different.
             */
            private java.math.BigDecimal money;

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public java.math.BigDecimal getMoney() {
                return money;
            }

            public void setMoney(java.math.BigDecimal money) {
                this.money = money;
            }
        }
    }
}
