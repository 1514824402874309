/*
 * Detail of one activity order, read-only: status codes, the total, activity name and prices, head
 * counts, contact details, dates, and a tourist list of UsualUser.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET activityOrder/{activityOrderId}/detail}, inside BaseObjectModel or
 * BaseListModel.
 */
public class PlayOrderBean {
    /**
     * The three status codes are Integer, not int, so each is null when absent. Unboxing a null
     * into an int throws NullPointerException, so check first.
     */
    private Integer paymentStatus;
    private Integer orderStatus;
    private Integer refundStatus;
    private double totalPrice;
    private String activityOrderNo;
    private String createDate;
    private String cover;
    private String activityName;
    /**
     * Prices and counts other than totalPrice are text. Parse them first; for example, adultNum
     * "2" times activityPrice "99.5" gives 199.0.
     */
    private String activityPrice;
    private String adultNum;
    private String activityChildPrice;
    private String childNum;
    private String contact;
    private String phone;
    private String status;
    private String startDate;
    private String endDate;
    /**
     * Null when no tourists are sent. Check before iterating.
     */
    private List<UsualUser> tourists;
    private String businessPhone;
    private String activityOrderId;

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getActivityOrderNo() {
        return activityOrderNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCover() {
        return cover;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getAdultNum() {
        return adultNum;
    }

    public String getActivityChildPrice() {
        return activityChildPrice;
    }

    public String getChildNum() {
        return childNum;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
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

    public List<UsualUser> getTourists() {
        return tourists;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getActivityOrderId() {
        return activityOrderId;
    }
}
