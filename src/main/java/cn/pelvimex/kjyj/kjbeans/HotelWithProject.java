/*
 * Models a combined reply with two sections, hotels and projects, each pairing a list with a num
 * string. A hotel entry holds name, addresses, picture, id, an int comment grade and a list of
 * rooms; a project entry holds url, picture, name, contact and id. Navigation runs from api_data
 * to getHotel or getProject, then getList, then getRooms for hotels, and any level can be null
 * when absent. Rooms are the only place with a setter, for the hotel id.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallBusinessHotels/new} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class HotelWithProject {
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
         * Null when the reply has no hotel section; check before calling getList.
         */
        private ApiDataBean.HotelBean hotel;
        private ApiDataBean.ProjectBean project;

        public ApiDataBean.HotelBean getHotel() {
            return hotel;
        }

        public ApiDataBean.ProjectBean getProject() {
            return project;
        }

        public static class HotelBean {
            private List<ApiDataBean.HotelBean.ListBean> list;
            /**
             * The count is kept as text in its own field and is not derived from the list size, so
             * the two can differ.
             */
            private String num;

            public List<ApiDataBean.HotelBean.ListBean> getList() {
                return list;
            }

            public String getNum() {
                return num;
            }

            public static class ListBean {
                /**
                 * An int grade, 0 when missing.
                 */
                private int commentGrade;
                private String name;
                /**
                 * Two address strings are kept side by side; nothing here combines them.
                 */
                private String attributionAddress;
                private String address;
                private String picture;
                private String id;
                /**
                 * Rooms nest inside each hotel entry; null when the hotel has none listed.
                 */
                private List<ApiDataBean.HotelBean.ListBean.RoomsBean> rooms;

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

                public String getId() {
                    return id;
                }

                public List<ApiDataBean.HotelBean.ListBean.RoomsBean> getRooms() {
                    return rooms;
                }

                /**
                 * A room offer under a hotel. Only hotelId is writable, so a caller can set it
                 * after reading, for instance to the enclosing ListBean's id.
                 */
                public static class RoomsBean {
                    private String hotelId;
                    private String picture;
                    private String roomName;
                    private String bedSize;
                    private String bedNum;
                    private String appropriateNum;
                    /**
                     * sellPrice is a double while price is a String. They are separate fields, so
                     * comparing them needs price parsed first, e.g. Double.parseDouble("199")
                     * gives 199.0.
                     */
                    private double sellPrice;
                    private String price;
                    /**
                     * false both for no breakfast and for a missing key.
                     */
                    private boolean breakfast;
                    private String roomId;
                    /**
                     * An int code, 0 when missing; its values are not interpreted here.
                     */
                    private int haswindow;
                    /**
                     * Text, not a number; no unit is enforced here.
                     */
                    private String acreage;

                    public String getHotelId() {
                        return hotelId;
                    }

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
            }
        }

        /**
         * Mirrors HotelBean's shape, with a list and a num string.
         */
        public static class ProjectBean {
            private List<ApiDataBean.ProjectBean.ListBeanX> list;
            private String num;

            public List<ApiDataBean.ProjectBean.ListBeanX> getList() {
                return list;
            }

            public String getNum() {
                return num;
            }

            /**
             * Same fields as KjActMoreBean.ApiDataBean but a distinct type, so objects of the two
             * are not interchangeable without copying.
             */
            public static class ListBeanX {
                private String url;
                private String picture;
                private String name;
                private String contact;
                private String id;

                public String getUrl() {
                    return url;
                }

                public String getPicture() {
                    return picture;
                }

                public String getName() {
                    return name;
                }

                public String getContact() {
                    return contact;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
