/*
 * Robolectric tests for the cooperation map screen, each against its own BackendServer. Each test
 * compares the ordered marker snippets from MapMarkers.snippets, before and after tapping an area
 * marker or moving the AMap camera.
 */
package cn.pelvimex.kjyj.map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.cooperation.CooperationMapActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProjectMapTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsWithTheAreasAndATappedAreaAddsItsProjects() {
        Activity projects = Robolectric.buildActivity(CooperationMapActivity.class).setup().get();
        Screens.settle(1500);
        ViewGroup map = projects.findViewById(R.id.cooperation_map);
        // At first only the two area markers are shown, ma1 and ma2.
        assertEquals(Arrays.asList("ma1", "ma2"), MapMarkers.snippets(map));
        MapMarkers.tap(map, "ma2");
        Screens.settle(1500);
        // Tapping ma2 replaces the area markers with that area's projects, h3 and mpt2.
        assertEquals(Arrays.asList("h3", "mpt2"), MapMarkers.snippets(map));
    }

    /** Zooming in on another area after one area's projects were shown shows that area's projects. */
    @Test
    public void zoomingInOnAnotherAreaShowsItsProjects() {
        Activity projects = Robolectric.buildActivity(CooperationMapActivity.class).setup().get();
        Screens.settle(1500);
        ViewGroup map = projects.findViewById(R.id.cooperation_map);
        MapMarkers.tap(map, "ma2");
        Screens.settle(1500);
        AMap aMap = ((MapView) map).getMap();
        // Zooms out to 4.5 first and then moves to a new position at zoom 10, settling after each
        // step so each camera change is handled on its own.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(4.5f));
        Screens.settle(500);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30.2, 120.2), 10, 0, 0)));
        Screens.settle(1500);
        // The projects around 30.2, 120.2 replace those of ma2.
        assertEquals(Arrays.asList("h1", "mpt1", "mpt3"), MapMarkers.snippets(map));
    }
}
