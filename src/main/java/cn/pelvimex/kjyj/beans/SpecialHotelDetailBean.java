/*
 * Holds the detail of one room type: a double price, a string counterPrice, int counts, and image,
 * label and facility lists. It implements Serializable, so a whole instance can go through Java
 * serialization. That works only if every reachable object is serializable too, which is why
 * FacilitiesBean also implements it.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Data of {@code GET mallBusinessHotel/{hotelId}/hresource/{hresourceId}}, inside BaseObjectModel
 * or BaseListModel.
 */
public class SpecialHotelDetailBean implements Serializable {
    private String id;
    private double price;
    private String name;
    private String roomTypeName;
    private String acreage;
    private int appropriateNum;
    /**
     * floor is an int here, while SpecialHotelAllroom keeps floor as a string, so comparing the
     * two needs a conversion.
     */
    private int floor;
    private List<String> imageArr;
    /**
     * counterPrice is a string while price is a double, so a comparison such as 88.0 against "128"
     * needs parsing.
     */
    private String counterPrice;
    private String bedNum;
    private List<FacilitiesBean> facilities;
    private List<String> labelArr;

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getAcreage() {
        return acreage;
    }

    public int getAppropriateNum() {
        return appropriateNum;
    }

    public int getFloor() {
        return floor;
    }

    public List<String> getImageArr() {
        return imageArr;
    }

    public String getCounterPrice() {
        return counterPrice;
    }

    public String getBedNum() {
        return bedNum;
    }

    public List<FacilitiesBean> getFacilities() {
        return facilities;
    }

    public List<String> getLabelArr() {
        return labelArr;
    }

    /**
     * Must stay Serializable. If it stopped, serializing a detail whose facilities list is
     * non-empty would throw NotSerializableException.
     */
    public static class FacilitiesBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
