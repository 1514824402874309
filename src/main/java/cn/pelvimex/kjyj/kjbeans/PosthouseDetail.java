/*
 * Models a detail response: a code and message string plus a payload holding one order's station,
 * entertainment, date, price, payment and status values, with a nested account record. Every
 * member is a private field behind a getter and setter, with no validation and no derived values,
 * so prices are stored exactly as given and never computed from each other. Unset numeric fields
 * read as 0 and unset strings and objects as null, so a caller can't tell a missing number from a
 * real zero.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * 驿站详情
 */

public class PosthouseDetail {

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
     * Static nested payload type, so it can be created without an instance of the outer class.
     */
    public static class ApiDataBean {

        /**
         * Whole-number field; unlike the price fields below it cannot hold fractions.
         */
        private int amount;
        /**
         * dateFormat and date are separate strings; nothing here parses either one or ties one to
         * the other.
         */
        private String dateFormat;
        private String entertainmentCover;
        /**
         * The four price fields are doubles, so sums of them can show binary rounding, as 0.1 +
         * 0.2 gives 0.30000000000000004. No arithmetic links them here: with totalPrice 100.0 and
         * couponPrice 20.0, paymentPrice is still whatever value was set, not a computed 80.0.
         */
        private double totalPrice;
        private String stationName;
        private double paymentPrice;
        private double couponPrice;
        private String date;
        private double price;
        /**
         * Kept as text, not a date type, so sorting or comparing it depends on its string form.
         */
        private String createDate;
        /**
         * statusName, typeName and dateTypeName are display strings kept apart from the int codes;
         * no mapping between names and codes lives in this class.
         */
        private String statusName;
        private String stationAddress;
        private String orderId;
        private String orderSn;
        /**
         * payType, type and paymentStatus are int codes with no range check, and an absent value
         * reads as 0.
         */
        private int payType;
        private int type;
        private String typeName;
        private int paymentStatus;
        private String dateTypeName;
        private String entertainmentName;

        /**
         * Null until set; read it through the getter and check for null before touching its
         * fields.
         */
        private AccountBean account;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getEntertainmentCover() {
            return entertainmentCover;
        }

        public void setEntertainmentCover(String entertainmentCover) {
            this.entertainmentCover = entertainmentCover;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public double getPaymentPrice() {
            return paymentPrice;
        }

        public void setPaymentPrice(double paymentPrice) {
            this.paymentPrice = paymentPrice;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStationAddress() {
            return stationAddress;
        }

        public void setStationAddress(String stationAddress) {
            this.stationAddress = stationAddress;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(int paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getDateTypeName() {
            return dateTypeName;
        }

        public void setDateTypeName(String dateTypeName) {
            this.dateTypeName = dateTypeName;
        }

        public String getEntertainmentName() {
            return entertainmentName;
        }

        public void setEntertainmentName(String entertainmentName) {
            this.entertainmentName = entertainmentName;
        }

        /**
         * Static nested account record, also a plain holder of fields with getters and setters.
         */
        public static class AccountBean {

            /**
             * jiaFenAccountType and jiaFenAccountName are plain strings, and nothing here checks
             * them against payWay or each other.
             */
            private String jiaFenAccountType;
            /**
             * noDisScoreCan and disScoreCan are doubles kept side by side. No sum of them, and no
             * comparison with balance, is done here.
             */
            private double noDisScoreCan;
            private String projectId;
            private String jiaFenAccountName;
            private double disScoreCan;
            /**
             * contractAccountId and projectId are plain string ids with no format or null check.
             */
            private String contractAccountId;
            private double balance;
            /**
             * An int here, while the transaction types in StationLocus and StationMsg keep payWay
             * as a String, so a value can't move between them without converting it.
             */
            private int payWay;

            public double getDisScoreCan() {
                return disScoreCan;
            }

            public void setDisScoreCan(double disScoreCan) {
                this.disScoreCan = disScoreCan;
            }

            public double getNoDisScoreCan() {
                return noDisScoreCan;
            }

            public void setNoDisScoreCan(double noDisScoreCan) {
                this.noDisScoreCan = noDisScoreCan;
            }

            public String getJiaFenAccountType() {
                return jiaFenAccountType;
            }

            public void setJiaFenAccountType(String jiaFenAccountType) {
                this.jiaFenAccountType = jiaFenAccountType;
            }

            public int getPayWay() {
                return payWay;
            }

            public void setPayWay(int payWay) {
                this.payWay = payWay;
            }

            public String getJiaFenAccountName() {
                return jiaFenAccountName;
            }

            public void setJiaFenAccountName(String jiaFenAccountName) {
                this.jiaFenAccountName = jiaFenAccountName;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public String getContractAccountId() {
                return contractAccountId;
            }

            public void setContractAccountId(String contractAccountId) {
                this.contractAccountId = contractAccountId;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }
        }
    }
}
