/*
 * Value holder for a place a coupon applies to; both fields are set once by the constructor, never
 * changed afterwards, and either argument may be null.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * A station or hotel where a coupon can be used: name and address.
 */
public class YizhanOrHotel {
    private String name;
    private String address;

    public YizhanOrHotel(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
