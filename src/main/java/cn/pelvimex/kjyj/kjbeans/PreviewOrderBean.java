/*
 * Holds a deserialized hotel order preview: hotel price info, an optional coupon, the available
 * pay ways as VipCardsWithLocal entries, and a transaction summary. The nested beans keep the
 * display values (picture, VIP price, coupon name) apart from the money breakdown in
 * TransactionBean, which also names the chosen payWay and coinCardId. All values come from
 * deserialization.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET orderHotel/view} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class PreviewOrderBean {
    private String api_code;
    private String api_message;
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
        private ApiDataBean.HotelInfoVoBean hotelInfoVo;
        /**
         * Null when the response carries no coupon, so reading the coupon name or userCouponId
         * needs a null check first.
         */
        private ApiDataBean.CouponBean coupon;
        /**
         * Uses VipCardsWithLocal from the same package, since it is not imported, rather than a
         * nested bean.
         */
        private List<VipCardsWithLocal> payWays;
        private ApiDataBean.TransactionBean transaction;

        public ApiDataBean.HotelInfoVoBean getHotelInfoVo() {
            return hotelInfoVo;
        }

        public ApiDataBean.CouponBean getCoupon() {
            return coupon;
        }

        public List<VipCardsWithLocal> getPayWays() {
            return payWays;
        }

        public ApiDataBean.TransactionBean getTransaction() {
            return transaction;
        }

        public static class HotelInfoVoBean {
            /**
             * Reaching the VIP price takes hotelInfoVo and then coinPriceMap, and either level may
             * be null.
             */
            private ApiDataBean.HotelInfoVoBean.CoinPriceMapBean coinPriceMap;

            public ApiDataBean.HotelInfoVoBean.CoinPriceMapBean getCoinPriceMap() {
                return coinPriceMap;
            }

            public static class CoinPriceMapBean {
                private String showPicture;
                private double vipPrice;

                public String getShowPicture() {
                    return showPicture;
                }

                public double getVipPrice() {
                    return vipPrice;
                }
            }
        }

        public static class CouponBean {
            private String name;
            private String userCouponId;

            public String getName() {
                return name;
            }

            public String getUserCouponId() {
                return userCouponId;
            }
        }

        public static class TransactionBean {
            /**
             * These four doubles are kept exactly as sent; this class does no arithmetic, so a
             * totalPrice of 300.0 with a couponPrice of 20.0 and a cardFreePrice of 30.0 is not
             * checked against paymentPrice here.
             */
            private double totalPrice;
            private double couponPrice;
            private double paymentPrice;
            private double cardFreePrice;
            private String payWayDiscountDesc;
            private String payWayDesc;
            /**
             * payWay and coinCardId stay null when the response omits them.
             */
            private String payWay;
            private String coinCardId;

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

            public String getPayWayDiscountDesc() {
                return payWayDiscountDesc;
            }

            public String getPayWayDesc() {
                return payWayDesc;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getCoinCardId() {
                return coinCardId;
            }
        }
    }
}
