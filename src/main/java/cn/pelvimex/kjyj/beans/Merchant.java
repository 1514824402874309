/*
 * Flat public record for a merchant or room listing, mixing identity, location, pricing, rating
 * and comment counts with one selection flag. It has no methods, so every field is read and
 * written directly.
 */
package cn.pelvimex.kjyj.beans;

public class Merchant {
    public int appropriateNum;            //适合住的人数
    public String updateDate;            //更新时间
    public int type;                     //类型 ,0=旅店餐,1=商城
    /**
     * Stored as a double, though every value in its note is a whole multiple of 5.
     */
    public double grade;                 //评分，显示星级 0,5,10,15,20,25,30,35,40,45,50
    public String phone;                 //电话号码
    public String funType;
    public double deposit;
    public String id;                    //id
    /**
     * Measured from the search coordinate, per its unit note, so the same merchant carries a
     * different value for each search point.
     */
    public double distance;              //距离  ,单位：米，商户与当前搜索坐标相距距离
    public String createDate;            //创建时间
    public String area;             //地址
    public double lat;                   //纬度
    public String introduction;             //介绍
    public String contact;               //联系方式
    public boolean breakfast;  //是否含早餐
    public String logo;                  //商户logo
    public double lng;                   //经度
    /**
     * Availability flag; the false default means a new Merchant counts as unavailable until this
     * is set.
     */
    public boolean status;               //true可用false不可用
    public String couponTitle;
    public String manager;               //管理者手机号
    public String address;                 //地址
    public double expenditure;
    public double comprehensive;         //综合评价
    public String acreage;               //面积
    public double price;                 //价格
    public String name;                  //名字
    public String cover;                 //房间图片
    public String picture;
    public String introductionH5;
    public int totalComment;           //总评论数

    /**
     * Kept separate from totalComment; nothing here links the two counts.
     */
    public int commentNum;
    public String roomName;
    /**
     * Starts false on every new instance, and nothing in this class sets it.
     */
    public boolean isChecked;
}
