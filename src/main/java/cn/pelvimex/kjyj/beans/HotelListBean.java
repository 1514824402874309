/*
 * Holds the hotel list reply as plain read-only data: the envelope's code and message, a paging
 * block, and a list of hotels that each carry one nested room. Fields are private with no setters,
 * so only reflective filling, such as a JSON mapper, can set them; callers read them through the
 * getters. Nothing is computed here, and every getter returns its field as stored, including null
 * or the Java default.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET mallBusinessHotels} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class HotelListBean {
    private String api_code;
    private String api_message;
    /**
     * Paging totals for the whole result. This is null when the reply has no paging block, so
     * check it before reading its counts.
     */
    private ApiPageBean api_page;
    /**
     * Null when no list is sent. An empty list and a null list both mean no hotels to show, but
     * only the null case fails on iteration.
     */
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

    public static class ApiPageBean {
        /**
         * Both counts keep 0 when absent, which reads the same as a genuinely empty result. With a
         * page size of 15, for example, 40 rows would come as totalPages 3.
         */
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }

    public static class ApiDataBean {
        private String address;
        private String name;
        /**
         * An int, so a missing grade reads as 0 and can't be told from a real 0.
         */
        private int commentGrade;
        /**
         * One room per hotel, not a list. It is null when the hotel sends none.
         */
        private ApiDataBean.RoomBean room;
        private String id;
        private String picture;
        private String attributionAddress;
        /**
         * The hotel price is text, while the room's price is a double. Parse this one before any
         * arithmetic.
         */
        private String price;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public int getCommentGrade() {
            return commentGrade;
        }

        public ApiDataBean.RoomBean getRoom() {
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

        public String getPrice() {
            return price;
        }

        public static class RoomBean {
            private String roomName;
            private boolean breakfast;
            private int appropriateNum;
            private double price;
            private int haswindow;
            private String acreage;
            private String picture;

            public String getRoomName() {
                return roomName;
            }

            public boolean isBreakfast() {
                return breakfast;
            }

            public int getAppropriateNum() {
                return appropriateNum;
            }

            public double getPrice() {
                return price;
            }

            /**
             * An int rather than a boolean like breakfast, so compare it against explicit values.
             */
            public int getHaswindow() {
                return haswindow;
            }

            public String getAcreage() {
                return acreage;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
