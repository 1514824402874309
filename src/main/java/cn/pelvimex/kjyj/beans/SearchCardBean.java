/*
 * Models the data of an index response. api_data groups travel lines, hot cities, activities,
 * hotels and a single sojourn-card entry. Callers check the envelope, then go through
 * getApi_data() to one list per section. Each section is independent, and none is initialised, so
 * any of them can be null while the others are filled. Almost everything is read-only after
 * parsing. TravelLinesBean.position is the one writable field.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET common/v2/index} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class SearchCardBean {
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

    /**
     * sojournCardIndex is one object rather than a list, so when it is absent it is null, not an
     * empty collection. The five section fields have no setters.
     */
    public static class ApiDataBean {
        private List<ApiDataBean.TravelLinesBean> travelLines;
        private List<ApiDataBean.HotCitiesBean> hotCities;
        private List<ApiDataBean.ActivitiesBean> activities;
        private ApiDataBean.SojournCardIndexBean sojournCardIndex;
        private List<ApiDataBean.MallBusinessHotelsBean> mallBusinessHotels;

        public List<ApiDataBean.TravelLinesBean> getTravelLines() {
            return travelLines;
        }

        public List<ApiDataBean.HotCitiesBean> getHotCities() {
            return hotCities;
        }

        public List<ApiDataBean.ActivitiesBean> getActivities() {
            return activities;
        }

        public ApiDataBean.SojournCardIndexBean getSojournCardIndex() {
            return sojournCardIndex;
        }

        public List<ApiDataBean.MallBusinessHotelsBean> getMallBusinessHotels() {
            return mallBusinessHotels;
        }

        /**
         * position is the only writable field of a line. It is an int that starts at 0, so code
         * can record a list index on an already-parsed item through setPosition. travelLineId is
         * the string key of the line.
         */
        public static class TravelLinesBean {
            private String cover;
            private int position;
            private String travelLineId;

            public String getCover() {
                return cover;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getTravelLineId() {
                return travelLineId;
            }
        }

        /**
         * A hot city. name, icon and lineCityId are all strings with no default, so any of them
         * can be null independently.
         */
        public static class HotCitiesBean {
            private String name;
            private String icon;
            private String lineCityId;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getLineCityId() {
                return lineCityId;
            }
        }

        /**
         * price is a string here, unlike the double price of MallBusinessHotelsBean. Comparing an
         * activity price with a hotel price, such as "199" against 199.0, needs parsing first.
         */
        public static class ActivitiesBean {
            private String price;
            private String name;
            private String cover;
            private String detailUrl;
            private String contact;
            private String activityId;

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getContact() {
                return contact;
            }

            public String getActivityId() {
                return activityId;
            }
        }

        /**
         * price is a double and commentGrade an int, so both read 0 when absent and can't be told
         * apart from real zeros. commentCount is a string, so a count such as "35" must be parsed
         * before arithmetic.
         */
        public static class MallBusinessHotelsBean {
            private double price;
            private String name;
            private String address;
            private String commentCount;
            private String picture;
            private int commentGrade;
            private String introduction;
            private String logo;
            private String id;

            public double getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public String getPicture() {
                return picture;
            }

            public int getCommentGrade() {
                return commentGrade;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getLogo() {
                return logo;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * The single card entry: a picture string and the card's id string.
         */
        public static class SojournCardIndexBean {
            private String sojournCardIndexPic;
            private String sojournCardId;

            public String getSojournCardIndexPic() {
                return sojournCardIndexPic;
            }

            public String getSojournCardId() {
                return sojournCardId;
            }
        }
    }
}
