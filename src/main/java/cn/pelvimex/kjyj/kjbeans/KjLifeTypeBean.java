/*
 * Holds the list of life types in the envelope; each entry is an id and name pair with setters and
 * can be serialized.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET mallLifeType/list} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class KjLifeTypeBean {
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
     * With no declared serialVersionUID, the id Java computes depends on this class's members, so
     * changing them breaks reading back older serialized copies.
     */
    public static class ApiDataBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
