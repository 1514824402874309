/*
 * Robolectric tests of screens that start from the device's location. Each test puts a position
 * into the shadow LocationManager and a city into PlaceNames, then checks either the hotel tab of
 * KjyjMainActivity or KjCityPkActivity. setUp starts the BackendServer, clears the geocoder answer
 * and grants the permission. tearDown removes sticky RxBusNew events, so a city picked in one test
 * does not reach the next.
 */
package cn.pelvimex.kjyj.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.kjbeans.RxCity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose.KjCityPkActivity;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import stubserver.BackendServer;

/** Screens that start from where the device is: the position from its LocationManager, the city from its Geocoder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceNames.class)
public class LocatingTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // PlaceNames keeps its address in a static list, which would otherwise carry one test's
        // address into the next.
        PlaceNames.reset();
        Device.allowLocation();
    }

    @After
    public void tearDown() {
        RxBusNew.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /**
     * Builds the main activity and settles so its startup work runs. Then it taps the hotel radio
     * button and settles again before the tab is read.
     */
    private static Activity hotelTab() {
        Activity main = Robolectric.buildActivity(KjyjMainActivity.class).setup().get();
        Screens.settle(1500);
        Device.tap(main.findViewById(R.id.rb_hotel));
        Screens.settle(1500);
        return main;
    }

    /** The hotel tab shows the city the device is in, and its nearby search lists that city's hotels. */
    @Test
    public void hotelTabShowsTheLocatedCityAndSearchesNearby() {
        // The last known GPS location is set before the activity is built, so it is already there
        // when the app asks for it.
        Device.locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Device.position(LocationManager.GPS_PROVIDER, 30.66, 104.07));
        PlaceNames.here("青岚市", "湖滨路1号");

        Activity main = hotelTab();
        assertEquals("青岚市", ((TextView) main.findViewById(R.id.city_name)).getText().toString());

        Device.tap(main.findViewById(R.id.search_near));
        Activity list = Screens.follow(main);
        Screens.settle(1500);
        List<String> texts = Screens.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("青岚湖畔度假酒店"));
        // The nearby search carries the device latitude, 30.66, in the searchMessages bundle; it
        // is compared to within 1e-9.
        assertEquals(30.66, list.getIntent().getBundleExtra("searchMessages").getDouble("lat"), 1e-9);
    }

    /** The city picker's location row shows the city of a fresh fix; tapping it picks that city. */
    @Test
    public void cityPickerLocationRowPicksTheLocatedCity() {
        PlaceNames.here("海澄市", "听潮路8号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KjCityPkActivity.class)
                .putExtra("currentCityName", "青岚市");
        KjCityPkActivity picker = Robolectric.buildActivity(KjCityPkActivity.class, intent).setup().get();
        // Here the fix is pushed to the running picker as a live update, not set as a last known
        // location.
        Device.locationManager().simulateLocation(Device.position(LocationManager.GPS_PROVIDER, 24.48, 118.09));
        Screens.settle(1000);
        assertEquals("海澄市", ((TextView) picker.findViewById(R.id.current_city_name)).getText().toString());

        final AtomicReference<String> picked = new AtomicReference<>();
        // The sticky subscription is registered before the tap, so it receives the RxCity the
        // picker posts.
        RxBusNew.getDefault().toObservableSticky(RxCity.class).subscribe(c -> picked.set(c.getCityName()));
        Device.tap(picker.findViewById(R.id.current_city_ln));
        assertEquals("海澄市", picked.get());
        assertTrue(picker.isFinishing());
    }

    /** With no position before the time-out, the hotel tab names no city; the domestic tab then falls back to 成都市. */
    @Test
    public void withoutAPositionTheHotelTabFallsBackToChengdu() {
        Activity main = hotelTab();
        // No position is ever supplied. Idling the main looper for 11 seconds of virtual time
        // passes the location wait without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        TextView city = main.findViewById(R.id.city_name);
        assertEquals("", city.getText().toString());
        // The application keeps no address when no fix arrived.
        assertNull(MApplication.getInstance().getLocationAddress());

        // Switching to the domestic tab fills the same city_name view with the fallback city.
        Device.tap(main.findViewById(R.id.rt_domestic));
        assertEquals("成都市", city.getText().toString());
    }
}
