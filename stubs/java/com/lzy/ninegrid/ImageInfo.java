// Stand-in for NineGridView's (com.lzy.ninegrid) ImageInfo: only what this app calls.
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid: the small image the grid shows and the big one the preview shows.
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
