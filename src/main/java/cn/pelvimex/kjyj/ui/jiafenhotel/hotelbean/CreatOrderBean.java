/*
 * Same fields as the ui.jiafen CreatOrderBean, read through getters, with wechatPay kept as a
 * public String field.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean;

/**
 * Data of {@code POST orderHotel}, {@code POST orderHotel/{orderId}}, {@code POST v3/orderHotel},
 * inside BaseObjectModel or BaseListModel.
 */
public class CreatOrderBean {
    private String alipay;
    private String orderId;
    private double price;
    public String wechatPay;
    private int payWay;

    public String getAlipay() {
        return alipay;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public int getPayWay() {
        return payWay;
    }

    /**
     * Lists the WeChat Pay request parts as strings; the field of the same name above holds a
     * String and is separate from this type.
     */
    public static class wechatPay {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
