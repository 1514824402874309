/*
 * Maps the points one level down the cooperation map, each with coordinates, progress, contact and
 * a detail link. It mirrors the shape of the first-level bean.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET cooperation/mapPoint/{Id}} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class CooperationSecondLevelMapBean {
    private String api_code;
    private String api_message;
    /**
     * Fallback list filled only from a key of the same name; getCooperationSecondLevelMap()
     * returns it only when api_data is null.
     */
    private List<CooperationSecondLevelMap> cooperationSecondLevelMap;
    private List<CooperationSecondLevelMap> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<CooperationSecondLevelMap> getCooperationSecondLevelMap() {
        // Example: a response with api_data returns that list, one with only
        // cooperationSecondLevelMap returns that list, and one with neither returns null.
        return api_data != null ? api_data : cooperationSecondLevelMap;
    }

    public static class CooperationSecondLevelMap {
        private String id;
        private int devProgress;
        private String contact;
        private String name;
        private String detailUrl;
        private double lat;
        private double lng;

        public String getId() {
            return id;
        }

        public int getDevProgress() {
            return devProgress;
        }

        public String getContact() {
            return contact;
        }

        public String getName() {
            return name;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
