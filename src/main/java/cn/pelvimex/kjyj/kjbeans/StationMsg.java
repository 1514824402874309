/*
 * Models a station order's payment response. Its payload groups a coupon, a transaction with
 * prices and pay-way text, station details, and two lists typed VipCardsBean and
 * VipCardsWithLocal. Nothing is computed or checked. Each getter returns the stored reference
 * itself, so a list handed to a caller is the same object held here, and changes made on either
 * side are seen by both.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * 站点订单支付信息
 */

public class StationMsg {

    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    /**
     * Every field starts as null, both lists included, so an absent list is null and not empty;
     * check before iterating.
     */
    public static class ApiDataBean {

        private CouponBean coupon;
        private TransactionBean transaction;
        private StationInfoBean stationInfo;
        /**
         * cards and payWays hold different element types, and their setters store the passed list
         * itself, not a copy.
         */
        private List<VipCardsBean> cards;
        private List<VipCardsWithLocal> payWays;

        public List<VipCardsWithLocal> getPayWays() {
            return payWays;
        }

        public void setPayWays(List<VipCardsWithLocal> payWays) {
            this.payWays = payWays;
        }

        public List<VipCardsBean> getCards() {
            return cards;
        }

        public void setCards(List<VipCardsBean> cards) {
            this.cards = cards;
        }

        public StationInfoBean getStationInfo() {
            return stationInfo;
        }

        public void setStationInfo(StationInfoBean stationInfo) {
            this.stationInfo = stationInfo;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public TransactionBean getTransaction() {
            return transaction;
        }

        public void setTransaction(TransactionBean transaction) {
            this.transaction = transaction;
        }

        /**
         * id and userCouponId are separate strings, and nothing here links one to the other.
         */
        public static class CouponBean {

            private String id;
            private String userCouponId;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserCouponId() {
                return userCouponId;
            }

            public void setUserCouponId(String userCouponId) {
                this.userCouponId = userCouponId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Unlike StationLocus's TransactionBean, couponPrice here is a double, and this type adds
         * cardFreePrice, coinCardId and two description strings.
         */
        public static class TransactionBean {
            /**
             * Stored beside couponPrice with no formula joining them: with total 100.0, coupon
             * 10.0 and card 5.0, paymentPrice is still whatever was set, not a computed 85.0.
             */
            private double cardFreePrice;
            /**
             * Null when no card id was set, and a caller must check it before use.
             */
            private String coinCardId;
            private String payWay;
            private double totalPrice;
            private double couponPrice;
            private double paymentPrice;
            private String payWayDesc;    //支付方式描述
            private String payWayDiscountDesc;    //支付抵扣描述

            public String getCoinCardId() {
                return coinCardId;
            }

            public void setCoinCardId(String coinCardId) {
                this.coinCardId = coinCardId;
            }

            public String getPayWayDesc() {
                return payWayDesc;
            }

            public void setPayWayDesc(String payWayDesc) {
                this.payWayDesc = payWayDesc;
            }

            public String getPayWayDiscountDesc() {
                return payWayDiscountDesc;
            }

            public void setPayWayDiscountDesc(String payWayDiscountDesc) {
                this.payWayDiscountDesc = payWayDiscountDesc;
            }

            public double getCardFreePrice() {
                return cardFreePrice;
            }

            public void setCardFreePrice(double cardFreePrice) {
                this.cardFreePrice = cardFreePrice;
            }

            public String getPayWay() {
                return payWay;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public double getPaymentPrice() {
                return paymentPrice;
            }

            public void setPaymentPrice(double paymentPrice) {
                this.paymentPrice = paymentPrice;
            }
        }

        /**
         * Has the same fields as StationLocus's StationInfoBean but is a distinct class, so values
         * must be copied field by field to move between them.
         */
        public static class StationInfoBean {

            private String id;
            private String picture;
            private String name;
            private String dateTypeName;
            /**
             * Kept as one string; it is not split or validated here.
             */
            private String supportPayWay;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDateTypeName() {
                return dateTypeName;
            }

            public void setDateTypeName(String dateTypeName) {
                this.dateTypeName = dateTypeName;
            }

            public String getSupportPayWay() {
                return supportPayWay;
            }

            public void setSupportPayWay(String supportPayWay) {
                this.supportPayWay = supportPayWay;
            }
        }


    }
}
