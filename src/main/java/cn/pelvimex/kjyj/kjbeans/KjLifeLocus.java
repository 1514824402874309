/*
 * Holds a response as three strings: a code, a data payload and a message. Each is read and
 * written through plain accessors with no checks.
 */
package cn.pelvimex.kjyj.kjbeans;

public class KjLifeLocus {

    private String api_code;
    /**
     * Unlike the other result types here, the payload is kept as a raw string and not as a nested
     * object, so any parsing of it happens outside this class.
     */
    private String api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public String getApi_data() {
        return api_data;
    }

    public void setApi_data(String api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }
}
