// Stand-in for AMap 3D map SDK's BitmapDescriptorFactory
// (com.amap.api.maps.model.BitmapDescriptorFactory): only what this app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An icon showing the bitmap, or null when there is no bitmap. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
