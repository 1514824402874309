/*
 * Holds one banner picture URL, fixed by the constructor and read back through getImage; the class
 * is Serializable.
 */
package cn.pelvimex.kjyj.view;

import java.io.Serializable;

/**
 * One banner slide: the URL of its picture.
 */
public class BannerItemBean implements Serializable {

    private String image;

    public BannerItemBean(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
