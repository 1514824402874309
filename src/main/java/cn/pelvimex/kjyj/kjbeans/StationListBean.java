/*
 * Gson target for the station list: api_data is a list of rows with id, name and address, each
 * readable only through getters.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET mallStation/list} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class StationListBean {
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
     * Serializable, so a row can travel in an Intent or Bundle; with no serialVersionUID one is
     * computed from the class shape, so adding fields changes it.
     */
    public static class ApiDataBean implements Serializable {
        private String id;
        private String name;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
