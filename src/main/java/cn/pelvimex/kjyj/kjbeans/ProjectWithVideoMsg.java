/*
 * Holds a deserialized share payload with a title, content, picture and url inside the usual
 * envelope.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.io.Serializable;

/**
 * Response of {@code GET newProject/share} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class ProjectWithVideoMsg {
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
     * Only ApiDataBean implements Serializable, so the share data can go through Java
     * serialization on its own while the outer envelope cannot.
     */
    public static class ApiDataBean implements Serializable {
        private String title;
        private String content;
        private String picture;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }
    }
}
