/*
 * One activity entry with name, cover and activityId. All are read-only strings that stay null
 * when absent.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET travel/getTopThreeActivity}, inside BaseObjectModel or BaseListModel.
 */
public class ThreeTopicTravelBean {
    private String name;
    private String cover;
    private String activityId;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getActivityId() {
        return activityId;
    }
}
