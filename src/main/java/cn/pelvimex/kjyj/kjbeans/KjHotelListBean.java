/*
 * Holds one page of a hotel search. It carries the envelope status and message, paging totals in
 * api_page, and the hotels as a list in api_data, each hotel with its rooms nested inside.
 * Everything is read-only apart from RoomsBean.setHotelId, which lets a caller stamp a room with a
 * hotel id after decoding. Fields the response omits keep their Java defaults.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallBusinessHotels} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class KjHotelListBean {
    private String api_code;
    private String api_message;
    /**
     * Null when the response has no paging block; when present but empty, totalPages and totalRows
     * both read 0.
     */
    private ApiPageBean api_page;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiPageBean getApi_page() {
        return api_page;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    /**
     * Distinct from KjMoreLifeList.ApiPageBean even though both hold the same two int totals.
     */
    public static class ApiPageBean {
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }

    /**
     * One hotel in the page. Its price appears twice with different types: price as a double and
     * minPrice as a String, so comparing them needs parsing, and a missing price reads 0.0.
     */
    public static class ApiDataBean {
        private String id;
        /**
         * An int, so an absent grade reads 0, the same as a real zero.
         */
        private int commentGrade;
        private String name;
        private String attributionAddress;
        private String address;
        private String picture;
        /**
         * May be null or empty, and the getter hands back this list itself.
         */
        private List<ApiDataBean.RoomsBean> rooms;
        private double price;
        private String minPrice;
        private int star;
        private List<String> catepory;
        private ApiDataBean.CoinCardPriceInfoBean coinCardPriceInfo;

        public String getId() {
            return id;
        }

        public int getCommentGrade() {
            return commentGrade;
        }

        public String getName() {
            return name;
        }

        public String getAttributionAddress() {
            return attributionAddress;
        }

        public String getAddress() {
            return address;
        }

        public String getPicture() {
            return picture;
        }

        public List<ApiDataBean.RoomsBean> getRooms() {
            return rooms;
        }

        public double getPrice() {
            return price;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public int getStar() {
            return star;
        }

        public List<String> getCatepory() {
            return catepory;
        }

        public ApiDataBean.CoinCardPriceInfoBean getCoinCardPriceInfo() {
            return coinCardPriceInfo;
        }

        /**
         * One room. sellPrice is a double while price is a String. haswindow is an int code, not a
         * boolean, and breakfast reads false when absent, the same as an explicit false.
         */
        public static class RoomsBean {
            private String hotelId;
            private String picture;
            private String roomName;
            private String bedSize;
            private String bedNum;
            private String appropriateNum;
            private double sellPrice;
            private String price;
            private boolean breakfast;
            private String roomId;
            private int haswindow;
            private String acreage;

            public String getHotelId() {
                return hotelId;
            }

            /**
             * The only setter in this file. It overwrites hotelId on this one room object, for
             * example to attach the parent hotel's id when a room is handled apart from its
             * ApiDataBean.
             */
            public void setHotelId(String hotelId) {
                this.hotelId = hotelId;
            }

            public String getPicture() {
                return picture;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getBedSize() {
                return bedSize;
            }

            public String getBedNum() {
                return bedNum;
            }

            public String getAppropriateNum() {
                return appropriateNum;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public String getPrice() {
                return price;
            }

            public boolean isBreakfast() {
                return breakfast;
            }

            public String getRoomId() {
                return roomId;
            }

            public int getHaswindow() {
                return haswindow;
            }

            public String getAcreage() {
                return acreage;
            }
        }

        /**
         * Same fields as the hotel-home CoinCardPriceInfoBean but a separate type; vipPrice stays
         * a String.
         */
        public static class CoinCardPriceInfoBean {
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
}
