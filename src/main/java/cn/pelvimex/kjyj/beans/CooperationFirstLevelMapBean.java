/*
 * Maps the top level of the cooperation map: a list of points, each with coordinates, a name, a
 * count and a progress value.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET cooperation/mapPoint} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class CooperationFirstLevelMapBean {
    private String api_code;
    private String api_message;
    /**
     * Only a fallback: a JSON key named cooperationFirstLevelMap fills it, but api_data wins
     * whenever both are present.
     */
    private List<CooperationFirstLevelMap> cooperationFirstLevelMap;
    private List<CooperationFirstLevelMap> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<CooperationFirstLevelMap> getCooperationFirstLevelMap() {
        // Prefers api_data; if that key was missing, returns the other field, and null when
        // neither was sent.
        return api_data != null ? api_data : cooperationFirstLevelMap;
    }

    public static class CooperationFirstLevelMap {
        /**
         * lat and lng are doubles, so a point sent without them lands at 0,0.
         */
        private double lat;
        private double lng;
        private String name;
        private String id;
        private int count;
        private int devProgress;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public int getCount() {
            return count;
        }

        public int getDevProgress() {
            return devProgress;
        }
    }
}
