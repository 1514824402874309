/*
 * Models the track-content reply as an envelope around one product summary: a name, a double price
 * and a picture string. api_data is a single object, not a list, and is null when absent.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * Response of {@code GET integral/trackContent} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class GoodsLocus {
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
        private String productName;
        /**
         * A double, so a price like 9.9 is stored as the nearest binary value and should be
         * formatted for display.
         */
        private double productPrice;
        private String productPic;

        public String getProductName() {
            return productName;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public String getProductPic() {
            return productPic;
        }
    }
}
