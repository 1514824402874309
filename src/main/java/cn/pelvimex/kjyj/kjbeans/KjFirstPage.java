/*
 * Models the home-page reply: api_data gathers a life list, one consumption-product ad, a list of
 * activities and an integral product type. Each part is its own nested bean reached through
 * ApiDataBean's getters, and any part may be null when absent, so callers check each one before
 * reading into it. ExperienceListBean nests a list of dated entries, each pairing a date string
 * with an experience activity id.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET common/v3.0/index} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class KjFirstPage {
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
         * Entries carry id, cover and name strings.
         */
        private List<ApiDataBean.LifeListBean> lifeList;
        /**
         * A single ad object, not a list; null when absent.
         */
        private ApiDataBean.ConsumptionProductAdBean consumptionProductAd;
        /**
         * Activity entries; their prices, dates and day counts are all text, so sorting or summing
         * them needs parsing first.
         */
        private List<ApiDataBean.ActivitiesBean> activities;
        private ApiDataBean.IntegralProductBean integralProduct;

        public List<ApiDataBean.LifeListBean> getLifeList() {
            return lifeList;
        }

        public ApiDataBean.ConsumptionProductAdBean getConsumptionProductAd() {
            return consumptionProductAd;
        }

        public List<ApiDataBean.ActivitiesBean> getActivities() {
            return activities;
        }

        public ApiDataBean.IntegralProductBean getIntegralProduct() {
            return integralProduct;
        }

        public static class LifeListBean {
            private String id;
            private String cover;
            private String name;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A pair of picture and detail URL strings.
         */
        public static class ConsumptionProductAdBean {
            private String picture;
            private String detailUrl;

            public String getPicture() {
                return picture;
            }

            public String getDetailUrl() {
                return detailUrl;
            }
        }

        /**
         * Almost every field is a String, even price, childPrice and days. Sorting prices as text
         * puts "100" before "99", so convert them with Double.parseDouble before comparing.
         */
        public static class ActivitiesBean {
            private String detailUrl;
            private String name;
            private String activityId;
            private String cover;
            private String price;
            private String startDate;
            private String endDate;
            private String departPlace;
            private String contact;
            /**
             * A text value; not parsed here.
             */
            private String supportPayWay;
            private String childPrice;
            /**
             * The only boolean; false both when the activity is not abroad and when the key is
             * missing.
             */
            private boolean abroad;
            private String days;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getName() {
                return name;
            }

            public String getActivityId() {
                return activityId;
            }

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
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

            public String getContact() {
                return contact;
            }

            public String getSupportPayWay() {
                return supportPayWay;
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

        /**
         * Holds only a product type name and id, not the products themselves.
         */
        public static class IntegralProductBean {
            private String productTypeName;
            private String productTypeId;

            public String getProductTypeName() {
                return productTypeName;
            }

            public String getProductTypeId() {
                return productTypeId;
            }
        }

        /**
         * Each entry has picture, name, level and sign-up URL strings plus a list of dates.
         */
        public static class ExperienceListBean {
            private String picture;
            private String name;
            private String level;
            private String signUpUrl;
            /**
             * Null or empty when no dates are listed.
             */
            private List<ApiDataBean.ExperienceListBean.ActivityDateListBean> activityDateList;

            public String getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public String getLevel() {
                return level;
            }

            public String getSignUpUrl() {
                return signUpUrl;
            }

            public List<ApiDataBean.ExperienceListBean.ActivityDateListBean> getActivityDateList() {
                return activityDateList;
            }

            /**
             * Pairs one date string with the experience activity id for that date.
             */
            public static class ActivityDateListBean {
                private String date;
                private String experienceActivityId;

                public String getDate() {
                    return date;
                }

                public String getExperienceActivityId() {
                    return experienceActivityId;
                }
            }
        }
    }
}
