/*
 * Models the data of another index response: banners, hot cities, travel lines, activities, hotels
 * and one sojourn-card entry, all under api_data. Callers check the envelope, then read each
 * section through its getter. The lists have no default, so an absent section is null, not empty.
 * Compared with SearchCardBean, it adds banners and an englishName on cities, and it keeps fewer
 * fields per travel line and hotel.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET common/v2.1/index} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class SojournExpBean {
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
     * Six independent sections. Any one may be null while the others are filled, so each needs its
     * own check before use.
     */
    public static class ApiDataBean {
        private List<ApiDataBean.BannerBean> banner;
        private List<ApiDataBean.HotCitiesBean> hotCities;
        private List<ApiDataBean.TravelLinesBean> travelLines;
        private List<ApiDataBean.ActivitiesBean> activities;
        private ApiDataBean.SojournCardIndexBean sojournCardIndex;
        private List<ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;

        public List<ApiDataBean.BannerBean> getBanner() {
            return banner;
        }

        public List<ApiDataBean.HotCitiesBean> getHotCities() {
            return hotCities;
        }

        public List<ApiDataBean.TravelLinesBean> getTravelLines() {
            return travelLines;
        }

        public List<ApiDataBean.ActivitiesBean> getActivities() {
            return activities;
        }

        public ApiDataBean.SojournCardIndexBean getSojournCardIndex() {
            return sojournCardIndex;
        }

        public List<ApiDataBean.MallBusinessHotelsBean> getMallBusinessHotels() {
            return mallBusinessHotels;
        }

        /**
         * A banner holds only a picture string, with no id or link field.
         */
        public static class BannerBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        /**
         * englishName is a second name string kept next to name. Either can be null without the
         * other.
         */
        public static class HotCitiesBean {
            private String lineCityId;
            private String icon;
            private String name;
            private String englishName;

            public String getLineCityId() {
                return lineCityId;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getEnglishName() {
                return englishName;
            }
        }

        /**
         * Only travelLineId and cover. There is no position field, unlike the travel line in
         * SearchCardBean.
         */
        public static class TravelLinesBean {
            private String travelLineId;
            private String cover;

            public String getTravelLineId() {
                return travelLineId;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * price is a string, while hotel prices in this bean are doubles. Parse it before
         * comparing, for example "199" against 199.0.
         */
        public static class ActivitiesBean {
            private String detailUrl;
            private String contact;
            private String activityId;
            private String price;
            private String name;
            private String cover;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getContact() {
                return contact;
            }

            public String getActivityId() {
                return activityId;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * price is a double, so an absent price reads as 0.0 and can't be told apart from a real
         * 0.0.
         */
        public static class MallBusinessHotelsBean {
            private String id;
            private double price;
            private String name;
            private String introduction;
            private String picture;

            public String getId() {
                return id;
            }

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
        }

        /**
         * A single object, not a list, so it is null when the response leaves it out.
         */
        public static class SojournCardIndexBean {
            private String sojournCardIndexPic;
            private String sojournCardId;

            public String getSojournCardIndexPic() {
                return sojournCardIndexPic;
            }

            public String getSojournCardId() {
                return sojournCardId;
            }
        }
    }
}
