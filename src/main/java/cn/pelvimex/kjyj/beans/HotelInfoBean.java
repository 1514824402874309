/*
 * Summarizes one hotel for a list: its position, price, preferential price, rating, comment count,
 * distance and room facts. It is Serializable so an item can be passed on whole. The first ten
 * fields have getters and setters; the last six are read-only. No serialVersionUID is declared, so
 * any field change alters the computed id and breaks previously serialized copies.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;

/**
 * Data of {@code GET mallBusinessHotels}, inside BaseObjectModel or BaseListModel.
 */
public class HotelInfoBean implements Serializable {
    private String address;
    private double lat;
    private double lng;
    private String name;
    private double price;
    private String logo;
    private double comprehensive;
    private String id;
    private String introductionH5;
    /**
     * An int flag, not a boolean, read through getIsPreferential; its values are not defined in
     * this class.
     */
    private int isPreferential;
    /**
     * A separate price from price; both are doubles that read 0.0 when unset.
     */
    private double preferentialPrice;
    /**
     * commentNum is a double here but a String in HotelDetailBean.
     */
    private double commentNum;
    private double distance;
    private String indoorDesc;
    private String acreage;
    /**
     * An int here, while HotelDetailDjBean's room bean keeps appropriateNum as a String.
     */
    private int appropriateNum;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getComprehensive() {
        return comprehensive;
    }

    public void setComprehensive(double comprehensive) {
        this.comprehensive = comprehensive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroductionH5() {
        return introductionH5;
    }

    public void setIntroductionH5(String introductionH5) {
        this.introductionH5 = introductionH5;
    }

    public int getIsPreferential() {
        return isPreferential;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public double getCommentNum() {
        return commentNum;
    }

    public double getDistance() {
        return distance;
    }

    public String getIndoorDesc() {
        return indoorDesc;
    }

    public String getAcreage() {
        return acreage;
    }

    public int getAppropriateNum() {
        return appropriateNum;
    }
}
