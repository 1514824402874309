/*
 * Holds the lists of an index response: hotels, special-price rooms, hotel features and
 * activities. Three of the lists and several element fields are public and have no getter, so
 * callers read them directly, for example preferentialPrice and counterPrice on a special room.
 * Prices are strings and must be parsed before they are compared.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET common/v1.3/index}, inside BaseObjectModel or BaseListModel.
 */
public class SearchIndexNewBean {
    /**
     * These three lists are public, so code outside the class can read or replace them. activities
     * is private and can only be reached through its getter.
     */
    public List<MallBusinessHotelDtosBean> mallBusinessHotelDtos;
    public List<SpecialPriceRoomBean> specialPriceRoom;
    public List<MallHotelFeaturesBean> mallHotelFeatures;
    private List<ActivitiesBean> activities;

    public List<MallBusinessHotelDtosBean> getMallBusinessHotelDtos() {
        return mallBusinessHotelDtos;
    }

    public List<SpecialPriceRoomBean> getSpecialPriceRoom() {
        return specialPriceRoom;
    }

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    /**
     * Only name has a getter. id, picture and introduction are public and read as fields.
     */
    public static class MallBusinessHotelDtosBean {
        public String id;
        public String picture;
        public String name;
        public String introduction;

        public String getName() {
            return name;
        }
    }

    /**
     * hotelId, hresourceId and both prices are public fields. picture and hotelName are private
     * and have getters. Both prices are strings, so a comparison such as "88" against "128" must
     * parse them first, or it compares text.
     */
    public static class SpecialPriceRoomBean {
        public String hotelId;
        public String hresourceId;
        private String picture;
        private String hotelName;
        public String preferentialPrice;
        public String counterPrice;

        public String getPicture() {
            return picture;
        }

        public String getHotelName() {
            return hotelName;
        }
    }

    /**
     * Same shape as the activity entries of the other index beans, minus price.
     */
    public static class ActivitiesBean {
        private String detailUrl;
        private String contact;
        private String activityId;
        private String name;
        private String cover;

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getContact() {
            return contact;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class MallHotelFeaturesBean {
    }
}
