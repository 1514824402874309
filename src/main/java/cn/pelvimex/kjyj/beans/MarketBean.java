/*
 * Reply for the points market grouped by product type. api_data is one object holding a list of
 * product types and a list of groups; each group names a type and carries its products. Data runs
 * from the reply to api_data, then integralProductList, then integralProduct, so a reader must
 * null-check at each level. Every class is read-only with no setters. ProductTypesBean has no
 * fields, so its list tells only how many types arrived.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET integral/allIntegralProduct/v1} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class MarketBean {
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

    /**
     * Unlike the list replies, api_data here is a single object, not a list.
     */
    public static class ApiDataBean {
        private List<ApiDataBean.ProductTypesBean> productTypes;
        private List<ApiDataBean.IntegralProductListBean> integralProductList;

        public List<ApiDataBean.ProductTypesBean> getProductTypes() {
            return productTypes;
        }

        public List<ApiDataBean.IntegralProductListBean> getIntegralProductList() {
            return integralProductList;
        }

        /**
         * No fields, so each element carries nothing but its position in the list.
         */
        public static class ProductTypesBean {
        }

        public static class IntegralProductListBean {
            private List<ApiDataBean.IntegralProductListBean.IntegralProductBean> integralProduct;
            private String productTypeName;
            /**
             * The group number is text, not an int.
             */
            private String number;
            private String productTypeId;

            public List<ApiDataBean.IntegralProductListBean.IntegralProductBean> getIntegralProduct() {
                return integralProduct;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public String getNumber() {
                return number;
            }

            public String getProductTypeId() {
                return productTypeId;
            }

            public static class IntegralProductBean {
                private List<String> picture;
                private double price;
                /**
                 * Stock and sales are ints here, while InterFirstPage sends sales as text.
                 */
                private int stock;
                private int sales;
                private String name;
                private String id;
                private String detailUrl;
                /**
                 * Status is text, not a numeric code. Compare it as a string.
                 */
                private String status;
                private boolean topStatus;

                public List<String> getPicture() {
                    return picture;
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

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }

                public String getDetailUrl() {
                    return detailUrl;
                }

                public String getStatus() {
                    return status;
                }

                public boolean isTopStatus() {
                    return topStatus;
                }
            }
        }
    }
}
