/*
 * Robolectric tests of GlobalActivity's world map: the markers it loads from the BackendServer,
 * and where tapping one leads. A project point opens CooperationMapHotelDetailActivity with its
 * title, contact number and page URL. A hotel point starts HotelDetailActivity with the hotel's
 * id.
 */
package cn.pelvimex.kjyj.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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
import cn.pelvimex.kjyj.ui.activity.map.GlobalActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationMapHotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WorldMapTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the map view and hands the built activity back through the one-element array, so
     * both are available to the caller.
     */
    private ViewGroup worldMap(Activity[] opened) {
        // The activity is built with showListBtn false; the tests read only the map.
        opened[0] = Robolectric.buildActivity(GlobalActivity.class, new Intent().putExtra("showListBtn", false)).setup().get();
        Screens.settle(1500);
        return opened[0].findViewById(R.id.cooperation_map);
    }

    @Test
    public void aProjectPointOpensItsProjectPage() {
        Activity[] world = new Activity[1];
        ViewGroup map = worldMap(world);
        // Five distinct snippets in the order they were added; the tap targets must be among them.
        assertEquals(Arrays.asList("h1", "mpt1", "mpt3", "h3", "mpt2"), MapMarkers.snippets(map));
        MapMarkers.tap(map, "mpt1");
        // The page the tap opened is followed from the world activity, then checked by its class,
        // its title view and its intent extras.
        Activity page = Screens.follow(world[0]);
        assertEquals(CooperationMapHotelDetailActivity.class, page.getClass());
        assertEquals("远川山居（筹建中）", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("0571-8800-4101", page.getIntent().getStringExtra(CooperationMapHotelDetailActivity.CONTACT));
        assertTrue(page.getIntent().getStringExtra(CooperationMapHotelDetailActivity.Url).endsWith("/h5/project/p1"));
    }

    @Test
    public void aHotelPointOpensTheHotel() {
        Activity[] world = new Activity[1];
        MapMarkers.tap(worldMap(world), "h3");
        // Here the started intent is only inspected, not launched, so the hotel screen never
        // loads.
        Intent next = org.robolectric.Shadows.shadowOf(world[0]).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h3", next.getStringExtra("id"));
    }
}
