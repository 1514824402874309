/*
 * Pairs latitude and longitude doubles with address and city strings.
 */
package cn.pelvimex.kjyj.beans;

public class LocationAddress {
    public double latitude;     //纬度
    public double longitude;     //经度
    public String address;
    public String city;
}
