/*
 * Holds one row of the sojourn order list as raw response values. The order id and amount stay
 * strings, status and payWay stay integer codes, and paymentPrice is a double.
 */
package cn.pelvimex.kjyj.ui.profile.order.sojournorder;

/**
 * Data of {@code GET mallTravelLifeOrder/list?pageSize=15}, inside BaseObjectModel or
 * BaseListModel.
 */
public class SojournOrdersBean {
    private String createDate;
    private String cover;
    private String travelLifeName;
    private String travelLifeProductName;
    private int payWay;
    /**
     * The only id field in this bean, so anything that opens an order from a row must use this
     * value.
     */
    private String travelLifeOrderId;
    private double paymentPrice;
    /**
     * A String, unlike the numeric paymentPrice, so parse it before doing any arithmetic.
     */
    private String amount;
    private int status;

    public String getCreateDate() {
        return createDate;
    }

    public String getCover() {
        return cover;
    }

    public String getTravelLifeName() {
        return travelLifeName;
    }

    public String getTravelLifeProductName() {
        return travelLifeProductName;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getTravelLifeOrderId() {
        return travelLifeOrderId;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }
}
