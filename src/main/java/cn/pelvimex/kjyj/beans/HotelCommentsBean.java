package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Comment item for a hotel. It carries both a picture list and single picture fields; which of
 * them is filled depends on the response.
 */
public class HotelCommentsBean {

    public String name;      //昵称
    public String id;    //评论ID
    public String createDate;     //发布时间
    public List<String> pictures; //图片
    public String comment;    //评论
    /**
     * Has no label of its own; it sits beside createDate as the time of the last change.
     */
    public String updateDate;
    public String picture;  //图片
    public String userPicture;  //图片
}
