/*
 * Holds one row of the station order list as raw response values. The price and phone stay
 * strings, payType and refundStatus stay integer codes, and nothing is parsed here.
 */
package cn.pelvimex.kjyj.ui.profile.order.posthouseorder;

/**
 * Data of {@code GET stationOrder/list?pageSize=15}, inside BaseObjectModel or BaseListModel.
 */
public class PosthouseOrdersBean {
    private String stationName;
    private String entertainmentCover;
    private String entertainmentName;
    private String dateTypeName;
    private int payType;
    /**
     * A String here, while the goods and sojourn list beans keep paymentPrice as a double, so
     * shared price code cannot treat them alike.
     */
    private String paymentPrice;
    /**
     * An int code that reads as 0 when the response omits it, since Java gives int fields a
     * default of 0.
     */
    private int refundStatus;
    private String businessPhone;
    private String orderId;

    public String getStationName() {
        return stationName;
    }

    public String getEntertainmentCover() {
        return entertainmentCover;
    }

    public String getEntertainmentName() {
        return entertainmentName;
    }

    public String getDateTypeName() {
        return dateTypeName;
    }

    public int getPayType() {
        return payType;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getOrderId() {
        return orderId;
    }
}
