/*
 * Holds one row of the goods order list as raw response values. Dates and the id stay strings,
 * status and payWay stay integer codes, and nothing is parsed or checked here.
 */
package cn.pelvimex.kjyj.ui.profile.order.goodsorder;

/**
 * Data of {@code GET orderProduct?pageSize=15}, inside BaseObjectModel or BaseListModel.
 */
public class GoodsOrdersBean {
    private String createDate;
    private String productPicture;
    private String productName;
    private int payWay;
    private double productPrice;
    private double paymentPrice;
    /**
     * A String here, unlike the int number in GoodsOrderDetail.OrderDetailBean, so compare or
     * parse it as text.
     */
    private String number;
    private int status;
    private String id;

    public String getCreateDate() {
        return createDate;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public String getProductName() {
        return productName;
    }

    public int getPayWay() {
        return payWay;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }
}
