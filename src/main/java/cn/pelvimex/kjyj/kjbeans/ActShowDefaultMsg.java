/*
 * Holds the parsed reply that fills an activity order page. The data object groups the activity,
 * the chosen date with adult and child prices and their coin-card prices, a transaction summary of
 * amounts and pay way, the applied coupon, and the list of pay ways to choose from. It has only
 * getters, and every nested object may be null when the reply leaves it out.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET activityOrder/view} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class ActShowDefaultMsg {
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

    /**
     * Groups what the order page needs. Check each nested object for null before reading its
     * fields.
     */
    public static class ApiDataBean {
        private ApiDataBean.ActivityInfoBean activityInfo;
        private ApiDataBean.ActivityDateInfoBean activityDateInfo;
        private ApiDataBean.TransactionBean transaction;
        private ApiDataBean.CouponBean coupon;
        /**
         * Each entry is a VipCardsWithLocal. The list is null when the reply has none, not empty.
         */
        private List<VipCardsWithLocal> payWays;

        public ApiDataBean.ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public ApiDataBean.ActivityDateInfoBean getActivityDateInfo() {
            return activityDateInfo;
        }

        public ApiDataBean.TransactionBean getTransaction() {
            return transaction;
        }

        public ApiDataBean.CouponBean getCoupon() {
            return coupon;
        }

        public List<VipCardsWithLocal> getPayWays() {
            return payWays;
        }

        /**
         * The activity itself: picture, name, the credentials text and the pay ways it supports.
         */
        public static class ActivityInfoBean {
            private String picture;
            private String name;
            private String credentials;
            /**
             * Text as received, with no parsing here, so any comparison with payWay is up to the
             * caller.
             */
            private String supportPayWay;

            public String getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public String getCredentials() {
                return credentials;
            }

            public String getSupportPayWay() {
                return supportPayWay;
            }
        }

        /**
         * The chosen date, with an adult price and a child price and a map object for each of
         * them.
         */
        public static class ActivityDateInfoBean {
            private String name;
            private double price;
            /**
             * A primitive, so 0.0 when the reply leaves it out, which looks the same as a free
             * child price.
             */
            private double childPrice;
            /**
             * May be null; getVipPrice only works on an object the reply filled.
             */
            private ApiDataBean.ActivityDateInfoBean.CoinPriceMapBean coinPriceMap;
            private ApiDataBean.ActivityDateInfoBean.CoinChildPriceMapBean coinChildPriceMap;

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public double getChildPrice() {
                return childPrice;
            }

            public ApiDataBean.ActivityDateInfoBean.CoinPriceMapBean getCoinPriceMap() {
                return coinPriceMap;
            }

            public ApiDataBean.ActivityDateInfoBean.CoinChildPriceMapBean getCoinChildPriceMap() {
                return coinChildPriceMap;
            }

            /**
             * Holds the adult vipPrice and a picture to show with it.
             */
            public static class CoinPriceMapBean {
                private double vipPrice;
                private String showPicture;

                public double getVipPrice() {
                    return vipPrice;
                }

                public String getShowPicture() {
                    return showPicture;
                }
            }

            /**
             * Holds only the child vipPrice, which reads as 0.0 when absent.
             */
            public static class CoinChildPriceMapBean {
                private double vipPrice;

                public double getVipPrice() {
                    return vipPrice;
                }
            }
        }

        /**
         * The amounts of the current order and the pay way chosen. All amounts are primitive
         * doubles, so each missing one reads as 0.0, and no rule links them in this class.
         */
        public static class TransactionBean {
            private double cardFreePrice;
            private String payWayDiscountDesc;
            private String payWayDesc;
            /**
             * Plain text as sent. payWayDesc and payWayDiscountDesc are ready-made texts that go
             * with it.
             */
            private String payWay;
            /**
             * Set only for a card-based pay way, and null otherwise unless the reply sends it.
             */
            private String coinCardId;
            private double couponPrice;
            private double totalPrice;
            /**
             * Read as sent. This class does not derive it from totalPrice, couponPrice or
             * cardFreePrice.
             */
            private double paymentPrice;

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

            public double getCouponPrice() {
                return couponPrice;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public double getPaymentPrice() {
                return paymentPrice;
            }
        }

        /**
         * The applied coupon, of which only its name is kept. The object is null when no coupon
         * came back.
         */
        public static class CouponBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
