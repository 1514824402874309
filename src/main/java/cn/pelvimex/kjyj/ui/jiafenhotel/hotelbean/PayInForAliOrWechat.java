/*
 * Holds the payment options and price used when paying by Alipay or WeChat Pay, as public fields
 * with plain getters and setters.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean;

public class PayInForAliOrWechat {

    public String alipay;
    public double price;
    public String wechatPay;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(String wechatPay) {
        this.wechatPay = wechatPay;
    }
}
