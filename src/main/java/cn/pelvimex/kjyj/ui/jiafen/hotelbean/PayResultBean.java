/*
 * Envelope of code, message and data with getters only; api_data stays null unless the response
 * fills it.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotelbean;

/**
 * Pay-back response of the older ui.jiafen screens, in the app's envelope: the paid order's id,
 * price and status.
 */
public class PayResultBean {
    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public static class ApiDataBean {
        private double price;
        private String orderId;
        private int status;

        public double getPrice() {
            return price;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * status is the raw integer the server sends; this class attaches no meaning to its
         * values.
         */
        public int getStatus() {
            return status;
        }
    }
}
