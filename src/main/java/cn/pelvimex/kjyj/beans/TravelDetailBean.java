/*
 * Holds the parsed reply for one travel line: the status code and message at the top level, and
 * the line's name, content and picture in a nested object. It has only getters, so callers can
 * read it but never change it.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code GET travelLine/{id}} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class TravelDetailBean {
    private String api_code;
    private String api_message;
    /**
     * Stays null unless the parsed reply fills it, so check it before reading name, content or
     * picture.
     */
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
        private String name;
        private String content;
        private String picture;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPicture() {
            return picture;
        }
    }
}
