/*
 * Holds one travel selection entry: its picture, its name and the travelId it carries.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET travel/selection}, inside BaseObjectModel or BaseListModel.
 */
public class TravelSelectBean {
    private String picture;
    private String name;
    private String travelId;

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getTravelId() {
        return travelId;
    }
}
