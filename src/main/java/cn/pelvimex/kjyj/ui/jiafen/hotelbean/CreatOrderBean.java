/*
 * Plain holder with getters only and no setters, so its fields are filled by whatever deserialises
 * the response into them.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotelbean;

/**
 * Created hotel order as the older ui.jiafen screens read it (inside BaseObjectModel): order id,
 * price, pay way and the Alipay and WeChat Pay strings.
 */
public class CreatOrderBean {
    private String orderId;
    private double price;
    private int payWay;
    private String alipay;
    /**
     * wechatPay is a public String read directly; the nested class of the same name lists the
     * WeChat Pay request parts as separate strings.
     */
    public String wechatPay;

    public String getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getAlipay() {
        return alipay;
    }

    public static class wechatPay {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
