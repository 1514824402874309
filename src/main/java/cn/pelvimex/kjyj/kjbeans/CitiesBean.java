/*
 * Wraps the reply to the cities call as a status code, a message and a plain list of strings.
 * There are no setters or constructor, so the fields are only filled from outside by reflection
 * and otherwise stay null.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallBusinessHotel/cities} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class CitiesBean {
    private String api_code;
    private String api_message;
    /**
     * One string per entry with no nested objects; null, not empty, when nothing was filled in.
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
