/*
 * An envelope whose data is a plain list of strings, with no nested bean.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET accountHistories/list?type=0} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class HistoryBean {
    private String api_code;
    private String api_message;
    /**
     * Null, not empty, when never assigned. getApi_data hands out the same list instance.
     */
    private List<String> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<String> getApi_data() {
        return api_data;
    }
}
