/*
 * Mutable holder for one special-price room: hotel id and name, room resource id and name, a
 * picture string and two prices. Each private field has a plain getter and setter with no checks,
 * so null strings and any double value pass through unchanged.
 */
package cn.pelvimex.kjyj.beans;

/**
 * 特价房
 */

public class SpecialRoomsBean {

    /**
     * Room resource id, stored beside hotelId. The specialPriceRoom class in SearchIndexBean keeps
     * the same pair in fields named hotelId and hresourceId.
     */
    private String hotelHresourceId;
    /**
     * An unset price reads as 0.0, so a missing price looks the same as a zero price.
     */
    private double counterPrice;
    private String hotelId;
    private String hotelName;
    private double preferentialPrice;
    private String picture;
    private String hresourceName;


    public String getHotelHresourceId() {
        return hotelHresourceId;
    }

    public void setHotelHresourceId(String hotelHresourceId) {
        this.hotelHresourceId = hotelHresourceId;
    }

    public double getCounterPrice() {
        return counterPrice;
    }

    public void setCounterPrice(double counterPrice) {
        this.counterPrice = counterPrice;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getHresourceName() {
        return hresourceName;
    }

    public void setHresourceName(String hresourceName) {
        this.hresourceName = hresourceName;
    }
}
