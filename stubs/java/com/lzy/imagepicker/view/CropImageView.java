// Stand-in for ImagePicker's (com.lzy.imagepicker) CropImageView: only what this app calls.
package com.lzy.imagepicker.view;

/**
 * ImagePicker's cropping view. The stand-in never crops (the app turns cropping off), so only
 * the shape setting the app passes to ImagePicker.setStyle is here.
 */
public final class CropImageView {

    private CropImageView() {
    }

    public enum Style {
        RECTANGLE
    }
}
