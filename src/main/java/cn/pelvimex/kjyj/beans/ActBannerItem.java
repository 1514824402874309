/*
 * Holds one banner image string, set once through the constructor and read by getImage.
 */
package cn.pelvimex.kjyj.beans;

/**
 * One image of the activity page banner.
 */
public class ActBannerItem {
    private String image;

    public ActBannerItem(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
