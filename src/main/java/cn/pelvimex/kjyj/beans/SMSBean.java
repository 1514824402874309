/*
 * Response envelope with a code, a message and an ApiDataBean that carries a picture address
 * string and a boolean picture flag.
 */
package cn.pelvimex.kjyj.beans;

public class SMSBean {

    /**
     * api_code : 200
     * api_message : 请求成功
     */

    private String api_code;
    /**
     * Null unless set, so callers should check it before reading the picture fields.
     */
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
     * Static nested, so it can be constructed without an outer SMSBean.
     */
    public static class ApiDataBean {

        private String pictureAddress;
        /**
         * Primitive boolean, so missing data reads as false, the same as an explicit false.
         */
        private boolean pictureCode;

        public String getPictureAddress() {
            return pictureAddress;
        }

        public void setPictureAddress(String pictureAddress) {
            this.pictureAddress = pictureAddress;
        }

        public boolean isPictureCode() {
            return pictureCode;
        }

        public void setPictureCode(boolean pictureCode) {
            this.pictureCode = pictureCode;
        }
    }
}
