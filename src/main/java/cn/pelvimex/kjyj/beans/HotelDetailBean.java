/*
 * Describes one hotel: its location, price, rating, pictures, notes and collected flag. It is
 * Serializable so the whole object graph can be passed as one value. The nested FacilitiesBean and
 * MallBusinessHotelNotesBean are static and Serializable, so they serialize along with it.
 * HouseDetail is an inner, non-static class, so each instance is bound to an enclosing
 * HotelDetailBean; no field of this class refers to it.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Data of {@code GET mallBusinessHotel/banner}, {@code GET mallBusinessHotel/{hotelId}},
 * {@code GET mallBusinessHotel/{hotelId}/hresource}, inside BaseObjectModel or BaseListModel.
 */
public class HotelDetailBean implements Serializable {
    private boolean collect;
    private String address;
    /**
     * Coordinates are primitive doubles, so unset values read as 0.0, 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private String name;
    private double price;
    private String logo;
    private double comprehensive;
    private String id;
    private String introductionH5;
    private List<MallBusinessHotelNotesBean> mallBusinessHotelNotes;
    private List<String> pictures;
    /**
     * commentNum is a String here, while HotelInfoBean stores it as a double; parse it before
     * doing any arithmetic.
     */
    private String commentNum;
    private String introduction;

    public boolean isCollect() {
        return collect;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getLogo() {
        return logo;
    }

    public double getComprehensive() {
        return comprehensive;
    }

    public String getId() {
        return id;
    }

    public String getIntroductionH5() {
        return introductionH5;
    }

    public List<MallBusinessHotelNotesBean> getMallBusinessHotelNotes() {
        return mallBusinessHotelNotes;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Because HouseDetail is non-static, creating one needs an outer instance. Serializing a
     * HouseDetail also serializes the HotelDetailBean it belongs to.
     */
    public class HouseDetail implements Serializable {
        private String id;
        private String picture;
        private boolean preferential;
        private String name;
        private String roomTypeName;
        private String acreage;
        private double price;
        /**
         * appropriateNum is an int here but a String in HotelDetailDjBean's room bean.
         */
        private int appropriateNum;
        private List<FacilitiesBean> facilities;

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public boolean isPreferential() {
            return preferential;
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

        public double getPrice() {
            return price;
        }

        public int getAppropriateNum() {
            return appropriateNum;
        }

        public List<FacilitiesBean> getFacilities() {
            return facilities;
        }
    }

    public static class FacilitiesBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class MallBusinessHotelNotesBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
