/*
 * Holds the three lists the activity landing screen reads from one response: banner pictures,
 * activity types and recommended activities, each as its own nested bean. Fields are filled by
 * deserialization from JSON keys of the same name, since the class has getters but no setters or
 * constructor. A key that is absent leaves its list null, so callers must null-check before
 * iterating.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET activities}, {@code GET activity/index}, inside BaseObjectModel or
 * BaseListModel.
 */
public class ActFirstBean {
    private List<ActivityBannersBean> activityBanners;
    private List<ActivityTypesBean> activityTypes;
    /**
     * Null, not empty, when the response omits the key; each entry carries its own activityId and
     * detailUrl for opening the item.
     */
    private List<RecommendationActivitiesBean> recommendationActivities;

    public List<ActivityBannersBean> getActivityBanners() {
        return activityBanners;
    }

    public List<ActivityTypesBean> getActivityTypes() {
        return activityTypes;
    }

    public List<RecommendationActivitiesBean> getRecommendationActivities() {
        return recommendationActivities;
    }

    public static class RecommendationActivitiesBean {
        private String cover;
        private String name;
        /**
         * Kept as text, so any formatting or currency sign comes from the server unchanged.
         */
        private String price;
        private String date;
        private String detailUrl;
        private String contact;
        private String activityId;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getDate() {
            return date;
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

    public static class ActivityBannersBean {
        private String picture;

        public String getPicture() {
            return picture;
        }
    }

    public static class ActivityTypesBean {
        private String name;
        private String picture;
        private String id;

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getId() {
            return id;
        }
    }
}
