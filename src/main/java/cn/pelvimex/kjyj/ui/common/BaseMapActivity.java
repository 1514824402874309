/*
 * Finds the MapView itself when the content is set, because the subclass's bound reference is not
 * ready yet, and reaches it through getMapView for every later callback; the saved bundle is
 * carried from onCreate to that first lookup.
 */
package cn.pelvimex.kjyj.ui.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.pelvimex.kjyj.base.BaseActivity;

import com.amap.api.maps.MapView;

/**
 * 地图界面基类: drives the layout's AMap MapView through the activity lifecycle. The map view is
 * created as soon as the layout is set, before the views are bound and initView runs, so
 * initView can call getMap() and draw on it; resume, pause, state saving, low memory and destroy
 * follow the activity.
 */
public abstract class BaseMapActivity extends BaseActivity {

    /**
     * Kept only so onContentChanged, which gets no bundle, can pass it to MapView.onCreate; it is
     * set before super.onCreate in case the content is set inside that call.
     */
    private Bundle mSavedInstanceState;

    /**
     * The layout's MapView, once the views are bound.
     */
    protected abstract MapView getMapView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs inside setContentView, before the bound fields are set, so the MapView is looked up in
     * the new content here.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Searching from the content root finds a map anywhere in the layout, but only the first
        // one found gets onCreate.
        MapView mapView = findMapView(findViewById(android.R.id.content));
        if (mapView != null) {
            mapView.onCreate(mSavedInstanceState);
        }
    }

    /**
     * Depth-first in child order: returns the view itself if it is a MapView, otherwise the first
     * match among its children, or null when the subtree holds none.
     */
    private static MapView findMapView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MapView found = findMapView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getMapView must return the same view findMapView found, or the map that got onCreate is
        // not the one resumed, paused and destroyed; a null result is skipped.
        if (getMapView() != null) {
            getMapView().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getMapView() != null) {
            getMapView().onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getMapView() != null) {
            getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getMapView() != null) {
            getMapView().onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getMapView() != null) {
            getMapView().onDestroy();
        }
    }
}
