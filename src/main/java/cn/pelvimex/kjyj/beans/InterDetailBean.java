/*
 * Reply for a points detail list: envelope code and message, paging totals, and a list of entries.
 * Each entry has a comment, a date, a deal type code and an amount. The class is read-only with no
 * setters, so values come only through reflective filling.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET integral/getIntegralDetailsById} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class InterDetailBean {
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
        private String comment;
        private String createDate;
        /**
         * An int code for the kind of entry. It is 0 when absent, so a missing type can't be told
         * from type 0.
         */
        private int dealType;
        /**
         * Amount as a double, so sums may carry binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double price;

        public String getComment() {
            return comment;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getDealType() {
            return dealType;
        }

        public double getPrice() {
            return price;
        }
    }
}
