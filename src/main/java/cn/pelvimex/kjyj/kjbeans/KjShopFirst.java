/*
 * Holds the decoded points-shop front page. The envelope status and message surround an api_data
 * object with banners, product types, one flash-sale block and product groups. The flash sale
 * nests its own IntegralProductsBean items and each product group its own ListBean items, so a
 * reader walks api_data down those levels, null-checking as it goes, because the getters return
 * stored references unchanged. Only the flash-sale item has a setter, for remindUser, so that flag
 * is the one value a caller can change after decoding. Everything else keeps what was decoded or
 * its Java default.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET integral/allIntegralProduct/v1.1} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class KjShopFirst {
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
        private List<ApiDataBean.ShopBannersBean> shopBanners;
        private List<ApiDataBean.ProductTypesBean> productTypes;
        /**
         * A single object, not a list; it is null when no flash sale is sent, and its items list
         * may be null on its own.
         */
        private ApiDataBean.FlashSaleBean flashSale;
        private List<ApiDataBean.IntegralProductListBean> integralProductList;

        public List<ApiDataBean.ShopBannersBean> getShopBanners() {
            return shopBanners;
        }

        public List<ApiDataBean.ProductTypesBean> getProductTypes() {
            return productTypes;
        }

        public ApiDataBean.FlashSaleBean getFlashSale() {
            return flashSale;
        }

        public List<ApiDataBean.IntegralProductListBean> getIntegralProductList() {
            return integralProductList;
        }

        /**
         * Same ten fields as KjHotelFirstBean's BannerBean in a different order, yet a separate
         * type. hrefType is an int that nothing here links to the target fields, and any of those
         * may be null.
         */
        public static class ShopBannersBean {
            private String picture;
            private int hrefType;
            private String hrefUrl;
            private String hotelId;
            private String productId;
            private String productUrl;
            private String activityDetailUrl;
            private String activityId;
            private String hrefId;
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

            public String getHrefId() {
                return hrefId;
            }

            public String getTravelLifeDetailUrl() {
                return travelLifeDetailUrl;
            }
        }

        /**
         * Product type tile with only a name and picture; unlike the product groups, it carries no
         * id.
         */
        public static class ProductTypesBean {
            private String name;
            private String picture;

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }
        }

        /**
         * curDate, startDate and endDate stay Strings and are never parsed here. Deciding whether
         * the sale is running, or how long remains, means parsing all three in one format first.
         * status is an int code that reads 0 when absent.
         */
        public static class FlashSaleBean {
            private String curDate;
            private String endDate;
            private String startDate;
            private int status;
            private List<ApiDataBean.FlashSaleBean.IntegralProductsBean> integralProducts;

            public String getCurDate() {
                return curDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public int getStatus() {
                return status;
            }

            public List<ApiDataBean.FlashSaleBean.IntegralProductsBean> getIntegralProducts() {
                return integralProducts;
            }

            /**
             * Flash-sale item. stock and sales are ints that read 0 when missing, the same as a
             * real zero. price and originalPrice are both doubles, so price 59.0 against
             * originalPrice 99.0 gives 40.0 off directly.
             */
            public static class IntegralProductsBean {
                private boolean remindUser;
                private String id;
                private String detailUrl;
                private List<String> picture;
                private double price;
                private double originalPrice;
                private int stock;
                private int sales;

                public boolean isRemindUser() {
                    return remindUser;
                }

                /**
                 * Changes only this object in memory; nothing here sends the change anywhere, and
                 * the next decode brings back whatever the response holds.
                 */
                public void setRemindUser(boolean remindUser) {
                    this.remindUser = remindUser;
                }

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

                public double getOriginalPrice() {
                    return originalPrice;
                }

                public int getStock() {
                    return stock;
                }

                public int getSales() {
                    return sales;
                }
            }
        }

        /**
         * Product group. productTypeId, productTypeName and productTypePicture describe the group,
         * and list holds its items, which may be null.
         */
        public static class IntegralProductListBean {
            private String productTypeId;
            private String productTypePicture;
            private String productTypeName;
            private List<ApiDataBean.IntegralProductListBean.ListBean> list;

            public String getProductTypeId() {
                return productTypeId;
            }

            public String getProductTypePicture() {
                return productTypePicture;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public List<ApiDataBean.IntegralProductListBean.ListBean> getList() {
                return list;
            }

            /**
             * Product item like KjNewFirst's IntegralProductsBean.ListBean plus a tag list, yet
             * still a separate type; both picture and tag may be null or empty.
             */
            public static class ListBean {
                private List<String> picture;
                private String name;
                private double price;
                private double marketPrice;
                private List<String> tag;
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

                public List<String> getTag() {
                    return tag;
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
