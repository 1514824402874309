/*
 * Read-only detail of one hotel order: room and business names, dates, contact, a traveller list
 * and several money amounts. There are no setters, so values arrive only through reflective
 * filling, and the getters return them unchanged. The price fields are separate doubles, and this
 * class does no arithmetic between them, so any relation such as total minus coupon comes from the
 * server, not from here.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET orderHotel/{orderId}}, inside BaseObjectModel or BaseListModel.
 */
public class HotelOrderNewBean {
    /**
     * Pay way as an int code. It reads 0 when absent.
     */
    private int payWay;
    private String picture;
    private String businessName;
    private String hresourceName;
    private double totalPrice;
    private double couponPrice;
    private double paymentPrice;
    private double cardFreePrice;
    private String remark;
    private String cardNameDesc;
    private double price;
    /**
     * Room count, breakfast and appropriate are text, not numbers. Parse roomCount before counting
     * with it.
     */
    private String roomCount;
    private String orderNumber;
    private String createDate;
    private String startDate;
    private String endDate;
    private String contact;
    /**
     * Null when the reply has no traveller list. Iterate only after a null check.
     */
    private List<OrderTouristsBean> orderTourists;
    private double discountPrice;
    private String breakfast;
    private String appropriate;

    public int getPayWay() {
        return payWay;
    }

    public String getPicture() {
        return picture;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getHresourceName() {
        return hresourceName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public double getCardFreePrice() {
        return cardFreePrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getCardNameDesc() {
        return cardNameDesc;
    }

    public double getPrice() {
        return price;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getContact() {
        return contact;
    }

    public List<OrderTouristsBean> getOrderTourists() {
        return orderTourists;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getAppropriate() {
        return appropriate;
    }

    public static class OrderTouristsBean {
        private String userName;
        private String IDCard;

        public String getUserName() {
            return userName;
        }

        public String getIDCard() {
            return IDCard;
        }
    }
}
