// Stand-in for ImagePicker's (com.lzy.imagepicker) ImagePicker: only what this app calls.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * The picker's shared settings and the keys and result codes of its screens.
 *
 * ImageGridActivity returns RESULT_CODE_ITEMS with the new pictures under EXTRA_RESULT_ITEMS;
 * ImagePreviewDelActivity takes EXTRA_IMAGE_ITEMS and EXTRA_SELECTED_IMAGE_POSITION and returns
 * RESULT_CODE_BACK with the pictures left under EXTRA_IMAGE_ITEMS.
 *
 * The stand-in never crops, and the app turns cropping off, so the crop settings (setCrop,
 * setSaveRectangle, setStyle, setFocusWidth/Height, setOutPutX/Y) are taken and have no effect;
 * so is setShowCamera, which shapes ImagePicker's own grid (see ImageGridActivity).
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** Most pictures one pick may return (at least one). */
    public void setSelectLimit(int selectLimit) {
        // Values below one become one here, while ImagePicker stores the value as it is given.
        this.selectLimit = Math.max(1, selectLimit);
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setCrop(boolean crop) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }
}
