/*
 * Data holder for one page of travel activities: the envelope carries the status, the message, the
 * paging totals and the list. Each activity holds display fields such as name, cover, price,
 * dates, departure place, days and tags, plus counts of participants and departure dates. Most
 * fields also have setters, so an entry can be filled in by code as well as parsed from a
 * response.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET activities} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class ActListBean {
    private String api_code;
    private String api_message;
    /**
     * Totals for the whole query, not just this page; the field is null when the response has no
     * api_page.
     */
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
     * Serializable, so a whole activity can be put into an Intent or Bundle.
     */
    public static class ApiDataBean implements Serializable {
        private String detailUrl;
        private String name;
        private String activityId;
        private String cover;
        /**
         * Price, child price and days are strings kept exactly as received; any arithmetic on them
         * must parse them first.
         */
        private String price;
        /**
         * Start and end dates are plain strings, and no date parsing or comparison happens in this
         * class.
         */
        private String startDate;
        private String endDate;
        private String departPlace;
        private String contact;
        private String supportPayWay;
        private String childPrice;
        private boolean abroad;
        private String days;
        /**
         * The two counts are ints, so they read 0 whenever the response leaves them out.
         */
        private int joinNum;
        private int departureDateNum;
        /**
         * Null unless filled from the response, since there is no setter.
         */
        private List<String> tags;

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDepartPlace() {
            return departPlace;
        }

        public void setDepartPlace(String departPlace) {
            this.departPlace = departPlace;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setSupportPayWay(String supportPayWay) {
            this.supportPayWay = supportPayWay;
        }

        public void setChildPrice(String childPrice) {
            this.childPrice = childPrice;
        }

        public void setAbroad(boolean abroad) {
            this.abroad = abroad;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public int getDepartureDateNum() {
            return departureDateNum;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    /**
     * Plain ints that stay 0 when the fields are absent.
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
