/*
 * Holds one page of life entries in the envelope. api_page carries the totals and api_data the
 * entries, each an id, cover, name and content String. Every field is read-only and stays null or
 * 0 when the response omits it.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallLife/list} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class KjMoreLifeList {
    private String api_code;
    private String api_message;
    private ApiPageBean api_page;
    /**
     * May be null or empty, and is handed out without copying.
     */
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

    public static class ApiDataBean {
        private String id;
        private String cover;
        private String name;
        private String content;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Separate from KjHotelListBean.ApiPageBean although both hold totalPages and totalRows as
     * ints that read 0 when absent.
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
}
