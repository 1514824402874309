/*
 * Data holder for the contract-accounts response: the envelope plus a list of account rows. It has
 * no constructor logic or setters, so every field is filled reflectively from the JSON key of the
 * same name.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET jiafen/contractAccounts} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class AcccountDetail {
    private String api_code;
    private String api_message;
    /**
     * Stays null when the response carries no api_data, so check it before iterating.
     */
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        private String projectName;
        private String roomNumberDesc;
        /**
         * The coin amounts and the end date are kept as text, exactly as received.
         */
        private String givenCoin;
        private String interestCoin;
        private String endDate;
        private String contractAccountId;

        public String getProjectName() {
            return projectName;
        }

        public String getRoomNumberDesc() {
            return roomNumberDesc;
        }

        public String getGivenCoin() {
            return givenCoin;
        }

        public String getInterestCoin() {
            return interestCoin;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getContractAccountId() {
            return contractAccountId;
        }
    }
}
