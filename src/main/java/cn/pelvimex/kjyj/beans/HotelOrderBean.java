/*
 * The outer class holds no fields. Its nested coupon type carries price, name, validity dates and
 * a checked flag, all in public mutable fields.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET orderHotel/{orderId}}, inside BaseObjectModel or BaseListModel.
 */
public class HotelOrderBean {

    public static class mallCoupon {
        public double price;
        public String name;
        public boolean isChecked;
        public String startDate;
        public String endDate;
    }
}
