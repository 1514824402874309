// Stand-in for EasyPhotos' EasyPhotos: only what this app calls.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * Starts setting up a pick of photos from the album for this activity. isShowCamera and the
     * engine shape EasyPhotos' own album screen; the stand-in uses Android's own picker (see
     * AlbumBuilder), which has no camera entry and draws its own thumbnails.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
