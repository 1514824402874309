/*
 * Order summary that combines coupons, an OrderFun entry, purchased mall coupons, score use and
 * payment totals.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

public class MerchantOrder {
    public String name;
    public String id;                //订单id
    /**
     * Reuses MerchantCoupon, so these entries can be parcelled as they are.
     */
    public List<MerchantCoupon> orderFunCoupon;   //优惠信息;
    public OrderFun orderFun;
    public List<Coupon> mallCoupon;      //购买优惠券
    public int score;               //所用嘉分
    public double price;                   //订单所需支付的总金额
    public int status;                 //订单状态
    public int merchantType;          //商家类型 1.餐馆,2.住宿
    public String orderNumber;          //订单编号
    /**
     * Defaults to false, which per its note means score cannot be used until the value is set.
     */
    public boolean flag;                    //false是不可以使用嘉分

    /**
     * Non-static inner class, so a standalone instance needs an enclosing MerchantOrder.
     */
    public class OrderFun {
        public String updateDate;
        public String createDate;
        public String phone;
        public int status;             //条目状态
        public String funId;             //餐馆id
        public int merchantType;        //餐馆类型
        public String orderNumber;            //订单编号
        public String id;                 //条目id
        public String name;                    //餐馆名称
        public String accountMallId;
    }
}
