/*
 * Checks the hotel search, project and hotel type screens against a fresh BackendServer per test.
 * Searches are started with an intent built by the search helper. Each test waits and then reads
 * the window texts for the list counts and names. One test taps a hotel image and checks, through
 * the shadow of the activity, that HotelDetailActivity was started with the hotel's id.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.KjWealthListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjHotelTypeActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjSearchHotelWithProjectListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {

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
     * Packs the search into a Bundle under searchMessages. Only the city and the keyword vary. The
     * stay is fixed at one night, from 2027-03-20 to 2027-03-21, with matching day hints.
     */
    private static Intent search(String cityName, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("cityName", cityName);
        bundle.putString("startDate", "2027-03-20");
        bundle.putString("endDate", "2027-03-21");
        bundle.putString("startDayHint", "周六");
        bundle.putString("endDayHint", "周日");
        bundle.putString("hotelTotalDay", "1晚");
        return new Intent(RuntimeEnvironment.getApplication(), KjSearchHotelWithProjectListActivity.class)
                .putExtra("searchMessages", bundle);
    }

    /** A search in a city lists that city's hotels and the coming projects; a hotel opens its page. */
    @Test
    public void searchListsTheCitysHotelsAndProjects() {
        // With 青岚市 and no keyword, one hotel and three coming projects are expected.
        Activity screen = Robolectric.buildActivity(KjSearchHotelWithProjectListActivity.class, search("青岚市", "")).setup().get();
        Screens.settle(1500);
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("酒店列表(1)"));
        assertTrue(texts.toString(), texts.contains("青岚湖畔度假酒店"));
        assertTrue(texts.toString(), texts.contains("即将开启(3)"));

        // The tap lands on hotel_img in row 0. The started intent is read from the shadow, not
        // followed, and must name HotelDetailActivity with id h1.
        LifeScreens.tapRow((RecyclerView) screen.findViewById(R.id.rec_search_hotel), 0, R.id.hotel_img);
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1", next.getStringExtra("id"));
    }

    /** The keyword narrows both lists. */
    @Test
    public void keywordNarrowsHotelsAndProjects() {
        // An empty city with keyword 海 leaves one hotel and one project, so the keyword filters
        // both lists.
        Activity screen = Robolectric.buildActivity(KjSearchHotelWithProjectListActivity.class, search("", "海")).setup().get();
        Screens.settle(1500);
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("酒店列表(1)"));
        assertTrue(texts.toString(), texts.contains("即将开启(1)"));
    }

    /** The coming projects list. */
    @Test
    public void projectsList() {
        Activity screen = Robolectric.buildActivity(KjWealthListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KjWealthListActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rec_wealth_list);
        // The project list arrives from the server, so the test waits up to 5000 for its adapter
        // before reading the texts.
        LifeScreens.until(() -> list.getAdapter() != null, 5000);
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("远川山居（筹建中）") && texts.contains("松陵老宅改造计划"));
    }

    /** The hotel categories show as tabs, each listing the hotels of its type. */
    @Test
    public void hotelTypesListTheirHotels() {
        Activity screen = Robolectric.buildActivity(KjHotelTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KjHotelTypeActivity.class)).setup().get();
        // Waits 2000 so the type tabs and the first tab's hotels have loaded.
        Screens.settle(2000);
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("度假酒店"));
        assertTrue(texts.toString(), texts.contains("精品民宿"));
        assertTrue(texts.toString(), texts.contains("青岚湖畔度假酒店"));
    }
}
