// Stand-in for AMap 3D map SDK's Marker (com.amap.api.maps.model.Marker): a point on the map made
// from MarkerOptions, carrying an object of the caller's; showInfoWindow opens the window the
// map's InfoWindowAdapter makes for it.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {

    private final AMap map;
    private final MarkerOptions options;
    private Object object;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
