/*
 * Maps one page of points records: paging totals in api_page and rows in api_data, each with a
 * type code, text, a date and an amount.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET jiafen/deal} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class ExchangeDetail {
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
     * Same shape as the paging bean in ChangeHistoryBean but a separate class, so the two are not
     * interchangeable.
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
        /**
         * type is an int code, so a missing value reads as 0.
         */
        private int type;
        private String content;
        private String createDate;
        /**
         * price is text, not a number, so sums or sign checks need parsing first.
         */
        private String price;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPrice() {
            return price;
        }
    }
}
