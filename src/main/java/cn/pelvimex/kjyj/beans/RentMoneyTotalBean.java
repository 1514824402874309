/*
 * Groups periods of a contract account into four lists: current, noGrant, noActivate and grant.
 * Each entry has a start date, an end date and a givenCoin amount. The four element classes have
 * the same fields but are separate types, so an entry from one group can't be put into another
 * group's list without copying it. Dates and amounts are kept as strings, so sums and date
 * comparisons need parsing by the caller.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET jiafen/contractAccount/interest} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class RentMoneyTotalBean {
    private String api_code;
    private String api_message;
    private ApiDataBean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    /**
     * Each list has no default and no setter, so a group missing from the response stays null
     * rather than empty. Check every list before iterating, even when another group is filled.
     */
    public static class ApiDataBean {
        private List<ApiDataBean.CurrentBean> current;
        private List<ApiDataBean.NoGrantBean> noGrant;
        private List<ApiDataBean.NoActivateBean> noActivate;
        private List<ApiDataBean.GrantBean> grant;

        public List<ApiDataBean.CurrentBean> getCurrent() {
            return current;
        }

        public List<ApiDataBean.NoGrantBean> getNoGrant() {
            return noGrant;
        }

        public List<ApiDataBean.NoActivateBean> getNoActivate() {
            return noActivate;
        }

        public List<ApiDataBean.GrantBean> getGrant() {
            return grant;
        }

        /**
         * A period in the current group. givenCoin is a string, so values such as "12.50" and "3"
         * must be parsed before they can be added together.
         */
        public static class CurrentBean {
            private String startDate;
            private String endDate;
            private String givenCoin;

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getGivenCoin() {
                return givenCoin;
            }
        }

        /**
         * Same three fields as CurrentBean, kept as its own type for the noGrant group.
         */
        public static class NoGrantBean {
            private String startDate;
            private String endDate;
            private String givenCoin;

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getGivenCoin() {
                return givenCoin;
            }
        }

        /**
         * Same three fields as CurrentBean, kept as its own type for the noActivate group.
         */
        public static class NoActivateBean {
            private String startDate;
            private String endDate;
            private String givenCoin;

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getGivenCoin() {
                return givenCoin;
            }
        }

        /**
         * Same three fields as CurrentBean, kept as its own type for the grant group.
         */
        public static class GrantBean {
            private String startDate;
            private String endDate;
            private String givenCoin;

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getGivenCoin() {
                return givenCoin;
            }
        }
    }
}
