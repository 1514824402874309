/*
 * Maps a city's detail response: pictures, text and names, plus two lists of things in that city,
 * activities and hotels, each as a nested bean. The screen reads getApi_data() after checking
 * api_code. Fields are filled by deserialization only, so missing lists come back null rather than
 * empty.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET travelLine/city/{lineCityId}/detail} in the app's envelope (api_code "0"
 * on success, api_message, api_data).
 */
public class CityDetailBean {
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
        /**
         * A list of picture strings here, while the nested beans hold a single one each.
         */
        private List<String> picture;
        private String content;
        private String name;
        private String englishName;
        /**
         * Each activity carries a detailUrl and an activityId for opening it; the list is null
         * when the key is absent.
         */
        private List<ApiDataBean.ActivitiesBean> activities;
        private List<ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;

        public List<String> getPicture() {
            return picture;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getEnglishName() {
            return englishName;
        }

        public List<ApiDataBean.ActivitiesBean> getActivities() {
            return activities;
        }

        public List<ApiDataBean.MallBusinessHotelsBean> getMallBusinessHotels() {
            return mallBusinessHotels;
        }

        /**
         * price is a string here but a double in MallBusinessHotelsBean, so the two lists need
         * different formatting.
         */
        public static class ActivitiesBean {
            private String price;
            private String name;
            private String cover;
            private String detailUrl;
            private String contact;
            private String activityId;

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
        }

        public static class MallBusinessHotelsBean {
            /**
             * A double, so a missing price reads as 0.0 and cannot be told apart from a real zero.
             */
            private double price;
            private String name;
            private String introduction;
            private String picture;
            /**
             * The hotel's identifier, kept as text rather than a number.
             */
            private String id;

            public double getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getPicture() {
                return picture;
            }

            public String getId() {
                return id;
            }
        }
    }
}
