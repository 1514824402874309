/*
 * Reply listing travel lines: code, message, paging totals, and rows that carry only a cover and a
 * line id. The class is read-only and is filled only reflectively.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET travelLine} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class LineBean {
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
     * Same shape as the paging blocks of the other list replies, but declared as a separate nested
     * class. The types are therefore not interchangeable.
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
        private String cover;
        /**
         * Line id as text. Null when absent.
         */
        private String travelLineId;

        public String getCover() {
            return cover;
        }

        public String getTravelLineId() {
            return travelLineId;
        }
    }
}
