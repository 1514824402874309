/*
 * Holds the decoded detail of one life entry. The envelope status and message surround an api_data
 * object that pairs a hotelId with pictures, content cards, activities and one group of products.
 * All fields are private with getters only, so values arrive from outside by reflection, and
 * missing ones keep Java defaults. The lists are returned without copying and each may be null, so
 * every section needs its own check before it is rendered.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallLife/detail} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class KjLifeDetailBean {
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
        /**
         * A String, null when absent; nothing here checks it against any hotel.
         */
        private String hotelId;
        private List<String> pictures;
        private List<ApiDataBean.ContentListBean> contentList;
        private List<ApiDataBean.ActivitiesBean> activities;
        private ApiDataBean.IntegralProductBean integralProduct;

        public String getHotelId() {
            return hotelId;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public List<ApiDataBean.ContentListBean> getContentList() {
            return contentList;
        }

        public List<ApiDataBean.ActivitiesBean> getActivities() {
            return activities;
        }

        public ApiDataBean.IntegralProductBean getIntegralProduct() {
            return integralProduct;
        }

        /**
         * Content card. likeFlag reads false when absent, the same as an explicit false. likeNum
         * is a String, so showing a new count after a like means parsing, changing and
         * re-formatting it.
         */
        public static class ContentListBean {
            private String id;
            private String detailUrl;
            private String likeNum;
            private boolean likeFlag;
            private String name;
            private String hotelContract;
            private String picture;

            public String getId() {
                return id;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public boolean isLikeFlag() {
                return likeFlag;
            }

            public String getName() {
                return name;
            }

            public String getHotelContract() {
                return hotelContract;
            }

            public String getPicture() {
                return picture;
            }
        }

        /**
         * Activity card. days and price are Strings, while joinNum and departureDateNum are ints
         * that read 0 when missing, the same as a real zero.
         */
        public static class ActivitiesBean {
            private String detailUrl;
            private String cover;
            private String days;
            private String name;
            private String departPlace;
            private String price;
            private int joinNum;
            private int departureDateNum;

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getCover() {
                return cover;
            }

            public String getDays() {
                return days;
            }

            public String getName() {
                return name;
            }

            public String getDepartPlace() {
                return departPlace;
            }

            public String getPrice() {
                return price;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public int getDepartureDateNum() {
                return departureDateNum;
            }
        }

        /**
         * A single product group that shares one productTypeId and productTypeName; the items sit
         * in list, which may be null.
         */
        public static class IntegralProductBean {
            private String productTypeName;
            private String productTypeId;
            private List<ApiDataBean.IntegralProductBean.ListBean> list;

            public String getProductTypeName() {
                return productTypeName;
            }

            public String getProductTypeId() {
                return productTypeId;
            }

            public List<ApiDataBean.IntegralProductBean.ListBean> getList() {
                return list;
            }

            /**
             * Product item. price and marketPrice are both doubles, so a saving such as 120.0 -
             * 99.0 = 21.0 can be worked out directly, but an absent value reads 0.0. picture is a
             * list of image strings, not a single one.
             */
            public static class ListBean {
                private String id;
                private String detailUrl;
                private List<String> picture;
                private double price;
                private double marketPrice;
                private String name;

                public String getId() {
                    return id;
                }

                public String getDetailUrl() {
                    return detailUrl;
                }

                public List<String> getPicture() {
                    return picture;
                }

                public double getPrice() {
                    return price;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
