/*
 * Carries only the envelope's code and message, with no data field, so a caller can learn whether
 * the call succeeded but receives no payload.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * Response of {@code GET hotelCommentGood/detail} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class HotelLikeMsg {
    private String api_code;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }
}
