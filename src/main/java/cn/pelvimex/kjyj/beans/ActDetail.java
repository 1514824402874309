/*
 * Data holder for an activity-order detail response: the envelope, one order in ApiDataBean and
 * the order's tourists in TouristsBean. Nothing here computes or checks values; each getter
 * returns its field as filled from the JSON key of the same name.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET activityOrder/{orderId}/detail} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class ActDetail {
    private String api_code;
    private String api_message;
    /**
     * Stays null when the response carries no api_data, so check it before use.
     */
    private ApiDataBean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        /**
         * Fields absent from the JSON keep Java defaults: 0 for int and double, null for String
         * and List.
         */
        private String cover;
        private String activityName;
        private String activityDate;
        /**
         * payWay is an int code whose values are not interpreted anywhere in this class.
         */
        private int payWay;
        private String cardNameDesc;
        private int adultNum;
        private int childNum;
        /**
         * Prices are binary doubles, so a value such as 0.1 is not exact; round when formatting
         * them for display or comparing sums.
         */
        private double activityPrice;
        private double activityChildPrice;
        private String contact;
        private String activityOrderNo;
        private String createDate;
        private double vipCoinActivityChildPrice;
        private double vipCoinActivityPrice;
        private String discountShowPicture;
        /**
         * Stays null when the key is missing, so an order without tourists may give null rather
         * than an empty list.
         */
        private List<ApiDataBean.TouristsBean> tourists;
        /**
         * totalPrice, couponPrice, paymentPrice and cardFreePrice are read as sent, and no
         * relation between them is enforced here.
         */
        private double totalPrice;
        private double couponPrice;
        private double paymentPrice;
        private double cardFreePrice;
        private String businessPhone;

        public String getCover() {
            return cover;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityDate() {
            return activityDate;
        }

        public int getPayWay() {
            return payWay;
        }

        public String getCardNameDesc() {
            return cardNameDesc;
        }

        public int getAdultNum() {
            return adultNum;
        }

        public int getChildNum() {
            return childNum;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public double getActivityChildPrice() {
            return activityChildPrice;
        }

        public String getContact() {
            return contact;
        }

        public String getActivityOrderNo() {
            return activityOrderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public double getVipCoinActivityChildPrice() {
            return vipCoinActivityChildPrice;
        }

        public double getVipCoinActivityPrice() {
            return vipCoinActivityPrice;
        }

        public String getDiscountShowPicture() {
            return discountShowPicture;
        }

        public List<ApiDataBean.TouristsBean> getTourists() {
            return tourists;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public double getPaymentPrice() {
            return paymentPrice;
        }

        public double getCardFreePrice() {
            return cardFreePrice;
        }

        public String getBusinessPhone() {
            return businessPhone;
        }

        public static class TouristsBean {
            private String userName;
            /**
             * Spelled IDCard with capitals; renaming the field would change the JSON key it maps
             * to.
             */
            private String IDCard;

            public String getUserName() {
                return userName;
            }

            public String getIDCard() {
                return IDCard;
            }
        }
    }
}
