// Stand-in for ImagePicker's (com.lzy.imagepicker) ImageItem: only what this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture, by the path of its file.
 */
public class ImageItem implements Serializable {

    /**
     * Only the path is kept, unlike ImagePicker's ImageItem, which also holds name, size, width,
     * height, mime type and add time.
     */
    public String path;
}
