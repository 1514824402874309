/*
 * Maps the cooperation header: one platform picture and a list of modes, each with a picture and
 * an id. Fields come only from deserialization, so an absent list is null.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Data of {@code GET cooperation/head}, inside BaseObjectModel or BaseListModel.
 */
public class CooperationModelBean {
    private String cooperationPlatPic;
    private List<CooperationModeVosBean> cooperationModeVos;

    public String getCooperationPlatPic() {
        return cooperationPlatPic;
    }

    public List<CooperationModeVosBean> getCooperationModeVos() {
        return cooperationModeVos;
    }

    public static class CooperationModeVosBean {
        private String picture;
        private String id;

        public String getPicture() {
            return picture;
        }

        public String getId() {
            return id;
        }
    }
}
