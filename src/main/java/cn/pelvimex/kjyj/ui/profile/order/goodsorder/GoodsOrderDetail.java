/*
 * Reads one goods order in detail. api_data splits the order into the order itself, the delivery
 * address, any refund records, the shipping header and the shipping trace. There are no setters or
 * constructors, so the fields can only be filled reflectively by field name, and renaming a field
 * cuts it off from its response key. Object and list fields stay null unless filled, so every
 * nested read needs a null check.
 */
package cn.pelvimex.kjyj.ui.profile.order.goodsorder;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET orderInfo/{orderId}} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class GoodsOrderDetail {
    private String api_code;
    private String api_message;
    /**
     * Read this only after api_code equals "0". It stays null if the response has no api_data.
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

    /**
     * Groups the five parts of one order: orderRefunds and expressDetail are lists, and the other
     * three are single objects. Any of the five may be null when the response leaves it out.
     */
    public static class ApiDataBean {
        private ApiDataBean.OrderDetailBean orderDetail;
        private ApiDataBean.AddressBean address;
        private List<ApiDataBean.OrderRefundsBean> orderRefunds;
        private ApiDataBean.ExpressInfoBean expressInfo;
        private List<ApiDataBean.ExpressDetailBean> expressDetail;

        public ApiDataBean.OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public ApiDataBean.AddressBean getAddress() {
            return address;
        }

        public List<ApiDataBean.OrderRefundsBean> getOrderRefunds() {
            return orderRefunds;
        }

        public ApiDataBean.ExpressInfoBean getExpressInfo() {
            return expressInfo;
        }

        public List<ApiDataBean.ExpressDetailBean> getExpressDetail() {
            return expressDetail;
        }

        /**
         * The prices are plain doubles. String.valueOf gives "19.9" for 19.9, but sums of such
         * values can carry long binary fractions, so format them before showing.
         */
        public static class OrderDetailBean {
            private int payWay;
            private String comment;
            private String productPicture;
            private String productName;
            /**
             * An int here, while the list item GoodsOrdersBean keeps its number as a String.
             */
            private int number;
            private double productPrice;
            private double totalPrice;
            private double postage;
            private double couponPrice;
            private double paymentPrice;
            private String orderNumber;
            /**
             * Kept as the raw string from the response; no date parsing happens here.
             */
            private String createDate;

            public int getPayWay() {
                return payWay;
            }

            public String getComment() {
                return comment;
            }

            public String getProductPicture() {
                return productPicture;
            }

            public String getProductName() {
                return productName;
            }

            public int getNumber() {
                return number;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public double getPostage() {
                return postage;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public double getPaymentPrice() {
                return paymentPrice;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getCreateDate() {
                return createDate;
            }
        }

        public static class AddressBean {
            private String name;
            private String phone;
            private String address;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class OrderRefundsBean {
            private String comment;
            /**
             * Integer rather than int, so a missing value stays null instead of becoming 0.
             * Unboxing it into an int throws NullPointerException when it is null.
             */
            private Integer refundProgress;
            private String refundRemark;

            public String getComment() {
                return comment;
            }

            public Integer getRefundProgress() {
                return refundProgress;
            }

            public String getRefundRemark() {
                return refundRemark;
            }
        }

        public static class ExpressInfoBean {
            private String logistics;
            private String logisticsNumber;
            private String sendDate;

            public String getLogistics() {
                return logistics;
            }

            public String getLogisticsNumber() {
                return logisticsNumber;
            }

            public String getSendDate() {
                return sendDate;
            }
        }

        /**
         * Serializable, unlike the other beans here, so trace entries can go into an Intent or
         * Bundle as a Serializable extra. Both fields are Strings, which serialize as they are.
         */
        public static class ExpressDetailBean implements Serializable {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
