/*
 * Holds a banner's detail: the page to open and what a share shows, which is its picture, title
 * and count.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET bannerManage/newBannerInfo/{bannerId}}, inside BaseObjectModel or
 * BaseListModel.
 */
public class TravelSelectAdDetialBean {
    private String hrefUrl;
    private String sharePicture;
    private String shareTitle;
    /**
     * The count arrives as text, so showing it needs no conversion but counting with it does.
     */
    private String shareCount;

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareCount() {
        return shareCount;
    }
}
