/*
 * One record row: string ids, date and comment, an int type and a double amount.
 */
package cn.pelvimex.kjyj.beans;

public class JScoreRecordsBean {

    public String id;     //id
    public String order_id;   //订单号
    public String create_date;
    public String comment;
    public int deal_type;    //嘉分类型
    public double price;    //使用的金额
}
