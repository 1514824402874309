/*
 * Holds the parsed reply that lists travel selection entries. Each entry carries a name, content,
 * picture, travelId and an int position. Only the position has a setter, so code can number or
 * reorder entries after parsing while every other field stays as received.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET travel/selection} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class TravelSpecialNotes {
    private String api_code;
    private String api_message;
    /**
     * Null unless the reply fills it, so check it before looping.
     */
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        /**
         * Starts at 0 unless the reply sets it. It is the one field that callers can also write.
         */
        private int postition;
        private String name;
        private String content;
        private String picture;
        private String travelId;

        public int getPostition() {
            return postition;
        }

        public void setPostition(int postition) {
            this.postition = postition;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPicture() {
            return picture;
        }

        public String getTravelId() {
            return travelId;
        }
    }
}
