/*
 * Holds the decoded reply of the integral product listing: an envelope with a code, a message and
 * a list of products. Each product carries an id, a name, a detailUrl, picture URLs, a price,
 * sales, stock and a top flag. No field has a setter, so the values come only from mapping the
 * JSON onto the fields, and each field name matches its response key.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET integral/allIntegralProduct} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class InterFirstPage {
    private String api_code;
    private String api_message;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    /**
     * Serializable, so a product can travel as one serialized object. Its picture list must also
     * serialize, or writing the product fails.
     */
    public static class ApiDataBean implements Serializable {
        private String id;
        private String name;
        private String detailUrl;
        private List<String> picture;
        private double price;
        /**
         * Sales is kept as the string the server sent, while stock is an int.
         */
        private String sales;
        private int stock;
        private boolean topStatus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public List<String> getPicture() {
            return picture;
        }

        public double getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public int getStock() {
            return stock;
        }

        public boolean isTopStatus() {
            return topStatus;
        }
    }
}
