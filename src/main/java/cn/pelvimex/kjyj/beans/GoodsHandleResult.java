/*
 * Wraps the reply to an order submission: the envelope carries status text and one ApiDataBean
 * holding the pay way, price and order id. Every value is read-only through getters and is null or
 * zero until filled.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code POST orderHotel/{orderId}}, {@code POST orderProduct/{orderId}},
 * {@code POST activityOrder/{orderId}} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class GoodsHandleResult {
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
        /**
         * A bare int code whose values are not defined in this class; it defaults to 0.
         */
        private int payWay;
        /**
         * As a primitive, an unset price reads 0.0, which looks the same as a real zero price.
         */
        private double price;
        private String orderId;

        public int getPayWay() {
            return payWay;
        }

        public double getPrice() {
            return price;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
