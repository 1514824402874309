package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Refund record for a hotel order. It reuses the progress step type nested in OrderRefundProgress.
 */
public class HotelOrderRefundProgress {

    public String updateDate;     //更新时间
    /**
     * Adds -1 for cancelled, which the plain mall refund status in OrderRefundProgress does not
     * list.
     */
    public int status;     //1.申请退货 2.退货中 3.退货成功 4.退货失败 , -1 取消
    public String id;     //ID
    public double score;     //嘉分
    public String createDate;     //创建时间
    public double price;     //余额
    public String backNum;     //退货编号
    public String orderId;     //订单ID
    public List<OrderRefundProgress.MallOrderBackProgresses> mallOrderBackProgresses;
}
