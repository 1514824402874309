/*
 * Maps the list of cooperation projects. Gson's SerializedName binds the api_data key to a field
 * with a clearer name, so callers read the list through getCooperationChangeLivePlaces().
 */
package cn.pelvimex.kjyj.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of {@code GET cooperation/projects} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class CooperationChangeLiveBean {
    private String api_code;
    private String api_message;
    /**
     * Without this annotation Gson would look for a JSON key named cooperationChangeLivePlaces,
     * and the list would stay null.
     */
    @SerializedName("api_data")
    private List<CooperationChangeLivePlaces> cooperationChangeLivePlaces;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<CooperationChangeLivePlaces> getCooperationChangeLivePlaces() {
        return cooperationChangeLivePlaces;
    }

    public static class CooperationChangeLivePlaces {
        private String picture;
        private String name;
        /**
         * Each project carries its own url and contact as text.
         */
        private String url;
        private String contact;
        private String id;

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getContact() {
            return contact;
        }

        public String getId() {
            return id;
        }
    }
}
