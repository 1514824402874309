/*
 * Public fields with setters that only assign. Nothing is checked, so any field left unset stays
 * null and the share dialog receives it that way.
 */
package cn.pelvimex.kjyj.beans;

/**
 * What the share dialog shares for a cooperation or project page: title, link, picture and text.
 */
public class CooperationChageLiveShareBean {
    public String shareTitle;
    public String shareUrl;
    public String sharePic;
    public String shareText;

    public void setshareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setshareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
