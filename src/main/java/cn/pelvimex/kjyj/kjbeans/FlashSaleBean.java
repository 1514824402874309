/*
 * Models flash-sale sessions: each ApiDataBean is one session with start and end strings, an int
 * status and its integral products. The remind flag on a product can be changed in place with
 * setRemindUser; everything else is read-only once filled.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET flashSaleList} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class FlashSaleBean {
    private String api_code;
    private String api_message;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        private String startDate;
        private String endDate;
        private int status;
        /**
         * Null when the session lists no products, so iterate only after a null check.
         */
        private List<ApiDataBean.IntegralProductsBean> integralProducts;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getStatus() {
            return status;
        }

        public List<ApiDataBean.IntegralProductsBean> getIntegralProducts() {
            return integralProducts;
        }

        /**
         * Serializable on its own while the enclosing session is not, so a single product can be
         * serialized apart from its session.
         */
        public static class IntegralProductsBean implements Serializable {
            /**
             * The only mutable field. setRemindUser changes it on this instance, so anything
             * holding the same object sees the new value on its next isRemindUser call without a
             * new request.
             */
            private boolean remindUser;
            private String id;
            private String detailUrl;
            private String flashSaleProductId;
            /**
             * A list of picture strings that may be null or empty, so taking the first element
             * needs both checks.
             */
            private List<String> picture;
            private String name;
            /**
             * price and originalPrice are separate doubles; nothing here checks that one is below
             * the other.
             */
            private double price;
            private double originalPrice;
            /**
             * stock and sales are plain ints defaulting to 0, so zero stock and missing stock look
             * the same.
             */
            private int stock;
            private int sales;

            public boolean isRemindUser() {
                return remindUser;
            }

            public void setRemindUser(boolean remindUser) {
                this.remindUser = remindUser;
            }

            public String getId() {
                return id;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getFlashSaleProductId() {
                return flashSaleProductId;
            }

            public List<String> getPicture() {
                return picture;
            }

            public String getName() {
                return name;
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
}
