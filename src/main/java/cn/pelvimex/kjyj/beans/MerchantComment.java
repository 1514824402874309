/*
 * One comment entry: time, avatar, nickname, text, id and an int number.
 */
package cn.pelvimex.kjyj.beans;

public class MerchantComment {
    public String createDate;    //评论时间
    public String picture;   //用户头像
    public String name;    //用户昵称
    public String comment;     //用户评论
    public String id;
    public int number;

}
