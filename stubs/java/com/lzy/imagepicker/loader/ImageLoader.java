// Stand-in for ImagePicker's (com.lzy.imagepicker) ImageLoader: only what this app calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads picture files into image views for the picker's screens and the app's picture grid:
 * displayImage for thumbnails, displayImagePreview for the full-screen preview. clearMemoryCache
 * is called when the preview closes.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
