/*
 * Holds one deserialized card detail: the envelope and a single ApiDataBean with a name, balance,
 * expiration date and picture, plus a list of CardRangeMapBean entries that each carry only a
 * name. All values arrive through deserialization, since there are no setters.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET accountCoinCard/account/detail} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class PackageCardDetail {
    private String api_code;
    private String api_message;
    private ApiDataBean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        private String name;
        /**
         * Balance and expirationDate are Strings as received, so comparing or summing them needs
         * parsing.
         */
        private String balance;
        private String expirationDate;
        private String picture;
        /**
         * Null when the response omits it; each entry contributes only its name.
         */
        private List<ApiDataBean.CardRangeMapBean> cardRangeMap;

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getPicture() {
            return picture;
        }

        public List<ApiDataBean.CardRangeMapBean> getCardRangeMap() {
            return cardRangeMap;
        }

        public static class CardRangeMapBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
