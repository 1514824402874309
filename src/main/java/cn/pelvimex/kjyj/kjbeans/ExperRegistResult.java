/*
 * Response wrapper for a registration result whose data is one boolean. The value is primitive, so
 * it reads as false until set and never null.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * 报名结果
 */

public class ExperRegistResult {

    private String api_code;
    private boolean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public boolean isApi_data() {
        return api_data;
    }

    public void setApi_data(boolean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }
}
