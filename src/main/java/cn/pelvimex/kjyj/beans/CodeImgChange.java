/*
 * Immutable event carrying one URL set at construction; receivers load the picture from it.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus event: the URL of a new picture code for the login screen.
 */
public class CodeImgChange {
    private String imgUrl;

    public CodeImgChange(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
