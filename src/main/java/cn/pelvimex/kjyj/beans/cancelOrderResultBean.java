/*
 * Holds the reply to an order cancel request: code, message and a boolean result in the data
 * field.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Response of {@code POST orderHotel/{orderId}}, {@code POST orderProduct/{orderId}},
 * {@code POST activityOrder/{orderId}} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class cancelOrderResultBean {
    private String api_code;
    private String api_message;
    /**
     * A primitive, so a reply without data reads as false.
     */
    private boolean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public boolean isApi_data() {
        return api_data;
    }
}
