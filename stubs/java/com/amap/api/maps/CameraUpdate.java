// Stand-in for AMap 3D map SDK's CameraUpdate (com.amap.api.maps.CameraUpdate): a camera move
// made by CameraUpdateFactory; a part it leaves null/NaN keeps the camera's current value.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(target != null ? target : from.target,
                Float.isNaN(zoom) ? from.zoom : zoom,
                Float.isNaN(tilt) ? from.tilt : tilt,
                Float.isNaN(bearing) ? from.bearing : bearing);
    }
}
