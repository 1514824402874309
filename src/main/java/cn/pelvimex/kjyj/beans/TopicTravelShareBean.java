/*
 * Adds travelId, page and position to the four share strings. page and position are ints that
 * start at 0, so an unset bean points at page 0, position 0, which can't be told apart from a real
 * first item on page 0.
 */
package cn.pelvimex.kjyj.beans;

/**
 * What the share dialog shares for a travel note, with the page and list position of the note.
 */
public class TopicTravelShareBean {
    /**
     * Public and settable through setters. Only shareUrl has a getter, so the other three are read
     * as fields.
     */
    public String shareUrl;
    public String shareTitle;
    public String sharePic;
    public String shareText;
    private String travelId;
    private int page;
    private int position;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
