/*
 * Holds one banner of the travel selection page: its picture, link, text and id. It has only
 * getters.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET bannerManage/banner}, inside BaseObjectModel or BaseListModel.
 */
public class TravelSelectAdBean {
    private String picture;
    private String hrefUrl;
    private String content;
    private String id;

    public String getPicture() {
        return picture;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
