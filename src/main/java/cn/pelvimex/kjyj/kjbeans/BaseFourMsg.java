/*
 * Holds the parsed reply that lists popups. Each entry has an id, a picture with its ratio, and an
 * int redirection type with content and a parent type id that go with it.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallPopup} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class BaseFourMsg {
    private String api_code;
    private String api_message;
    /**
     * Null unless the reply fills it, so check before looping.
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
        private String popupId;
        /**
         * Boxed Double, so an absent ratio stays null. Unboxing it into a double, for a sum or a
         * size, throws a NullPointerException, so test for null first.
         */
        private Double pictureRatio;
        private String picture;
        /**
         * A primitive int, so 0 when left out. The meaning of each value is set by the server.
         */
        private int redirectionType;
        private String redirectionContent;
        /**
         * Text kept as received, alongside the redirection content, and passed on unchanged by the
         * getter.
         */
        private String parentTypeId;

        public String getPopupId() {
            return popupId;
        }

        public Double getPictureRatio() {
            return pictureRatio;
        }

        public String getPicture() {
            return picture;
        }

        public int getRedirectionType() {
            return redirectionType;
        }

        public String getRedirectionContent() {
            return redirectionContent;
        }

        public String getParentTypeId() {
            return parentTypeId;
        }
    }
}
