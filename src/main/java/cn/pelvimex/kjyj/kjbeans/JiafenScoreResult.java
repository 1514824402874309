/*
 * Response wrapper whose data holds one score value.
 */
package cn.pelvimex.kjyj.kjbeans;

public class JiafenScoreResult {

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

    public static class ApiDataBean {

        /**
         * Stored as a String rather than a number, so a caller needing arithmetic has to parse it
         * and must handle a null or non-numeric value.
         */
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
