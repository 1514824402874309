/*
 * Maps one cooperation mode. getApi_data() returns its name, detail and contact, or null when the
 * response has no api_data object, so callers check it before reading.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code GET cooperation/mode/{Id}} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class CooperationModelDetailBean {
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
         * detail is held as one string and passed on unchanged.
         */
        private String detail;
        private String contact;
        private String name;

        public String getDetail() {
            return detail;
        }

        public String getContact() {
            return contact;
        }

        public String getName() {
            return name;
        }
    }
}
