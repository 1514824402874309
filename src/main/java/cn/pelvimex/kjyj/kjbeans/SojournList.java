/*
 * Holds one page of a deserialized stay product list: the envelope, page totals, and entries with
 * a link, cover, name, description, virtual number, tag and avatar lists, card price info and a
 * minimum price. Values come only from deserialization and stay at Java defaults when absent.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallTravelLife/list} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class SojournList {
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
         * Both totals read 0 if api_page is present but lacks them, which looks the same as an
         * empty result.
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
        private String detailUrl;
        private String cover;
        private String name;
        private String description;
        /**
         * virtualNumber is a String, so it is shown as received rather than treated as a count.
         */
        private String virtualNumber;
        private List<String> tags;
        private List<String> randomAvatars;
        /**
         * Null when the response omits it, so getVipPrice needs a null check first; minPrice is a
         * separate double that reads 0.0 when absent.
         */
        private ApiDataBean.CoinCardPriceInfoBean coinCardPriceInfo;
        private double minPrice;

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getVirtualNumber() {
            return virtualNumber;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<String> getRandomAvatars() {
            return randomAvatars;
        }

        public ApiDataBean.CoinCardPriceInfoBean getCoinCardPriceInfo() {
            return coinCardPriceInfo;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public static class CoinCardPriceInfoBean {
            private String showPicture;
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
