/*
 * Maps an index response shared by two endpoints: banners, an entrance block, travel-life items,
 * an activity introduction, activity types with their activities, and product types with their
 * points products. Each section is a nested bean under ApiDataBean, and sections the server leaves
 * out are null rather than empty. Prices are doubles throughout, so a missing price reads as 0.0.
 * Several nested classes share a name, such as CoinCardPriceInfoBean, but are distinct types, one
 * per parent.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET integral/allIntegralProduct}, {@code GET common/v3.5/index} in the app's
 * envelope (api_code "0" on success, api_message, api_data).
 */
public class FirstRankVipBean {
    private String api_code;
    private String api_message;
    /**
     * Both endpoints deserialize into this same ApiDataBean; a section the server leaves out stays
     * null, so callers check each one before use.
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

    public static class ApiDataBean {
        private List<ApiDataBean.BannerBean> banner;
        /**
         * A single object, not a list, holding the entrance section.
         */
        private ApiDataBean.MallIndexEntranceBean mallIndexEntrance;
        private List<ApiDataBean.TravelLifeListBean> travelLifeList;
        /**
         * A single object; null when the response omits it.
         */
        private ApiDataBean.ActivityIntroductionBean activityIntroduction;
        private List<ApiDataBean.ActivityTypeListBean> activityTypeList;
        /**
         * Points products grouped by type; null rather than empty when missing.
         */
        private List<ApiDataBean.IntegralProductsBean> integralProducts;

        public List<ApiDataBean.BannerBean> getBanner() {
            return banner;
        }

        public ApiDataBean.MallIndexEntranceBean getMallIndexEntrance() {
            return mallIndexEntrance;
        }

        public List<ApiDataBean.TravelLifeListBean> getTravelLifeList() {
            return travelLifeList;
        }

        public ApiDataBean.ActivityIntroductionBean getActivityIntroduction() {
            return activityIntroduction;
        }

        public List<ApiDataBean.ActivityTypeListBean> getActivityTypeList() {
            return activityTypeList;
        }

        public List<ApiDataBean.IntegralProductsBean> getIntegralProducts() {
            return integralProducts;
        }

        public static class BannerBean {
            private String picture;
            /**
             * hrefType is an int code with several optional link fields beside it. This class does
             * not tie a code to any field.
             */
            private int hrefType;
            /**
             * Each of these link fields is a plain string that stays null when the response omits
             * it, so only the ones the server sends can be used.
             */
            private String hrefUrl;
            private String hotelId;
            private String hrefId;
            private String productId;
            private String productUrl;
            private String activityDetailUrl;
            /**
             * activityId travels with activityDetailUrl, as productId does with productUrl, so a
             * banner can carry both an id and a URL for its target.
             */
            private String activityId;
            private String travelLifeDetailUrl;

            public String getPicture() {
                return picture;
            }

            public int getHrefType() {
                return hrefType;
            }

            public String getHrefUrl() {
                return hrefUrl;
            }

            public String getHotelId() {
                return hotelId;
            }

            public String getHrefId() {
                return hrefId;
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

            public String getTravelLifeDetailUrl() {
                return travelLifeDetailUrl;
            }
        }

        public static class MallIndexEntranceBean {
            /**
             * entranceList and globalDistribution are read independently; either can be null.
             */
            private List<ApiDataBean.MallIndexEntranceBean.EntranceListBean> entranceList;
            private ApiDataBean.MallIndexEntranceBean.GlobalDistributionBean globalDistribution;

            public List<ApiDataBean.MallIndexEntranceBean.EntranceListBean> getEntranceList() {
                return entranceList;
            }

            public ApiDataBean.MallIndexEntranceBean.GlobalDistributionBean getGlobalDistribution() {
                return globalDistribution;
            }

            public static class EntranceListBean {
                private String associationId;
                /**
                 * type is an int code, read as 0 when absent; associationId is kept as text.
                 */
                private int type;
                private String picture;
                private String name;

                public String getAssociationId() {
                    return associationId;
                }

                public int getType() {
                    return type;
                }

                public String getPicture() {
                    return picture;
                }

