/*
 * Pairs a departure place's display name with its id; both stay null if the response lacks them.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET activity/departPlaces}, inside BaseObjectModel or BaseListModel.
 */
public class AllCitysBean {
    private String departPlaceName;
    private String departPlaceId;

    public String getDepartPlaceName() {
        return departPlaceName;
    }

    public String getDepartPlaceId() {
        return departPlaceId;
    }
}
