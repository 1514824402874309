/*
 * Payment info with a price and two payment strings, plus an inner wechatPay type listing six
 * string parameters; both types have a readable toString.
 */
package cn.pelvimex.kjyj.beans;

/**
 * 支付所需信息
 */
public class PayInfor {
    public double price;
    public String alipay;
    public String wechatPay;

    @Override
    public String toString() {
        // Concatenation prints null for unset strings and prints price in Java's default double
        // format, such as 12.0.
        return "PayInfor{" +
                "alipay='" + alipay + '\'' +
                ", price=" + price +
                ", wechatPay='" + wechatPay + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so its instances need an enclosing PayInfor.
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
