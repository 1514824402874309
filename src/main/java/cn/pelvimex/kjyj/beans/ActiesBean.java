/*
 * One activity list entry, read from JSON keys named as its fields; it has no setters, so every
 * value comes from deserialization and an absent key stays null.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET activities}, inside BaseObjectModel or BaseListModel.
 */
public class ActiesBean {
    private String cover;
    private String name;
    private String date;
    private String detailUrl;
    private String contact;
    private String activityId;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getContact() {
        return contact;
    }

    public String getActivityId() {
        return activityId;
    }
}
