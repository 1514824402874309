/*
 * Carries search conditions as public strings, including coordinates, dates and price bounds, with
 * no parsing or validation of their contents.
 */
package cn.pelvimex.kjyj.beans;

public class HotelQueryBean {

    public String lat;      //纬度
    public String lng;     //经度
    public String address;     //地址
    public String keyword;     //关键字搜索
    public String startDate;     //开始日期
    public String endDate;     //结束日期
    public String minPrice;
    public String maxPrice;
    public String personNum;
    public String hresourceType;

}
