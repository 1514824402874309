/*
 * Holds the decoded hotel home page as a read-only tree. The outer object carries the status code
 * and message, and api_data groups four separate lists: banners, hotels, reviews and projects.
 * Nothing in these classes assigns a field, so values only arrive when something outside writes
 * the private fields by reflection, as a JSON mapper does. Anything the response omits keeps its
 * Java default: null for objects and lists, 0 for int, 0.0 for double. A reader should check
 * api_code before walking api_data and null-check each level on the way down.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallBusinessHotel/home} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class KjHotelFirstBean {
    /**
     * Kept as a String, so success is tested by comparing text with "0", not as a number; null if
     * the response omits it.
     */
    private String api_code;
    private String api_message;
    /**
     * Left null when the response has no data object, so it must be checked before any list inside
     * is read.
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
     * Each of the four lists is independent; any one may be null or empty while the others are
     * filled.
     */
    public static class ApiDataBean {
        private List<ApiDataBean.BannerBean> banner;
        private List<ApiDataBean.MallBusinessHotelListBean> mallBusinessHotelList;
        private List<ApiDataBean.MallHotelCommentVoListBean> mallHotelCommentVoList;
        private List<ApiDataBean.SystemProjectsBean> systemProjects;

        /**
         * Returns the stored list itself, not a copy, so a caller that edits it changes what every
         * later reader of this bean sees.
         */
        public List<ApiDataBean.BannerBean> getBanner() {
            return banner;
        }

        public List<ApiDataBean.MallBusinessHotelListBean> getMallBusinessHotelList() {
            return mallBusinessHotelList;
        }

        public List<ApiDataBean.MallHotelCommentVoListBean> getMallHotelCommentVoList() {
            return mallHotelCommentVoList;
        }

        public List<ApiDataBean.SystemProjectsBean> getSystemProjects() {
            return systemProjects;
        }

        /**
         * One banner slide. hrefType is a bare int code, and nothing here ties it to the target
         * fields below, so any of hotelId, productId, hrefId or the URL fields may be null; a
         * click handler must check the field it actually uses.
         */
        public static class BannerBean {
            private String picture;
            private int hrefType;
            private String hotelId;
            private String productId;
            private String productUrl;
            private String activityDetailUrl;
            private String activityId;
            private String hrefUrl;
            private String hrefId;
            private String travelLifeDetailUrl;

            public String getPicture() {
                return picture;
            }

            public int getHrefType() {
                return hrefType;
            }

            public String getHotelId() {
                return hotelId;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductUrl() {
                return productUrl;
            }

            public String getActivityDetailUrl() {
                return activityDetailUrl;
            }

            public String getActivityId() {
                return activityId;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public String getHrefId() {
                return hrefId;
            }

            public String getTravelLifeDetailUrl() {
                return travelLifeDetailUrl;
            }
        }

        /**
         * Hotel card. price is a double, so a missing price reads 0.0 and looks the same as a real
         * zero, while the member price sits apart as a String.
         */
        public static class MallBusinessHotelListBean {
            private String id;
            private String picture;
            private String name;
            private String attributionAddress;
            private double price;
            /**
             * Null when no member price is sent; when present, vipPrice must be parsed before any
             * arithmetic against price.
             */
            private ApiDataBean.MallBusinessHotelListBean.CoinCardPriceInfoBean coinCardPriceInfo;
            private int star;
            private List<String> tags;

            public String getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public String getAttributionAddress() {
                return attributionAddress;
            }

            public double getPrice() {
                return price;
            }

            public ApiDataBean.MallBusinessHotelListBean.CoinCardPriceInfoBean getCoinCardPriceInfo() {
                return coinCardPriceInfo;
            }

            public int getStar() {
                return star;
            }

            public List<String> getTags() {
                return tags;
            }

            /**
             * A separate type from the identically shaped class in KjHotelListBean, so values
             * can't be passed between the two without copying.
             */
            public static class CoinCardPriceInfoBean {
                private String vipPrice;
                private String showPicture;

                public String getVipPrice() {
                    return vipPrice;
                }

                public String getShowPicture() {
                    return showPicture;
                }
            }
        }

        /**
         * Review card. likeNum and createDate are Strings, so sorting by them or bumping the like
         * count needs parsing first; score is a double reading 0.0 when absent.
         */
        public static class MallHotelCommentVoListBean {
            private String id;
            private String likeNum;
            private String detailUrl;
            private String userPicture;
            private String createDate;
            private String comment;
            private String name;
            private String hotelName;
            private double score;
            private List<String> pictures;

            public String getId() {
                return id;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getUserPicture() {
                return userPicture;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getComment() {
                return comment;
            }

            public String getName() {
                return name;
            }

            public String getHotelName() {
                return hotelName;
            }

            public double getScore() {
                return score;
            }

            public List<String> getPictures() {
                return pictures;
            }
        }

        /**
         * Project tile; url, picture, name, contact and id are all Strings that stay null when not
         * sent.
         */
        public static class SystemProjectsBean {
            private String url;
            private String picture;
            private String name;
            private String contact;
            private String id;

            public String getUrl() {
                return url;
            }

            public String getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public String getContact() {
                return contact;
            }

            public String getId() {
                return id;
            }
        }
    }
}
