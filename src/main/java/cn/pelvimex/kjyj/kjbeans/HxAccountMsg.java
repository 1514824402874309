/*
 * Response wrapper whose data holds a channel value, a phone number and a password. All three are
 * plain strings with getters and setters.
 */
package cn.pelvimex.kjyj.kjbeans;

public class HxAccountMsg {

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
     * Payload of the response. No field has a default, so each one stays null until it is set.
     */
    public static class ApiDataBean {

        private String kefuChannel;
        private String phone;
        /**
         * Kept as a plain String and returned exactly as stored by getPassword.
         */
        private String password;

        public String getKefuChannel() {
            return kefuChannel;
        }

        public void setKefuChannel(String kefuChannel) {
            this.kefuChannel = kefuChannel;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
