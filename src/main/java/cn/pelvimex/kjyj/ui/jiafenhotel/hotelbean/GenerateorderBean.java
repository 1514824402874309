/*
 * Declares only api_code and api_message, so any api_data in the response is not kept; callers can
 * check only the code and the message.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean;

/**
 * Response of {@code POST v3/orderHotel} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class GenerateorderBean {
    private String api_code;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }
}
