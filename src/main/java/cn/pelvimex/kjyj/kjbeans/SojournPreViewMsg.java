/*
 * Gson target for the sojourn order preview: the envelope wraps one ApiDataBean holding the stay
 * being booked, its product options, the offered pay ways, the priced transaction and the applied
 * coupon. Every field is private with only a getter, so values come solely from reflection-based
 * parsing, and a key missing from the JSON leaves null, 0 or false.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallTravelLifeOrder/view} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class SojournPreViewMsg {
    /**
     * Kept as a String, so comparing with "0".equals(getApi_code()) makes a missing code count as
     * failure instead of throwing.
     */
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
     * Payload of one preview; any of its five parts is null when the response omits that key, so
     * check each before use.
     */
    public static class ApiDataBean {
        private ApiDataBean.TravelLifeInfoBean travelLifeInfo;
        private List<ApiDataBean.LifeProductsBean> lifeProducts;
        /**
         * Pay ways as VipCardsWithLocal rows; a missing key gives null, not an empty list.
         */
        private List<VipCardsWithLocal> payWays;
        private ApiDataBean.TransactionBean transaction;
        private ApiDataBean.CouponBean coupon;

        public ApiDataBean.TravelLifeInfoBean getTravelLifeInfo() {
            return travelLifeInfo;
        }

        public List<ApiDataBean.LifeProductsBean> getLifeProducts() {
            return lifeProducts;
        }

        public List<VipCardsWithLocal> getPayWays() {
            return payWays;
        }

        public ApiDataBean.TransactionBean getTransaction() {
            return transaction;
        }

        public ApiDataBean.CouponBean getCoupon() {
            return coupon;
        }

        public static class TravelLifeInfoBean {
            private String picture;
            private String name;
            private String productName;
            /**
             * endDate stays the server's text; nothing here parses it as a date.
             */
            private String endDate;

            public String getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public String getProductName() {
                return productName;
            }

            public String getEndDate() {
                return endDate;
            }
        }

        public static class LifeProductsBean {
            private String id;
            private String name;
            /**
             * price is a String while the transaction amounts are doubles, so parse it before any
             * arithmetic with them.
             */
            private String price;
            private ApiDataBean.LifeProductsBean.CoinPriceMapBean coinPriceMap;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public ApiDataBean.LifeProductsBean.CoinPriceMapBean getCoinPriceMap() {
                return coinPriceMap;
            }

            /**
             * Nested per product; null when that product has no coinPriceMap key, and its vipPrice
             * is text as well.
             */
            public static class CoinPriceMapBean {
                private String showPicture;
                private String vipPrice;

                public String getShowPicture() {
                    return showPicture;
                }

                public String getVipPrice() {
                    return vipPrice;
                }
            }
        }

        /**
         * Money fields are primitive doubles, so an absent amount reads as 0.0 rather than null
         * and cannot be told from a real zero; binary doubles can also hold values such as 0.1
         * inexactly, so format them before display.
         */
        public static class TransactionBean {
            private double cardFreePrice;
            private double jiafenFreePrice;
            private String payWay;
            private String payWayDiscountDesc;
            private String payWayDesc;
            private String coinCardId;
            private double couponPrice;
            private double totalPrice;
            private double paymentPrice;

            public double getCardFreePrice() {
                return cardFreePrice;
            }

            public double getJiafenFreePrice() {
                return jiafenFreePrice;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getPayWayDiscountDesc() {
                return payWayDiscountDesc;
            }

            public String getPayWayDesc() {
                return payWayDesc;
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
         * userCouponId has the same name and String type as the parameter that sojournReview
         * accepts.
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
    }
}
