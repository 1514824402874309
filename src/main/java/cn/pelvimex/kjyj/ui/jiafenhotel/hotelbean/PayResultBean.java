/*
 * Envelope with getters only; api_data stays null unless the response fills it, so api_code should
 * be checked before reading the paid order's id, price and status.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean;

/**
 * Response of {@code POST activityOrder/coin/{orderId}/back},
 * {@code POST activityOrder/wallet/{orderId}/back}, {@code POST integral/coin/{orderId}/back} in
 * the app's envelope (api_code "0" on success, api_message, api_data).
 */
public class PayResultBean {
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
        private String orderId;
        private double price;
        private int status;

        public String getOrderId() {
            return orderId;
        }

        public double getPrice() {
            return price;
        }

        /**
         * status is the raw integer the server sends; its values are not interpreted here.
         */
        public int getStatus() {
            return status;
        }
    }
}
