/*
 * Models a response whose payload joins a station's details with a transaction's prices and pay
 * way, with the code and message kept beside it as strings. All members are plain fields with
 * getters and setters, with no checks and no calculations, and any object never set stays null.
 */
package cn.pelvimex.kjyj.kjbeans;

public class StationLocus {
    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    /**
     * stationInfo and transaction can each be null on its own, so check each one after reading it
     * through its getter.
     */
    public static class ApiDataBean {

        private StationInfoBean stationInfo;
        private TransactionBean transaction;

        public StationInfoBean getStationInfo() {
            return stationInfo;
        }

        public void setStationInfo(StationInfoBean stationInfo) {
            this.stationInfo = stationInfo;
        }

        public TransactionBean getTransaction() {
            return transaction;
        }

        public void setTransaction(TransactionBean transaction) {
            this.transaction = transaction;
        }

        /**
         * couponPrice is an int here while the other prices are doubles, so a fractional coupon
         * such as 2.5 must be rounded before setCouponPrice will accept it.
         */
        public static class TransactionBean {

            /**
             * A string here, whereas PosthouseDetail's account keeps payWay as an int.
             */
            private String payWay;
            private double totalPrice;
            private int couponPrice;
            /**
             * Stored as given; with totalPrice 100.0 and couponPrice 20, nothing here forces
             * paymentPrice to 80.0.
             */
            private double paymentPrice;

            public String getPayWay() {
                return payWay;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(int couponPrice) {
                this.couponPrice = couponPrice;
            }

            public double getPaymentPrice() {
                return paymentPrice;
            }

            public void setPaymentPrice(double paymentPrice) {
                this.paymentPrice = paymentPrice;
            }
        }

        /**
         * Has the same five string fields as StationMsg's StationInfoBean but is a separate type,
         * so instances can't be passed between the two without copying each field.
         */
        public static class StationInfoBean {

            private String id;
            private String name;
            private String picture;
            private String dateTypeName;
            /**
             * One string; any list of pay ways it may hold is not split or parsed here.
             */
            private String supportPayWay;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDateTypeName() {
                return dateTypeName;
            }

            public void setDateTypeName(String dateTypeName) {
                this.dateTypeName = dateTypeName;
            }

            public String getSupportPayWay() {
                return supportPayWay;
            }

            public void setSupportPayWay(String supportPayWay) {
                this.supportPayWay = supportPayWay;
            }
        }
    }
}
