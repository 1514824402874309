/*
 * Models a paged product list for recharge: the envelope adds api_page with total pages and rows
 * after api_data. Each ApiDataBean holds a name, a picture list, a double price and an id. Only
 * the product bean is Serializable, so a single product can be serialized on its own.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET accountCoinRecharge/products} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class JiaBiGoodsList {
    private String api_code;
    private String api_message;
    private List<ApiDataBean> api_data;
    private ApiPageBean api_page;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public ApiPageBean getApi_page() {
        return api_page;
    }

    public static class ApiDataBean implements Serializable {
        private String name;
        /**
         * Null or empty when no pictures came; check before taking element 0.
         */
        private List<String> picture;
        private double price;
        private String id;

        public String getName() {
            return name;
        }

        public List<String> getPicture() {
            return picture;
        }

        public double getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }

    public static class ApiPageBean {
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }
}
