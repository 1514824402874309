/*
 * Home page data in one object: hot cities, travel lines, hotels, a points block and banners. It
 * mixes access styles: hotCities, travelLines and jiaFenInfo are public fields read directly,
 * while hotels and banners are private with getters. Hotel rooms reuse the nested room type from
 * FirstPageBean, so changing that type also changes what this class holds.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET common/v3.0/index}, inside BaseObjectModel or BaseListModel.
 */
public class NewFirstReviseBean {
    public List<HotCitiesBean> hotCities;
    public List<TravelLinesBean> travelLines;
    private List<MallBusinessHotelsBean> mallBusinessHotels;
    /**
     * Public and mutable. Its status is an int and jiafen is text, and both are read straight from
     * the fields.
     */
    public JiaFenInfoBean jiaFenInfo;
    private List<BannerBean> banner;

    public List<MallBusinessHotelsBean> getMallBusinessHotels() {
        return mallBusinessHotels;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class TravelLinesBean {
        private String travelLineId;
        private String cover;

        public String getTravelLineId() {
            return travelLineId;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class MallBusinessHotelsBean {
        private String address;
        private String name;
        private int commentGrade;
        /**
         * A borrowed type, not a nested class of this file.
         */
        private FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room;
        private String id;
        private String picture;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public int getCommentGrade() {
            return commentGrade;
        }

        public FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean getRoom() {
            return room;
        }

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }
    }

    public static class HotCitiesBean {
        private String lineCityId;
        private String name;
        private String englishName;
        private String icon;

        public String getLineCityId() {
            return lineCityId;
        }

        public String getName() {
            return name;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class BannerBean {
        /**
         * A banner holds just a picture string.
         */
        private String picture;

        public String getPicture() {
            return picture;
        }
    }

    public static class JiaFenInfoBean {
        public int status;
        public String jiafen;
    }
}
