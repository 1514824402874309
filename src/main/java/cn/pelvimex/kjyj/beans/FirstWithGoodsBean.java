/*
 * Models the home screen payload as a tree of read-only holders: the envelope wraps one
 * ApiDataBean, which groups banner pictures, hot cities, a points-product banner and list, hotels
 * and travel lines. Each nested class only stores strings, numbers and lists and hands them out
 * through getters, with no logic of its own. IntegralProductListBean.setName is the only member
 * that changes a value after construction. Any list or nested object that is never assigned stays
 * null rather than empty, so callers must check it before iterating.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET common/v3.0/index} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class FirstWithGoodsBean {
    /**
     * Kept as a String, so a success check compares text, not numbers; it is null until assigned.
     */
    private String api_code;
    private String api_message;
    /**
     * Stays null when never assigned, and no getter below guards against that, so read api_code
     * before dereferencing it.
     */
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

    /**
     * Every list field here defaults to null, not to an empty list. A section that is absent must
     * therefore be null-checked before a loop or a size() call.
     */
    public static class ApiDataBean {
        private List<ApiDataBean.BannerBean> banner;
        private List<ApiDataBean.HotCitiesBean> hotCities;
        /**
         * This section is a single object, unlike its sibling sections, which are all lists.
         */
        private ApiDataBean.IntegralProductBannerBean integralProductBanner;
        private List<ApiDataBean.IntegralProductListBean> integralProductList;
        private List<ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;
        private List<ApiDataBean.TravelLinesBean> travelLines;

        public List<ApiDataBean.BannerBean> getBanner() {
            return banner;
        }

        public List<ApiDataBean.HotCitiesBean> getHotCities() {
            return hotCities;
        }

        public ApiDataBean.IntegralProductBannerBean getIntegralProductBanner() {
            return integralProductBanner;
        }

        public List<ApiDataBean.IntegralProductListBean> getIntegralProductList() {
            return integralProductList;
        }

        public List<ApiDataBean.MallBusinessHotelsBean> getMallBusinessHotels() {
            return mallBusinessHotels;
        }

        public List<ApiDataBean.TravelLinesBean> getTravelLines() {
            return travelLines;
        }

        /**
         * lineCityId is held as a String, so compare it with equals rather than as a number.
         */
        public static class HotCitiesBean {
            private String name;
            private String englishName;
            private String icon;
            private String lineCityId;

            public String getName() {
                return name;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getIcon() {
                return icon;
            }

            public String getLineCityId() {
                return lineCityId;
            }
        }

        public static class BannerBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        /**
         * Use catepory exactly as spelled. getCatepory returns the stored list itself, so a caller
         * that edits it changes this bean too.
         */
        public static class MallBusinessHotelsBean {
            private String address;
            private int commentGrade;
            private String attributionAddress;
            /**
             * price is a double, so sums can carry binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004. Round before display.
             */
            private double price;
            private String name;
            private int star;
            private List<String> catepory;
            private String picture;
            private String id;

            public String getAddress() {
                return address;
            }

            public int getCommentGrade() {
                return commentGrade;
            }

            public String getAttributionAddress() {
                return attributionAddress;
            }

            public double getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public int getStar() {
                return star;
            }

            public List<String> getCatepory() {
                return catepory;
            }

            public String getPicture() {
                return picture;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Here picture is a list of URLs, whereas BannerBean keeps a single picture string.
         */
        public static class IntegralProductListBean {
            private String name;
            private String id;
            private double price;
            private int stock;
            private int sales;
            private List<String> picture;
            private String detailUrl;

            public String getName() {
                return name;
            }

            /**
             * Replaces the name in place on this instance. It is the only setter anywhere in this
             * response tree.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public int getSales() {
                return sales;
            }

            public List<String> getPicture() {
                return picture;
            }

            public String getDetailUrl() {
                return detailUrl;
            }
        }

        public static class IntegralProductBannerBean {
            private String img;
            private String address;

            public String getImg() {
                return img;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * The id is a String and cover a single picture string; both are null when unset.
         */
        public static class TravelLinesBean {
            private String travelLineId;
            private String cover;

            public String getTravelLineId() {
                return travelLineId;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
