/*
 * Response wrapper whose data holds an id, a detail page URL, a contract value and a join count.
 * All four are plain getter and setter pairs with no checks.
 */
package cn.pelvimex.kjyj.kjbeans;

public class ExperDetailWe {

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
     * Payload of the response. The numeric joinNum reads as 0 when it is never set, while the
     * three strings stay null.
     */
    public static class ApiDataBean {

        /**
         * A page address, kept as a raw string with no validation.
         */
        private String detailUrl;
        private String contract;
        /**
         * A primitive int, so a missing count cannot be told apart from a real 0.
         */
        private int joinNum;
        private String id;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }
    }
}
