/*
 * Tests the travel-line screens on the stub backend. It opens the line list, clicks the second
 * line, and checks its page. A synthetic left swipe on that page opens the line's city cards in a
 * ViewPager, and the test checks that the name label follows the current card. A second test opens
 * a city's card page directly by line-city id and checks its activities and the hotel its row
 * opens.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.search.BannerCardActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravelLinesActivity;
import cn.pelvimex.kjyj.ui.search.TravleBannerCardDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravleLineDetailActivity;
import stubserver.BackendServer;

/** Travel lines: the list, a line's page, a left swipe on to its city cards, and a city's card page. */
@RunWith(RobolectricTestRunner.class)
public class TravelLinesTest {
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
    public void lineToCityCards() {
        Activity lines = Robolectric.buildActivity(TravelLinesActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView rows = lines.findViewById(R.id.lines_rec);
        SearchFlow.showAllRows(rows);
        // The adapter is cast to BaseQuickAdapter to count the lines it holds, whether or not all
        // are on screen.
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        // findViewHolderForAdapterPosition only finds bound rows, which the layout above ensures.
        // Position 1 is the second line.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity line = Screens.follow(lines);
        Screens.settle(1500);
        assertEquals(TravleLineDetailActivity.class, line.getClass());
        assertEquals("海澄—霞浦湾海岸线", text(line, R.id.line_detail_name));
        assertEquals("海澄看潮，霞浦湾看日出，一路向东的海岸慢行。", text(line, R.id.line_detail_descripe));

        // A swipe to the left opens the line's city cards.
        long t = SystemClock.uptimeMillis();
        // The events go straight to the activity's onTouchEvent, not through the view tree, so the
        // activity's own swipe handling sees them.
        line.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 500, 0));
        line.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 600, 500, 0));
        line.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 500, 0));
        Activity cards = Screens.follow(line);
        Screens.settle(1500);
        assertEquals(BannerCardActivity.class, cards.getClass());
        assertEquals("海澄市", text(cards, R.id.line_detail_name1));
        ViewPager pager = cards.findViewById(R.id.viewPager);
        // The line has two city cards. Moving to the second must change the name label to that
        // city's.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        Screens.settle(300);
        assertEquals("霞浦湾", text(cards, R.id.line_detail_name1));
    }

    @Test
    public void cityCardShowsActivitiesAndHotels() {
        // The page opens directly with the line-city id "lc1", and no login is needed.
        Activity city = Robolectric.buildActivity(TravleBannerCardDetailActivity.class,
                new Intent().putExtra("lineCityId", "lc1")).setup().get();
        Screens.settle(1500);
        assertEquals("青岚市", text(city, R.id.city_name));
        assertEquals("Qinglan", text(city, R.id.city_name_english));
        RecyclerView activities = city.findViewById(R.id.travel_special_rec1);
        SearchFlow.showAllRows(activities);
        List<String> shown = Screens.texts(activities);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("云栖茶山两日徒步", "青岚湖环湖骑行", "远川古镇文化研学")));
        RecyclerView hotels = city.findViewById(R.id.three_hotel_rec1);
        SearchFlow.showAllRows(hotels);
        // Clicking a hotel row opens the hotel page with that hotel's id.
        SearchFlow.rowWith(hotels, "青岚湖畔度假酒店").performClick();
        Intent hotel = shadowOf(city).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("h1", hotel.getStringExtra("id"));
    }

    /**
     * A wrong id gives a NullPointerException, not an assertion failure.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
