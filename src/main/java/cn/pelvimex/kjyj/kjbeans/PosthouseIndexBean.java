/*
 * Holds the deserialized station index: one ApiDataBean with an id, picture, name, address, a VIP
 * link and picture, and two lists, entertainments and activities. Entertainments carry only a
 * link, cover and name; activities add a departure place, days, join and departure-date counts,
 * tags and a price. Everything is filled by deserialization, and the nested lists are null when
 * the response omits them.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallStation/index} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class PosthouseIndexBean {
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

    public static class ApiDataBean {
        private String id;
        private String picture;
        private String name;
        private String address;
        /**
         * vipDetailUrl and vipPicture are separate fields, so either may be null without the
         * other.
         */
        private String vipDetailUrl;
        private String vipPicture;
        /**
         * The two lists are independent: either may be null or empty while the other has entries,
         * so each needs its own check.
         */
        private List<ApiDataBean.EntertainmentsBean> entertainments;
        private List<ApiDataBean.ActivitiesBean> activities;

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getVipDetailUrl() {
            return vipDetailUrl;
        }

        public String getVipPicture() {
            return vipPicture;
        }

        public List<ApiDataBean.EntertainmentsBean> getEntertainments() {
            return entertainments;
        }

        public List<ApiDataBean.ActivitiesBean> getActivities() {
            return activities;
        }

        public static class EntertainmentsBean {
            private String detailUrl;
            private String cover;
            private String name;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }
        }

        public static class ActivitiesBean {
            private String detailUrl;
            private String cover;
            private String departPlace;
            /**
             * days is a String while joinNum and departureDateNum are ints, so the counts default
             * to 0 when missing but days defaults to null.
             */
            private String days;
            private String name;
            private int joinNum;
            private int departureDateNum;
            private List<String> tags;
            /**
             * price is a String here, unlike the double prices in SojournList and
             * LjLifeSpecialGoodsListBean, so it is shown as received and must be parsed before any
             * arithmetic.
             */
            private String price;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getCover() {
                return cover;
            }

            public String getDepartPlace() {
                return departPlace;
            }

            public String getDays() {
                return days;
            }

            public String getName() {
                return name;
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

            public String getPrice() {
                return price;
            }
        }
    }
}
