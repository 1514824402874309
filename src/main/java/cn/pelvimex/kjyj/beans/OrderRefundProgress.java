package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Refund detail with its ordered progress steps.
 */
public class OrderRefundProgress {

    public MallOrderBack mallOrderBack;     //退货订单详情
    public List<MallOrderBackProgresses> mallOrderBackProgresses;    //退货订单流程

    /**
     * Inner non-static class, so it is tied to an OrderRefundProgress instance.
     */
    public class MallOrderBackProgresses {
        public String backId;      // 退货申请ID
        public String updateDate;
        public String createDate;
        public String content;       //进度说明
        public String id;           //此条进度流程ID
        public int status;       //1.申请退货 2.退货中 3.退货成功 4.退货失败
        public String backNum;      //退货编号
        public String handle;
    }

    public class MallOrderBack {
        public double price;   //退货金额
        public String id;          //退货申请ID
        public String createDate;
        public String updateDate;
        public int status;         //1.申请退货 2.退货中 3.退货成功 4.退货失败
        public String backNum;  //退货编号
        public double score;     //退货嘉分数
        public String orderId;     //退货订单ID
    }
}
