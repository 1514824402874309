/*
 * Holds the parsed reply for an activity track: code and message, plus a data object with the
 * activity's name and picture and the chosen date's name and price. It has only getters.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * Response of {@code GET activity/trackContent} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class ActLocus {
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
     * Both nested objects are null unless the reply fills them, so check each before use.
     */
    public static class ApiDataBean {
        private ApiDataBean.ActivityInfoBean activityInfo;
        private ApiDataBean.ActivityDateInfoBean activityDateInfo;

        public ApiDataBean.ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public ApiDataBean.ActivityDateInfoBean getActivityDateInfo() {
            return activityDateInfo;
        }

        /**
         * The activity itself: its name and cover picture.
         */
        public static class ActivityInfoBean {
            private String name;
            private String picture;

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }
        }

        /**
         * The chosen date option of the activity, with its own name and price.
         */
        public static class ActivityDateInfoBean {
            private String name;
            /**
             * A primitive double, so an absent price reads as 0.0, and amounts may carry binary
             * rounding such as 0.1 + 0.2.
             */
            private double price;

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
