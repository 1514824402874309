/*
 * Reply listing activities: code, message, paging totals, and one row per activity. Each row has
 * prices, dates, a place, a contact, a detail link and an abroad flag. The class is read-only, and
 * all values come through reflective filling.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET activities} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class NearByActBean {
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
        /**
         * Both price and childPrice are text here, unlike the double prices in JoinTripMsgBean.
         * Parse before arithmetic, and expect null when absent.
         */
        private String price;
        private String name;
        private String cover;
        private String detailUrl;
        private String contact;
        private String activityId;
        /**
         * Three date strings (date, startDate and endDate), each kept exactly as sent.
         */
        private String date;
        private String startDate;
        private String endDate;
        private String departPlace;
        private String childPrice;
        /**
         * False when absent, which can't be told from a false that was actually sent.
         */
        private boolean abroad;
        /**
         * Day count as text. Parse it to an int before arithmetic; for example, "3" becomes 3.
         */
        private String days;

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getContact() {
            return contact;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getDate() {
            return date;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDepartPlace() {
            return departPlace;
        }

        public String getChildPrice() {
            return childPrice;
        }

        public boolean isAbroad() {
            return abroad;
        }

        public String getDays() {
            return days;
        }
    }
}
