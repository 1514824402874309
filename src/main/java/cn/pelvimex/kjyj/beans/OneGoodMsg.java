/*
 * Reply for one points product: code, message, and one object with stock, pictures, name, price
 * and supported pay ways. The class is read-only and is filled only reflectively.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET integral/getIntegralProductDetail} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class OneGoodMsg {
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
         * Stock as an int. It is 0 when absent, which can't be told from a real 0.
         */
        private int stock;
        private List<String> picture;
        private String name;
        private double price;
        /**
         * Pay ways come as a single string, not a list. Split or compare it as text.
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
}
