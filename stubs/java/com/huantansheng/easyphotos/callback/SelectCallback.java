// Stand-in for EasyPhotos' SelectCallback: only what this app calls.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Gets the picked photos and their file paths, in the same order; both lists are empty when the
 * user cancels. isOriginal is always false (Android's picker has no "original" choice).
 */
public abstract class SelectCallback {

    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
