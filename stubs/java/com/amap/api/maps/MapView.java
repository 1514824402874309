// Stand-in for AMap 3D map SDK 6.9.4's MapView (com.amap.api.maps.MapView), whose native engine
// can't draw under Robolectric: a plain FrameLayout that holds the map's markers as icon views,
// each placed on its point by a Web Mercator projection of the camera (target at the centre,
// 256 << zoom density-independent pixels round the world), and the open info window just above
// its marker. It draws no tiles.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final String CAMERA_STATE = "com.amap.api.maps.MapView.camera";

    /** Where a child stands: on its marker's point, by its anchor; a window stands on its marker's icon. */
    private static final class Place extends FrameLayout.LayoutParams {
        final Marker marker;
        final float anchorU;
        final float anchorV;
        final boolean window;

        Place(Marker marker, float anchorU, float anchorV, boolean window) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.marker = marker;
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            this.window = window;
        }
    }

    private final AMap map;
    private boolean shown;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /** Takes back the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_STATE);
        if (c != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        }
    }

    /** Nothing to start: the stand-in has no renderer. */
    public void onResume() {
    }

    /** Nothing to stop: the stand-in has no renderer. */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(CAMERA_STATE, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
    }

    /** Nothing cached to drop. */
    public void onLowMemory() {
    }

    /**
     * Only the markers and the info window are removed and the map stays usable, whereas AMap's
     * onDestroy releases the map itself.
     */
    public void onDestroy() {
        map.clear();
    }

    void addMarkerView(View icon, float anchorU, float anchorV) {
        addView(icon, new Place((Marker) icon.getTag(), anchorU, anchorV, false));
    }

    void addInfoWindow(View window, Marker marker) {
        addView(window, new Place(marker, 0.5f, 1f, true));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CameraPosition camera = map.getCameraPosition();
        // Tilt and bearing are not applied, so markers are placed as on a flat, north-up map,
        // whereas AMap draws the map tilted and rotated by them.
        double worldSize = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        double[] centre = project(camera.target, worldSize);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof Place)) {
                continue;
            }
            Place place = (Place) child.getLayoutParams();
            double[] p = project(place.marker.getPosition(), worldSize);
            double x = p[0] - centre[0] + (right - left) / 2.0;
            double y = p[1] - centre[1] + (bottom - top) / 2.0;
            if (place.window) {
                View icon = iconOf(place.marker);
                if (icon != null) {
                    y -= ((Place) icon.getLayoutParams()).anchorV * icon.getMeasuredHeight();
                }
            }
            int l = (int) Math.round(x - place.anchorU * child.getMeasuredWidth());
            int t = (int) Math.round(y - place.anchorV * child.getMeasuredHeight());
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
        if (!shown) {
            shown = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loaded();
                }
            });
        }
    }

    private View iconOf(Marker marker) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() == marker) {
                return child;
            }
        }
        return null;
    }

    /** Web Mercator: the point's x and y on a square world of the given size, north-west at 0. */
    private static double[] project(LatLng point, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, point.latitude))));
        double x = (point.longitude + 180) / 360 * worldSize;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }
}
