/*
 * Models the order-preview reply for an integral product. ApiDataBean groups four parts: the
 * product (stock, pictures, name, price, supported pay way), the selected coupon, the list of pay
 * ways typed as VipCardsWithLocal, and a transaction block with the price breakdown. Every part is
 * read-only and any of them may be null when the reply omits it, so callers check each one before
 * reading nested values.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code POST integralOrder/view} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class GoodsPreViewMsgBean {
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
        private ApiDataBean.IntegralProductVoBean integralProductVo;
        private ApiDataBean.CouponBean coupon;
        /**
         * Elements are VipCardsWithLocal objects from the same package; their shape is defined in
         * that class, not here.
         */
        private List<VipCardsWithLocal> payWays;
        private ApiDataBean.TransactionBean transaction;

        public ApiDataBean.IntegralProductVoBean getIntegralProductVo() {
            return integralProductVo;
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

        public static class IntegralProductVoBean {
            private int stock;
            private List<String> picture;
            private String name;
            private double price;
            /**
             * A text value; this bean neither parses nor validates it.
             */
            private String supportPayWay;

            public int getStock() {
                return stock;
            }

            public List<String> getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public String getSupportPayWay() {
                return supportPayWay;
            }
        }

        /**
         * Null when no coupon is attached; both of its fields are strings.
         */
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

        /**
         * The price breakdown as filled in. No field here is computed from the others, so
         * totalPrice, couponPrice, postage and paymentPrice are read back exactly as received.
         */
        public static class TransactionBean {
            /**
             * All money values are doubles defaulting to 0, so a missing amount reads as 0.0, and
             * sums can show binary rounding such as 0.1 + 0.2 = 0.30000000000000004.
             */
            private double cardFreePrice;
            private String payWayDiscountDesc;
            private String payWay;
            /**
             * A string identifier, null when absent.
             */
            private String coinCardId;
            private double couponPrice;
            private double paymentPrice;
            private double postage;
            private double totalPrice;

            public double getCardFreePrice() {
                return cardFreePrice;
            }

            public String getPayWayDiscountDesc() {
                return payWayDiscountDesc;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getCoinCardId() {
                return coinCardId;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public double getPaymentPrice() {
                return paymentPrice;
            }

            public double getPostage() {
                return postage;
            }

            public double getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
