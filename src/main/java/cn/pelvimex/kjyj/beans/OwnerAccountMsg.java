/*
 * Response envelope with a code, a message and an ApiDataBean that holds a bank number and a
 * score, both kept as strings. Access goes only through getter and setter pairs, which do no
 * checks.
 */
package cn.pelvimex.kjyj.beans;

public class OwnerAccountMsg {

    /**
     * api_code : 200
     * api_data : {"bankNo":"3333333333","score":"2000"}
     * api_message : 成功
     */

    private String api_code;
    /**
     * Null until set, so calling getApi_data().getScore() on a response without data throws a
     * NullPointerException.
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
     * Static nested, so it can be built without an outer instance.
     */
    public static class ApiDataBean {
        /**
         * bankNo : 3333333333
         * score : 2000
         */

        private String bankNo;
        /**
         * A string rather than a number, so callers must parse it before any arithmetic and handle
         * non-numeric text.
         */
        private String score;

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
