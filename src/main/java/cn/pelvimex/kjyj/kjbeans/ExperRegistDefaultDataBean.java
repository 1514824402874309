/*
 * Response wrapper whose data holds two tip texts and a list of dated entries. Each entry links an
 * experience activity id to a date string and an amount.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

public class ExperRegistDefaultDataBean {

    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    /**
     * Payload of the response. The list is stored and returned as the same reference, so changes
     * made by a caller show up here.
     */
    public static class ApiDataBean {

        private String setOutTips;
        private String arriveTips;
        /**
         * Stays null until it is set, so callers must check for null before they iterate.
         */
        private List<DateListBean> dateList;

        public String getSetOutTips() {
            return setOutTips;
        }

        public void setSetOutTips(String setOutTips) {
            this.setOutTips = setOutTips;
        }

        public String getArriveTips() {
            return arriveTips;
        }

        public void setArriveTips(String arriveTips) {
            this.arriveTips = arriveTips;
        }

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public void setDateList(List<DateListBean> dateList) {
            this.dateList = dateList;
        }

        /**
         * A single dated entry. The date is kept as text and is never parsed here, so its format
         * is whatever the sender supplies.
         */
        public static class DateListBean {
            private String experienceActivityId;
            /**
             * A primitive int, so it reads as 0 when absent.
             */
            private int amount;
            private String date;

            public String getExperienceActivityId() {
                return experienceActivityId;
            }

            public void setExperienceActivityId(String experienceActivityId) {
                this.experienceActivityId = experienceActivityId;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }
        }
    }
}
