/*
 * A second reply type for the same detail endpoint. It exposes the detail link, name, score,
 * inventory and exchange limits. The pictures arrive as a list, but the getter returns only the
 * first one.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code GET integral/getIntegralProductDetail} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class OneGoodsDetailBean {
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
        private String detailUrl;
        /** The goods pictures, as the same endpoint sends them to OneGoodMsg. */
        private java.util.List<String> picture;
        private String name;
        private int score;
        private int inventory;
        /**
         * The exchange limit and the current account's exchange count are separate ints. Both are
         * 0 when absent.
         */
        private int maxExchangeTimes;
        private int curAccountExchanTime;

        public String getDetailUrl() {
            return detailUrl;
        }

        /** The first picture, or null when there is none. */
        public String getPicture() {
            // Empty and null both give null, so callers need only one check. For a list of "a.jpg"
            // and "b.jpg", the result is "a.jpg", and the later pictures can't be reached through
            // this class.
            return picture == null || picture.isEmpty() ? null : picture.get(0);
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getInventory() {
            return inventory;
        }

        public int getMaxExchangeTimes() {
            return maxExchangeTimes;
        }

        public int getCurAccountExchanTime() {
            return curAccountExchanTime;
        }
    }
}
