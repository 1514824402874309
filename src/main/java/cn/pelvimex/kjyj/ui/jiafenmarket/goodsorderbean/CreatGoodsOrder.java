/*
 * Holds the response of an order-creation request: a code string, a message string, and an
 * ApiDataBean with the order id, price, pay-way number, account fields and two payment strings.
 * Its only behaviour is plain getters and setters, and nothing is validated or derived.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.goodsorderbean;

/**
 * Describe 创建订单返回的bean
 */

public class CreatGoodsOrder {

    /**
     * Each field stays null until its setter runs or a deserializer fills it, so callers must
     * check api_data before reading the order.
     */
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
     * Static nested, so it can be created on its own without an enclosing CreatGoodsOrder.
     */
    public static class ApiDataBean {
        /**
         * alipay and wechatPay are public and also have accessors, so they can be read or written
         * either way; both hold payment data as raw strings.
         */
        public String alipay;

        private String jiaFenAccountType;
        public String wechatPay;

        private String contractAccountId;
        /**
         * Price is a double, so amounts carry binary floating-point rounding; payWay stays 0 until
         * set.
         */
        private double price;


        private int payWay;
        private String orderId;

        public String getWechatPay() {
            return wechatPay;
        }


        public void setWechatPay(String wechatPay) {
            this.wechatPay = wechatPay;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }


        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getContractAccountId() {
            return contractAccountId;
        }

        public void setContractAccountId(String contractAccountId) {
            this.contractAccountId = contractAccountId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getJiaFenAccountType() {
            return jiaFenAccountType;
        }

        public void setJiaFenAccountType(String jiaFenAccountType) {
            this.jiaFenAccountType = jiaFenAccountType;
        }



        /**
         * Not static, so each instance needs an enclosing ApiDataBean. It shares its name with the
         * wechatPay String field but is a separate type, and its toString lists all six fields in
         * declaration order.
         */
        public class wechatPay {
            public String appid;
            public String noncestr;
            public String partnerid;
            public String prepayid;
            public String sign;
            public String timestamp;

            @Override
            public String toString() {
                return "wechatPay{" +
                        "appid='" + appid + '\'' +
                        ", noncestr='" + noncestr + '\'' +
                        ", partnerid='" + partnerid + '\'' +
                        ", prepayid='" + prepayid + '\'' +
                        ", sign='" + sign + '\'' +
                        ", timestamp='" + timestamp + '\'' +
                        '}';
            }
        }
    }
}
