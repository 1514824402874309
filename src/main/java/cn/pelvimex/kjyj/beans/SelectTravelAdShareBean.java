/*
 * A plain holder: four public strings that can be set through setters or directly. Only shareUrl
 * has a getter, so other readers use the public fields. Fields left unset stay null.
 */
package cn.pelvimex.kjyj.beans;

/**
 * What the share dialog shares for a travel ad page: link, title, picture and text.
 */
public class SelectTravelAdShareBean {
    public String shareUrl;
    public String shareTitle;
    public String sharePic;
    public String shareText;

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
}
