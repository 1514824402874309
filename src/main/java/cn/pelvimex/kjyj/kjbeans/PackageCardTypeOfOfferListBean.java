/*
 * Holds a deserialized card transaction history: api_data is a single object whose dealList holds
 * the entries, each with sorts, a sale date, an amount and an int type. Because the list sits one
 * level down, callers reach it through getApi_data().getDealList(), and either step may return
 * null.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET accountCoinCard/account/history} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class PackageCardTypeOfOfferListBean {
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
        private List<ApiDataBean.DealListBean> dealList;

        public List<ApiDataBean.DealListBean> getDealList() {
            return dealList;
        }

        public static class DealListBean {
            private String sorts;
            private String saleDate;
            /**
             * money is a double and type is an int, so missing values read as 0.0 and 0 rather
             * than null.
             */
            private double money;
            private int type;

            public String getSorts() {
                return sorts;
            }

            public String getSaleDate() {
                return saleDate;
            }

            public double getMoney() {
                return money;
            }

            public int getType() {
                return type;
            }
        }
    }
}
