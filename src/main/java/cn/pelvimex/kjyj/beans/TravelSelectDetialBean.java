/*
 * Holds a travel selection's detail, which is a single URL.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET travel/selection/{travelId}}, inside BaseObjectModel or BaseListModel.
 */
public class TravelSelectDetialBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
