/*
 * Holds a response as a code string, a message string and a nested payload object. Values pass
 * through the accessors untouched, and anything never set stays null.
 */
package cn.pelvimex.kjyj.kjbeans;

public class SettingHintResult {

    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    /**
     * Declares no fields, so the payload carries no data beyond being null or present.
     */
    public static class ApiDataBean {
    }
}
