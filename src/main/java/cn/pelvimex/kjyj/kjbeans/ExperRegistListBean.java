/*
 * Models a paged list of experience registrations: the envelope adds an api_page block with total
 * pages and rows beside the list of ApiDataBean entries. Each entry holds person details, an
 * invite code, a departure date string and a numeric status. All fields are read-only from code,
 * so values come only from whatever fills them reflectively.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallExperience/registered} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class ExperRegistListBean {
    private String api_code;
    private String api_message;
    private ApiPageBean api_page;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiPageBean getApi_page() {
        return api_page;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public static class ApiPageBean {
        /**
         * Both counts default to 0 when the page block is present but lacks them; api_page itself
         * stays null if absent.
         */
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }

    public static class ApiDataBean {
        private String experienceLevel;
        private String experienceName;
        /**
         * Status is an int code, and 0 also results when the key is missing.
         */
        private int status;
        private String userName;
        private String phone;
        private String inviteCode;
        /**
         * The date is kept as raw text; no parsing or format is enforced here.
         */
        private String setOutDate;
        private String idCard;

        public String getExperienceLevel() {
            return experienceLevel;
        }

        public String getExperienceName() {
            return experienceName;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getSetOutDate() {
            return setOutDate;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
