/*
 * One row of the hotel order list. Because it is Serializable, a row can be written whole to a
 * Java object stream. Unlike the other order beans, its first five fields have setters, so a row
 * can be changed after it is read; the remaining fields are read-only. Status is split over three
 * int codes (status, backStatus and backOrderStatus), all 0 when absent.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Data of {@code GET orderHotels?pageSize=15}, inside BaseObjectModel or BaseListModel.
 */
public class HotelOrdersNewBean implements Serializable {
    private String picture;
    private String hresourceName;
    private String breakfast;
    private String appropriate;
    private double price;
    private String hotelName;
    private double totalPrice;
    private String acreage;
    private String roomCount;
    /**
     * Dates stay as text. Compare or format them only after parsing.
     */
    private String startDate;
    private String endDate;
    private int payWay;
    /**
     * Refund-side status codes next to status. Each keeps 0 when absent.
     */
    private int backStatus;
    private int backOrderStatus;
    private int status;
    private String phone;
    private String id;
    private String orderNumber;
    /**
     * Serialising a row needs the concrete list behind this field to be Serializable too, since
     * the List interface itself is not.
     */
    private List<String> labels;

    public String getPicture() {
        return picture;
    }

    /**
     * Setters exist only for picture, hresourceName, breakfast, appropriate and price. Calling one
     * changes the row in place for every holder of the same reference.
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getHresourceName() {
        return hresourceName;
    }

    public void setHresourceName(String hresourceName) {
        this.hresourceName = hresourceName;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getAppropriate() {
        return appropriate;
    }

    public void setAppropriate(String appropriate) {
        this.appropriate = appropriate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getHotelName() {
        return hotelName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getBackStatus() {
        return backStatus;
    }

    public int getBackOrderStatus() {
        return backOrderStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<String> getLabels() {
        return labels;
    }
}
