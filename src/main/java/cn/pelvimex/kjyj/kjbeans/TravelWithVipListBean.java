/*
 * Gson target for one page of activities: api_page gives the paging totals and api_data the rows,
 * each with a cash price and an optional coin-card price block. Fields are filled by reflection
 * and exposed only through getters.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET activities} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class TravelWithVipListBean {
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

    /**
     * Both totals are ints that read 0 when api_page is present but a key is missing; api_page
     * itself is null when absent.
     */
    public static class ApiPageBean {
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
        private String detailUrl;
        private String cover;
        private String name;
        private String departPlace;
        private double price;
        /**
         * Null when the row has no coinCardPriceInfo key, so check it before reading vipPrice.
         */
        private ApiDataBean.CoinCardPriceInfoBean coinCardPriceInfo;

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getDepartPlace() {
            return departPlace;
        }

        public double getPrice() {
            return price;
        }

        public ApiDataBean.CoinCardPriceInfoBean getCoinCardPriceInfo() {
            return coinCardPriceInfo;
        }

        public static class CoinCardPriceInfoBean {
            private String showPicture;
            /**
             * Unlike the String vipPrice in SojournPreViewMsg, this one is a double and reads 0.0
             * when missing.
             */
            private double vipPrice;

            public String getShowPicture() {
                return showPicture;
            }

            public double getVipPrice() {
                return vipPrice;
            }
        }
    }
}
