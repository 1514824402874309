/*
 * Holds a deserialized list of cards, each with a cardId, name, expiration date, balance and
 * picture, inside the usual envelope; values are set only by deserialization.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET accountCoinCard/account/list} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class PackageCardListBean {
    private String api_code;
    private String api_message;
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
        private String cardId;
        private String name;
        private String expirationDate;
        /**
         * Stored as a String, as in PackageCardDetail, so both beans can display a balance the
         * same way without conversion.
         */
        private String balance;
        private String picture;

        public String getCardId() {
            return cardId;
        }

        public String getName() {
            return name;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getBalance() {
            return balance;
        }

        public String getPicture() {
            return picture;
        }
    }
}
