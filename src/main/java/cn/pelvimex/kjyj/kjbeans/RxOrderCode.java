/*
 * Holds one order id string, set by the constructor and replaceable through the setter; a null id
 * is stored unchanged.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * 携带订单id的通知
 */

public class RxOrderCode {
    private String orderCodeId;

    public RxOrderCode(String orderCodeId) {
        this.orderCodeId = orderCodeId;
    }

    public String getOrderCodeId() {
        return orderCodeId;
    }

    public void setOrderCodeId(String orderCodeId) {
        this.orderCodeId = orderCodeId;
    }

}
