/*
 * Holds the envelope status and message around one api_data object that carries just a name and a
 * picture String, both null when absent.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * Response of {@code GET cooperation/project/trackContent} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class KjProjectLocus {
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
     * The whole data object is null when the response has none, so getName and getPicture may only
     * be called after that check.
     */
    public static class ApiDataBean {
        private String name;
        private String picture;

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
