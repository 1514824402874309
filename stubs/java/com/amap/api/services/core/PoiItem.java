// Stand-in for AMap search SDK's PoiItem (com.amap.api.services.core.PoiItem): one place a search
// found; only what this app calls.
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
