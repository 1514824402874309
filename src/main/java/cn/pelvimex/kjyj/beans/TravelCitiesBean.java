/*
 * Lists the cities of one travel line, each with a name, a lineCityId and a picture. There is no
 * api_page field, unlike the paged list beans, so no page totals come with this response.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET travelLine/{id}/cities} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class TravelCitiesBean {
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

    /**
     * Every field is a string with no default, so a missing picture or name stays null.
     */
    public static class ApiDataBean {
        private String name;
        private String lineCityId;
        private String picture;

        public String getName() {
            return name;
        }

        public String getLineCityId() {
            return lineCityId;
        }

        public String getPicture() {
            return picture;
        }
    }
}
