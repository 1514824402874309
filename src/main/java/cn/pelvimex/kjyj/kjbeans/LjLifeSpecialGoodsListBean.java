/*
 * Holds one page of a deserialized integral product list: the envelope, an ApiPageBean with page
 * and row totals, and ApiDataBean entries for each product. Only getters exist, so values come
 * solely from deserialization; missing objects stay null and missing numbers stay 0.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET integral/allIntegralProduct} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class LjLifeSpecialGoodsListBean {
    private String api_code;
    private String api_message;
    private ApiPageBean api_page;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiPageBean getApi_page() {
        return api_page;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public static class ApiPageBean {
        /**
         * Both totals read 0 when api_page is present but lacks them, which looks the same as an
         * empty result.
         */
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }

    public static class ApiDataBean {
        private String id;
        private String name;
        private double price;
        private int stock;
        private int sales;
        /**
         * A list of picture strings rather than a single picture field; it is null when absent, so
         * code taking the first picture must check for both null and empty.
         */
        private List<String> picture;
        private String detailUrl;
        /**
         * Price and marketPrice are doubles, so money values can carry binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double marketPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public int getSales() {
            return sales;
        }

        public List<String> getPicture() {
            return picture;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public double getMarketPrice() {
            return marketPrice;
        }
    }
}
