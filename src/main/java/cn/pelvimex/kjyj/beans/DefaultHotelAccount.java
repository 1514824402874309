/*
 * Reads only api_code and api_message, so callers get the outcome and its message but no payload.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code GET orderHotel/integral/default/account} in the app's envelope (api_code "0"
 * on success, api_message, api_data).
 */
public class DefaultHotelAccount {
    private String api_code;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }
}
