// Stand-in for EasyPhotos' AlbumBuilder: only what this app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;

/**
 * Settings of one pick. start opens Android's own picture picker (several pictures at once when
 * the count allows more than one) and hands the picked photos to the callback, as copies in the
 * app's cache, at most count of them.
 */
public class AlbumBuilder {

    private final Activity activity;
    private int count = 1;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The authority of the app's FileProvider, which EasyPhotos' camera entry saves through; the
     * stand-in's picker has no camera entry, so it is not kept.
     */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    /** At most this many photos (at least one). */
    public AlbumBuilder setCount(int selectorMaxCount) {
        count = Math.max(1, selectorMaxCount);
        return this;
    }

    public void start(SelectCallback callback) {
        AlbumResultFragment.get(activity).pick(count, callback);
    }
}
