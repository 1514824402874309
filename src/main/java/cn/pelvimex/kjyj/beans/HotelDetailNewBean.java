/*
 * The outer class has no fields of its own and only namespaces the room-type holder
 * HresourcesBean.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET v2.2/mallBusinessHotel/{hotelId}}, inside BaseObjectModel or BaseListModel.
 */
public class HotelDetailNewBean {

    /**
     * breakfast and appropriate are Strings here, not the boolean and String counts used by the
     * other room beans. labels is a list that stays null when unset.
     */
    public static class HresourcesBean {
        private String picture;
        private String name;
        private String breakfast;
        private String appropriate;
        private double price;
        private List<String> labels;

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public String getAppropriate() {
            return appropriate;
        }

        public double getPrice() {
            return price;
        }

        public List<String> getLabels() {
            return labels;
        }
    }
}
