/*
 * Data holder for the goods-type list: an envelope with a status code, a message and a list of
 * top-level types, each with its name, id, picture and child types. Only the child types have
 * setters, for name and id; every other field is read through getters alone.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET integral/productType} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class GoodsTpyesBean {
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
     * Serializable, so a type can be put into an Intent or Bundle as a whole; its children are
     * Serializable too, because serializing a type also serializes its childrens list.
     */
    public static class ApiDataBean implements Serializable {
        private String name;
        private List<ApiDataBean.ChildrensBean> childrens;
        private String id;
        private String picture;

        public String getName() {
            return name;
        }

        public List<ApiDataBean.ChildrensBean> getChildrens() {
            return childrens;
        }

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        /**
         * Child types carry only a name, an id and parentId, with no picture or further children.
         */
        public static class ChildrensBean implements Serializable {
            private String name;
            private String id;
            private String parentId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParentId() {
                return parentId;
            }
        }
    }
}
