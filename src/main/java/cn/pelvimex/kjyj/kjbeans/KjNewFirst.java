/*
 * Holds the decoded main home page. The envelope status and message surround an api_data object
 * with banners, one entrance block, life entries, activities and product groups. The entrance
 * block nests a list of EntranceListBean tiles and a GlobalDistributionBean picture, and each
 * product group nests its own ListBean items. Rendering therefore walks api_data down through
 * those levels with a null check at each step. All fields are private with getters only and keep
 * Java defaults when the response omits them.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET common/v3.3/index} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class KjNewFirst {
    private String api_code;
    private String api_message;
    /**
     * Null when no data object is sent, so check it before reading any of the five sections.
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
         * A single object, unlike the other four sections, which are lists. Its type is
         * MallIndexEntranceBean, not the similarly named MallIndexEntrancesBean declared below.
         */
        private ApiDataBean.MallIndexEntranceBean mallIndexEntrance;
        private List<ApiDataBean.LifeListBean> lifeList;
        private List<ApiDataBean.ActivitiesBean> activities;
        private List<ApiDataBean.IntegralProductsBean> integralProducts;

        public List<ApiDataBean.BannerBean> getBanner() {
            return banner;
        }

        public ApiDataBean.MallIndexEntranceBean getMallIndexEntrance() {
            return mallIndexEntrance;
        }

        public List<ApiDataBean.LifeListBean> getLifeList() {
            return lifeList;
        }

        public List<ApiDataBean.ActivitiesBean> getActivities() {
            return activities;
        }

        public List<ApiDataBean.IntegralProductsBean> getIntegralProducts() {
            return integralProducts;
        }

        /**
         * Banner slide with the hotel-home BannerBean's fields minus travelLifeDetailUrl, but a
         * separate type, so code written for one won't accept the other. hrefType is an int, and
         * nothing here says which target field is filled.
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
        }

        /**
         * Holds only an associationId String; EntranceListBean carries the same field together
         * with type, picture and name.
         */
        public static class MallIndexEntrancesBean {
            private String associationId;

            public String getAssociationId() {
                return associationId;
            }
        }

        /**
         * level is a String, unlike the int star of LifeListBean, so ordering by it needs parsing
         * first.
         */
        public static class ExperienceListBean {
            private String picture;
            private String level;
            private String name;

            public String getPicture() {
                return picture;
            }

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Life entry with two separate image Strings, homeListCover and homeCover, plus homeTheme,
         * homeSign and introduction text; star is an int reading 0 when absent.
         */
        public static class LifeListBean {
            private String id;
            private String homeTheme;
            private String homeListCover;
            private String homeCover;
            private String homeSign;
            private String introduction;
            private int star;

            public String getId() {
                return id;
            }

            public String getHomeTheme() {
                return homeTheme;
            }

            public String getHomeListCover() {
                return homeListCover;
            }

            public String getHomeCover() {
                return homeCover;
            }

            public String getHomeSign() {
                return homeSign;
            }

            public String getIntroduction() {
                return introduction;
            }

            public int getStar() {
                return star;
            }
        }

        /**
         * entranceList holds the tiles and globalDistribution a single picture; either may be null
         * on its own.
         */
        public static class MallIndexEntranceBean {
            private List<ApiDataBean.MallIndexEntranceBean.EntranceListBean> entranceList;
            private ApiDataBean.MallIndexEntranceBean.GlobalDistributionBean globalDistribution;

            public List<ApiDataBean.MallIndexEntranceBean.EntranceListBean> getEntranceList() {
                return entranceList;
            }

            public ApiDataBean.MallIndexEntranceBean.GlobalDistributionBean getGlobalDistribution() {
                return globalDistribution;
            }

            /**
             * Entrance tile. type is an int reading 0 when absent, and associationId is a String
             * paired with it; this class interprets neither.
             */
            public static class EntranceListBean {
                private String associationId;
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

            /**
             * Wraps one picture String, which is null when the response omits it.
             */
            public static class GlobalDistributionBean {
                private String picture;

                public String getPicture() {
                    return picture;
                }
            }
        }

        /**
         * Activity card. Unlike KjLifeDetailBean.ActivitiesBean, price here is a double rather
         * than a String. It also has a coverThumb beside cover and a tags list in place of the
         * count fields.
         */
        public static class ActivitiesBean {
            private String cover;
            private double price;
            private String departPlace;
            private String name;
            private String detailUrl;
            private String coverThumb;
            private List<String> tags;

            public String getCover() {
                return cover;
            }

            public double getPrice() {
                return price;
            }

            public String getDepartPlace() {
                return departPlace;
            }

            public String getName() {
                return name;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getCoverThumb() {
                return coverThumb;
            }

            public List<String> getTags() {
                return tags;
            }
        }

        /**
         * Product group described by productTypeId, productTypeName and productTypePicture, with
         * its items in list.
         */
        public static class IntegralProductsBean {
            private String productTypeId;
            private String productTypePicture;
            private String productTypeName;
            private List<ApiDataBean.IntegralProductsBean.ListBean> list;

            public String getProductTypeId() {
                return productTypeId;
            }

            public String getProductTypePicture() {
                return productTypePicture;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public List<ApiDataBean.IntegralProductsBean.ListBean> getList() {
                return list;
            }

            /**
             * Product item with the same fields as KjLifeDetailBean's ListBean but a separate
             * type. picture is a list, so the first image is picture.get(0) only after checking
             * that it is non-null and non-empty.
             */
            public static class ListBean {
                private List<String> picture;
                private String name;
                private double price;
                private double marketPrice;
                private String id;
                private String detailUrl;

                public List<String> getPicture() {
                    return picture;
                }

                public String getName() {
                    return name;
                }

                public double getPrice() {
                    return price;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public String getId() {
                    return id;
                }

                public String getDetailUrl() {
                    return detailUrl;
                }
            }
        }
    }
}
