/*
 * One row of the activity order list, read-only, with dates, prices, status codes and ids.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET activityOrders?pageSize=15}, inside BaseObjectModel or BaseListModel.
 */
public class PlayOrdersBean {
    private String createDate;
    private String cover;
    private String activityName;
    private double paymentPrice;
    private String activityDate;
    /**
     * The refund, payment and order statuses are Integer and may be null. payWay is a plain int
     * that reads 0 when absent.
     */
    private Integer refundStasus;
    private int payWay;
    private String activityOrderId;
    private String businessPhone;
    private Integer paymentStatus;
    private Integer orderStatus;
    private String activityOrderNo;
    private String status;
    private String startDate;
    private String endDate;
    /**
     * totalPrice is text here while paymentPrice is a double, the reverse of PlayOrderBean's
     * double total. Parse before comparing the two.
     */
    private String totalPrice;

    public String getCreateDate() {
        return createDate;
    }

    public String getCover() {
        return cover;
    }

    public String getActivityName() {
        return activityName;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public Integer getRefundStasus() {
        return refundStasus;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getActivityOrderId() {
        return activityOrderId;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getActivityOrderNo() {
        return activityOrderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
