/*
 * Maps the filter conditions for hotel search: price bounds, a person count, and three lists of
 * choices (labels, room types and areas). Each entry in these lists is a name with an id or a
 * value.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET mallBusinessHotel/condition}, inside BaseObjectModel or BaseListModel.
 */
public class FilterMoreBean {
    /**
     * Both bounds are ints, so a missing one reads as 0 and cannot be told from a real 0.
     */
    private int maxPrice;
    private int minPrice;
    private int personNum;
    private List<MallLabelsBean> mallLabels;
    private List<RoomTypesBean> roomTypes;
    private List<AcreagesBean> acreages;

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getPersonNum() {
        return personNum;
    }

    public List<MallLabelsBean> getMallLabels() {
        return mallLabels;
    }

    public List<RoomTypesBean> getRoomTypes() {
        return roomTypes;
    }

    public List<AcreagesBean> getAcreages() {
        return acreages;
    }

    public static class RoomTypesBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class MallLabelsBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class AcreagesBean {
        private String name;
        /**
         * Areas carry a value string instead of an id, so selection code reads getValue() here and
         * getId() in the other two lists.
         */
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