                public String getName() {
                    return name;
                }
            }

            public static class GlobalDistributionBean {
                /**
                 * Only a picture; no link or id is carried.
                 */
                private String picture;

                public String getPicture() {
                    return picture;
                }
            }
        }

        public static class TravelLifeListBean {
            private String detailUrl;
            private String cover;
            private String name;
            private String description;
            /**
             * virtualNumber is text, not a count, so it is shown as sent.
             */
            private String virtualNumber;
            private List<String> tags;
            /**
             * randomAvatars and tags are lists of strings; each is null, not empty, when missing.
             */
            private List<String> randomAvatars;
            /**
             * Optional coin card pricing; null when the key is absent, so check it before reading
             * vipPrice.
             */
            private ApiDataBean.TravelLifeListBean.CoinCardPriceInfoBean coinCardPriceInfo;
            /**
             * minPrice is a double; a missing value reads as 0.0, the same as a real zero.
             */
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

            public ApiDataBean.TravelLifeListBean.CoinCardPriceInfoBean getCoinCardPriceInfo() {
                return coinCardPriceInfo;
            }

            public double getMinPrice() {
                return minPrice;
            }

            /**
             * Same fields as ListBean.CoinCardPriceInfoBean but a separate type, so a value of one
             * cannot be assigned to the other.
             */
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

        /**
         * A single object pairing a link with a picture; null when absent.
         */
        public static class ActivityIntroductionBean {
            private String url;
            private String picture;

            public String getUrl() {
                return url;
            }

            public String getPicture() {
                return picture;
            }
        }

        public static class ActivityTypeListBean {
            /**
             * typeId, typePicture and typeName describe the group, and list holds its activities.
             */
            private String typeId;
            private String typePicture;
            private String typeName;
            /**
             * Each type holds its own activities, nested one level down.
             */
            private List<ApiDataBean.ActivityTypeListBean.ListBean> list;

            public String getTypeId() {
                return typeId;
            }

            public String getTypePicture() {
                return typePicture;
            }

            public String getTypeName() {
                return typeName;
            }

            public List<ApiDataBean.ActivityTypeListBean.ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String detailUrl;
                private String cover;
                /**
                 * departPlace is kept as one string, not a reference to a place bean.
                 */
                private String departPlace;
                private String name;
                /**
                 * price is a double here, while the coin card price sits in its own nested object.
                 */
                private double price;
                private ApiDataBean.ActivityTypeListBean.ListBean.CoinCardPriceInfoBean coinCardPriceInfo;

                public String getDetailUrl() {
                    return detailUrl;
                }

                public String getCover() {
                    return cover;
                }

                public String getDepartPlace() {
                    return departPlace;
                }

                public String getName() {
                    return name;
                }

                public double getPrice() {
                    return price;
                }

                public ApiDataBean.ActivityTypeListBean.ListBean.CoinCardPriceInfoBean getCoinCardPriceInfo() {
                    return coinCardPriceInfo;
                }

                /**
                 * Distinct from TravelLifeListBean.CoinCardPriceInfoBean despite identical fields;
                 * code that handles both must treat them as separate types.
                 */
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

        public static class IntegralProductsBean {
            /**
             * productTypeId and the two fields after it describe the group header.
             */
            private String productTypeId;
            private String productTypePicture;
            private String productTypeName;
            /**
             * Products grouped by product type; each group has an id, picture and name, plus its
             * own list.
             */
            private List<ApiDataBean.IntegralProductsBean.ListBeanX> list;

            public String getProductTypeId() {
                return productTypeId;
            }

            public String getProductTypePicture() {
                return productTypePicture;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public List<ApiDataBean.IntegralProductsBean.ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {
                /**
                 * picture is a list of strings here, unlike the single picture strings elsewhere
                 * in this response.
                 */
                private List<String> picture;
                private String name;
                private String id;
                private String detailUrl;
                /**
                 * marketPrice and price are both doubles and independent of each other, so a
                 * missing one reads as 0.0.
                 */
                private double marketPrice;
                private double price;

                public List<String> getPicture() {
                    return picture;
                }

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }

                public String getDetailUrl() {
                    return detailUrl;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
