/*
 * Holds a deserialized list of map points, each with ids, a numeric type, a contact, a name and
 * lat/lng coordinates. Only getters are defined, so values come entirely from deserialization and
 * stay at Java defaults when absent.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET cooperation/mapPoint/{Id}} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class MapSecondBean {
    private String api_code;
    private String api_message;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        private String id;
        /**
         * An int, so a point whose response lacks a type reads as 0 rather than null.
         */
        private int type;
        private String activityId;
        private String detailUrl;
        private String hotelId;
        private String contact;
        private String name;
        /**
         * Coordinates default to 0.0 when missing, which is also a real position, so 0,0 cannot be
         * told apart from an absent value here.
         */
        private double lat;
        private double lng;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getContact() {
            return contact;
        }

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
