package cn.pelvimex.kjyj.beans;

/**
 * One hotel order in a list.
 */
public class HotelOrdersBean {

    public String endDate;     //结束日期
    public String startDate;     //开始日期
    public int status;
    public String orderNumber;     //订单号
    public String id;     //订单ID
    public String phone;     //房间预留手机号
    public String roomName;     //房间名字
    public int appropriateNum;     //适住人数
    public String picture;     //图片
    public String hresourceName;   //房间名称
    public String acreage;     //面积 , 单位:平方米
    public String indoorDesc;     //室内设施
    public double hresourcePrice;    //进货价
    public double totalPrice;     //总价格
    public String name;     //酒店名字
    /**
     * Uses a different code scale from backOrderStatus's peers in the refund beans, where 1 to 4
     * run from applied to failed.
     */
    public int backStatus;     //退货状态 -1:无退货 ，0：退货中，1：退货成功，2，退货失败
    public int backOrderStatus;     //退货状态
}
