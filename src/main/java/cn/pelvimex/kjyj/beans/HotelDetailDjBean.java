/*
 * Wraps the detail of one hotel: its contact, position, pictures, score, rooms, facilities and
 * stay notes, all inside one ApiDataBean. Rooms, grouped facilities and flat facility icons are
 * separate lists, and the stay notes are one nested object. Only FacilitiesInfoBean has setters;
 * everything else is read-only through getters. Lists and nested objects stay null when unset.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET v2.2/mallBusinessHotel/{hotelId}} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class HotelDetailDjBean {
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
        private String contact;
        private String address;
        /**
         * lat and lng are Strings here, unlike the doubles in HotelDetailBean. Double.parseDouble
         * throws on null or on non-numeric text, so guard before using them as coordinates.
         */
        private String lat;
        private String lng;
        private String name;
        private List<String> pictures;
        /**
         * A primitive double that reads 0.0 when absent.
         */
        private double commentScore;
        private String detailUrl;
        private boolean collect;
        /**
         * One entry per room type offered. The list is null when unset, not empty.
         */
        private List<ApiDataBean.HresourcesBean> hresources;
        /**
         * facilitiesDetail groups facilities by name, each with its own list, while facilitiesInfo
         * below is a flat list of single icons.
         */
        private List<ApiDataBean.FacilitiesDetailBean> facilitiesDetail;
        private List<ApiDataBean.FacilitiesInfoBean> facilitiesInfo;
        /**
         * A single object that is null when unset; its getter does not guard against that.
         */
        private ApiDataBean.HotelNotesBean hotelNotes;
        private String introduction;

        public String getContact() {
            return contact;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public double getCommentScore() {
            return commentScore;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public boolean isCollect() {
            return collect;
        }

        public List<ApiDataBean.HresourcesBean> getHresources() {
            return hresources;
        }

        public List<ApiDataBean.FacilitiesDetailBean> getFacilitiesDetail() {
            return facilitiesDetail;
        }

        public List<ApiDataBean.FacilitiesInfoBean> getFacilitiesInfo() {
            return facilitiesInfo;
        }

        public ApiDataBean.HotelNotesBean getHotelNotes() {
            return hotelNotes;
        }

        public String getIntroduction() {
            return introduction;
        }

        /**
         * Static and Serializable, with a Serializable child list, so a facility group can be
         * serialized on its own even though ApiDataBean itself is not Serializable.
         */
        public static class FacilitiesDetailBean implements Serializable {
            private String name;
            private List<ApiDataBean.FacilitiesDetailBean.FacilitiesListBean> facilitiesList;

            public String getName() {
                return name;
            }

            public List<ApiDataBean.FacilitiesDetailBean.FacilitiesListBean> getFacilitiesList() {
                return facilitiesList;
            }

            public static class FacilitiesListBean implements Serializable {
                private String name;
                private String picture;

                public String getName() {
                    return name;
                }

                public String getPicture() {
                    return picture;
                }
            }
        }

        /**
         * The only bean in this tree with setters, so its entries can be adjusted after being
         * read. allFacilitiesSize is an int that defaults to 0.
         */
        public static class FacilitiesInfoBean {
            private String name;
            private String picture;
            private int allFacilitiesSize;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getAllFacilitiesSize() {
                return allFacilitiesSize;
            }

            public void setAllFacilitiesSize(int allFacilitiesSize) {
                this.allFacilitiesSize = allFacilitiesSize;
            }
        }

        /**
         * breakfast is a boolean here, while HotelDetailNewBean keeps it as a String.
         * appropriateNum is a String here but an int in HotelDetailBean.HouseDetail.
         */
        public static class HresourcesBean {
            private boolean breakfast;
            private String hresourceId;
            private String appropriateNum;
            /**
             * An int rather than a boolean; its values are not defined in this class.
             */
            private int haswindow;
            private String picture;
            private String acreage;
            private String name;
            /**
             * price and counterPrice are separate doubles, and both read 0.0 when unset.
             */
            private double price;
            /**
             * pictureArr holds several pictures alongside the single picture field above.
             */
            private List<String> pictureArr;
            private int bedNum;
            private String bedSize;
            private double counterPrice;
            /**
             * Null when the room has no price tag, so check it before reading vipPrice.
             */
            private ApiDataBean.HresourcesBean.ShowPriceTagBean showPriceTag;

            public boolean isBreakfast() {
                return breakfast;
            }

            public String getHresourceId() {
                return hresourceId;
            }

            public String getAppropriateNum() {
                return appropriateNum;
            }

            public int getHaswindow() {
                return haswindow;
            }

            public String getPicture() {
                return picture;
            }

            public String getAcreage() {
                return acreage;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public List<String> getPictureArr() {
                return pictureArr;
            }

            public int getBedNum() {
                return bedNum;
            }

            public String getBedSize() {
                return bedSize;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public ApiDataBean.HresourcesBean.ShowPriceTagBean getShowPriceTag() {
                return showPriceTag;
            }

            public static class ShowPriceTagBean {
                /**
                 * vipPrice is text, not a number, so parse it before comparing it with price.
                 */
                private String vipPrice;
                private String showPicture;

                public String getVipPrice() {
                    return vipPrice;
                }

                public String getShowPicture() {
                    return showPicture;
                }
            }
        }

        /**
         * All four values are plain strings; none is parsed into a date or a number here.
         */
        public static class HotelNotesBean {
            private String nightDate;
            private String leaveDate;
            private String refundType;
            private String deposit;

            public String getNightDate() {
                return nightDate;
            }

            public String getLeaveDate() {
                return leaveDate;
            }

            public String getRefundType() {
                return refundType;
            }

            public String getDeposit() {
                return deposit;
            }
        }
    }
}
