/*
 * Maps the home page response in one object: points info, banners, hot cities, travel lines and
 * hotels, each as a nested bean under ApiDataBean. Every field is set by deserialization except in
 * RoomBean. RoomBean also has setters and implements Serializable, so a room object can be changed
 * and serialized after it is read.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET common/v3.0/index} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class FirstPageBean {
    private String api_code;
    private String api_message;
    private ApiDataBean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        /**
         * A single object, not a list; null when the response omits it.
         */
        private ApiDataBean.JiaFenInfoBean jiaFenInfo;
        private List<ApiDataBean.BannerBean> banner;
        private List<ApiDataBean.HotCitiesBean> hotCities;
        private List<ApiDataBean.TravelLinesBean> travelLines;
        /**
         * Hotel entries, each with one nested room; any of these lists is null rather than empty
         * when its key is missing.
         */
        private List<ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;

        public ApiDataBean.JiaFenInfoBean getJiaFenInfo() {
            return jiaFenInfo;
        }

        public List<ApiDataBean.BannerBean> getBanner() {
            return banner;
        }

        public List<ApiDataBean.HotCitiesBean> getHotCities() {
            return hotCities;
        }

        public List<ApiDataBean.TravelLinesBean> getTravelLines() {
            return travelLines;
        }

        public List<ApiDataBean.MallBusinessHotelsBean> getMallBusinessHotels() {
            return mallBusinessHotels;
        }

        /**
         * Holds just an id and a cover picture, enough for a row of images.
         */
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

        /**
         * Banners here carry only a picture, with no link target, unlike the banners in
         * FirstRankVipBean.
         */
        public static class BannerBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        public static class MallBusinessHotelsBean {
            private String address;
            private String name;
            /**
             * commentGrade and star are ints, so absent values read as 0.
             */
            private int commentGrade;
            /**
             * One room per hotel, not a list; null if the hotel entry has none.
             */
            private ApiDataBean.MallBusinessHotelsBean.RoomBean room;
            private String id;
            private String picture;
            private String attributionAddress;
            /**
             * The hotel price is a double separate from room.price, so the two can differ.
             */
            private double price;
            private int star;
            /**
             * Spelt as in the JSON key; renaming the field would stop it from being filled.
             */
            private List<String> catepory;

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public int getCommentGrade() {
                return commentGrade;
            }

            public ApiDataBean.MallBusinessHotelsBean.RoomBean getRoom() {
                return room;
            }

            public String getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }

            public String getAttributionAddress() {
                return attributionAddress;
            }

            public double getPrice() {
                return price;
            }

            public int getStar() {
                return star;
            }

            public List<String> getCatepory() {
                return catepory;
            }

            /**
             * The only class here that is Serializable and has setters, so a room can be modified
             * and serialized on its own. All of its fields are serializable types.
             */
            public static class RoomBean implements Serializable {
                private String roomId;
                private String picture;
                private double price;
                private String roomName;
                private boolean breakfast;
                private int appropriateNum;
                /**
                 * haswindow is an int, not a boolean, so callers compare it to a code; a missing
                 * value reads as 0.
                 */
                private int haswindow;
                /**
                 * acreage is text, unlike the numeric price, so it is shown as sent.
                 */
                private String acreage;

                public String getRoomId() {
                    return roomId;
                }

                /**
                 * Setters only assign. Nothing is validated, so a negative price or count set here
                 * is kept as given.
                 */
                public void setRoomId(String roomId) {
                    this.roomId = roomId;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getRoomName() {
                    return roomName;
                }

                public void setRoomName(String roomName) {
                    this.roomName = roomName;
                }

                public boolean isBreakfast() {
                    return breakfast;
                }

                public void setBreakfast(boolean breakfast) {
                    this.breakfast = breakfast;
                }

                public int getAppropriateNum() {
                    return appropriateNum;
                }

                public void setAppropriateNum(int appropriateNum) {
                    this.appropriateNum = appropriateNum;
                }

                public int getHaswindow() {
                    return haswindow;
                }

                public void setHaswindow(int haswindow) {
                    this.haswindow = haswindow;
                }

                public String getAcreage() {
                    return acreage;
                }

                public void setAcreage(String acreage) {
                    this.acreage = acreage;
                }
            }
        }

        /**
         * lineCityId matches the path parameter of the city detail request mapped by
         * CityDetailBean.
         */
        public static class HotCitiesBean {
            private String name;
            private String englishName;
            private String icon;
            private String lineCityId;

            public String getName() {
                return name;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getIcon() {
                return icon;
            }

            public String getLineCityId() {
                return lineCityId;
            }
        }

        /**
         * status is an int code and jiafen a string, so the points amount arrives as text.
         */
        public static class JiaFenInfoBean {
            private int status;
            private String jiafen;

            public int getStatus() {
                return status;
            }

            public String getJiafen() {
                return jiafen;
            }
        }
    }
}
