/*
 * Maps one page of the points exchange history: api_page gives the paging totals and api_data the
 * rows. Each row is a redeemed product with its points cost, shipping details and creation date.
 * All values come from deserialization into private fields, which stay null or zero when the
 * server omits them.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET integral/getIntegralExchangeRecord} in the app's envelope (api_code "0"
 * on success, api_message, api_data).
 */
public class ChangeHistoryBean {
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

    /**
     * The api_page object itself is null when absent, and missing counts read as 0.
     */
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

    public static class ApiDataBean {
        private String picture;
        private String productName;
        /**
         * score is text, not a number, so arithmetic needs parsing first.
         */
        private String score;
        private String logistics;
        private String logisticsNumber;
        private String remark;
        private String createDate;

        public String getPicture() {
            return picture;
        }

        public String getProductName() {
            return productName;
        }

        public String getScore() {
            return score;
        }

        public String getLogistics() {
            return logistics;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
