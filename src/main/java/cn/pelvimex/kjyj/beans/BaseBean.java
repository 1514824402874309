/*
 * Reads only the envelope; api_data is a plain string here, so any payload this call returns
 * arrives as unparsed text.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code GET common/smsCodeAuth} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class BaseBean {
    private String api_code;
    private String api_message;
    private String api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public String getApi_data() {
        return api_data;
    }
}
