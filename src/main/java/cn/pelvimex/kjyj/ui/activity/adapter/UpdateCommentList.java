/*
 * Holds one travel id string, which is set at construction and read or replaced through
 * `getUpdate` and `setUpdate`.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

public class UpdateCommentList {
    private String travelId;

    public UpdateCommentList(String update) {
        travelId = update;
    }

    public String getUpdate() {
        return travelId;
    }

    public void setUpdate(String update) {
        travelId = update;
    }
}
