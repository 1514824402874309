/*
 * Models a paged list of collected items: each ApiDataBean holds id, name, introduction and logo
 * strings. Its api_page block has only totalPages and no row count, unlike the other paged beans
 * in this package.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET userCollect} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class KjCollectBean {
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

    public static class ApiDataBean {
        private String id;
        private String name;
        private String introduction;
        /**
         * A logo string, null when missing.
         */
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class ApiPageBean {
        /**
         * The only paging value here; 0 when not filled.
         */
        private int totalPages;

        public int getTotalPages() {
            return totalPages;
        }
    }
}
