/*
 * Holds one deserialized life-content list response: the envelope fields plus a list of
 * ApiDataBean entries, each with an id, name, picture, text and link. The class has only getters,
 * so every value comes from deserialization, and any field the response lacks stays null.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallLifeContent/list} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class LjLifeListBean {
    private String api_code;
    private String api_message;
    /**
     * Null when the response carries no api_data, which is a different case from an empty list.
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
        private String id;
        private String detailUrl;
        /**
         * Kept as a String, so any arithmetic on the like count needs parsing first.
         */
        private String likeNum;
        private String name;
        private String hotelContract;
        private String picture;
        private String content;

        public String getId() {
            return id;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getName() {
            return name;
        }

        public String getHotelContract() {
            return hotelContract;
        }

        public String getPicture() {
            return picture;
        }

        public String getContent() {
            return content;
        }
    }
}
