/*
 * Robolectric tests of MapActivity: the single-hotel map with its info window, and nearby searches
 * that add one marker for each place found. Each test builds the activity from a hotelInfos list
 * and an optional searchType extra. It then settles the looper so the searches against the
 * BackendServer can return. Finally it reads texts or markers off the R.id.map view through
 * Screens and MapMarkers.
 */
package cn.pelvimex.kjyj.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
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
     * Opens the map on one hotel with a nearby search, with the extras the hotel detail page's
     * search buttons pass (HotelDetailNewActivity: its one hotel, searchType 1 sights, 2 food,
     * 3 traffic).
     */
    private Activity nearbyMap(String name, double lat, double lng, int searchType) {
        HotelInfoBean hotel = new HotelInfoBean();
        hotel.setName(name);
        hotel.setLat(lat);
        hotel.setLng(lng);
        ArrayList<HotelInfoBean> hotels = new ArrayList<>();
        hotels.add(hotel);
        Activity map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("hotelInfos", hotels).putExtra("searchType", searchType)).setup().get();
        Screens.settle(1500);
        return map;
    }

    @Test
    public void theHotelMapCentresOnTheHotelAndOpensItsWindow() {
        HotelInfoBean hotel = new HotelInfoBean();
        hotel.setName("青岚湖畔度假酒店");
        hotel.setAddress("青岚市湖滨路18号");
        // A comprehensive score of 4.25 is expected on screen as 4.3, so the window shows it
        // rounded to one decimal.
        hotel.setComprehensive(4.25);
        hotel.setLat(30.2611);
        hotel.setLng(120.1402);
        ArrayList<HotelInfoBean> hotels = new ArrayList<>();
        hotels.add(hotel);
        Activity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("hotelInfos", hotels)).setup().get();
        Screens.settle(500);
        // Only texts inside the map view are read, so the name and address must come from views
        // within the map.
        List<String> texts = Screens.texts(map.findViewById(R.id.map));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("青岚湖畔度假酒店", "4.3", "青岚市湖滨路18号")));
    }

    @Test
    public void foodSearchMarksEachPlaceFoundAtItsPoint() {
        Activity map = nearbyMap("青岚湖畔度假酒店", 30.2611, 120.1402, 2);
        // The header 附近美食 confirms which nearby search ran.
        assertTrue(Screens.texts(map.getWindow().getDecorView()).contains("附近美食"));
        List<Marker> markers = MapMarkers.of((ViewGroup) map.findViewById(R.id.map));
        assertFalse(markers.isEmpty());
        for (Marker m : markers) {
            // Each marker's object is the PoiItem it came from. Its position must equal that
            // place's point exactly, with a delta of 0, so no offset or conversion lies between
            // them.
            LatLonPoint place = ((PoiItem) m.getObject()).getLatLonPoint();
            assertEquals(place.getLatitude(), m.getPosition().latitude, 0);
            assertEquals(place.getLongitude(), m.getPosition().longitude, 0);
        }
    }

    @Test
    public void aSearchWithNothingAroundSaysSo() {
        // The traffic search around this homestay finds no places, so no marker is added.
        Activity map = nearbyMap("云栖竹里民宿", 30.1893, 120.0815, 3);
        assertTrue(Screens.texts(map.getWindow().getDecorView()).contains("附近交通"));
        assertTrue(MapMarkers.of((ViewGroup) map.findViewById(R.id.map)).isEmpty());
        // An empty result is reported with this toast.
        assertEquals("周边无相关设施", ShadowToast.getTextOfLatestToast());
    }
}
