/*
 * Public fields filled by deserialization; price is a double, so a missing value reads as 0.0.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET coupon?pageSize=15}, inside BaseObjectModel or BaseListModel.
 */
public class Coupon {
    public String name;
    public String startDate;
    public String endDate;
    public String couponDesc;
    public double price;
    public String id;
}
