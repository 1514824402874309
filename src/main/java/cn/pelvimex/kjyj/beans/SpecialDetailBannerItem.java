/*
 * Wraps one image string that is set once in the constructor. There is no setter, so it never
 * changes.
 */
package cn.pelvimex.kjyj.beans;

/**
 * One image of the special-room banner.
 */
public class SpecialDetailBannerItem {
    private String image;

    public SpecialDetailBannerItem(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
