/*
 * Drives the older search-tab home fragments under Robolectric against a stub backend started
 * fresh for each test. Each fragment is hosted through SearchFlow.host and settled, and shown lays
 * out each list whole before its texts are checked. Clicks are then judged by the intent they
 * start, read with next or the shadow. One test counts the fragment's connectivity receivers as
 * its view is replaced and restored; another runs a pull-to-refresh by hand and waits for the
 * spinner to stop.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.search.ChoosePreferentialHotelDetailNewHotelActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.SearchFragment;
import cn.pelvimex.kjyj.ui.search.SearchWithCardFragment;
import cn.pelvimex.kjyj.ui.search.SojournExpatriateFragment;
import cn.pelvimex.kjyj.ui.search.TravelLinesActivity;
import cn.pelvimex.kjyj.ui.search.TravelMembershipCardDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravelMembershipCardListActivity;
import cn.pelvimex.kjyj.ui.search.TravleBannerCardDetailActivity;
import stubserver.BackendServer;

/** The older search-tab home pages: each shows its sections from its index and opens what its rows lead to. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomesTest {
    /**
     * Holds the stub backend for the current test; setUp assigns it and tearDown stops it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a list of the page shows, laid out whole (sideways lists as wide as their items). */
    private static List<String> shown(FragmentActivity home, int listId, boolean sideways) {
        // Sideways lists are widened with showAllColumns and the others lengthened with
        // showAllRows, so items outside the visible area still become children and are read.
        RecyclerView list = home.findViewById(listId);
        if (sideways) {
            SearchFlow.showAllColumns(list);
        } else {
            SearchFlow.showAllRows(list);
        }
        return Screens.texts(list);
    }

    private static String next(FragmentActivity home) {
        // Takes the next started intent and consumes it, so each call sees the activity started
        // after the previous one; when nothing was started, the null intent ends in a
        // NullPointerException.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** HomeActivity's sojourn tab: hot cities, lines, activities, the gold card and hotels. */
    @Test
    public void sojournHome() {
        FragmentActivity home = SearchFlow.host(SojournExpatriateFragment.newInstance());
        Screens.settle(1500);
        List<String> t_city_hot_rec = shown(home, R.id.city_hot_rec, true);
        assertTrue(t_city_hot_rec.toString(), t_city_hot_rec.containsAll(Arrays.asList("青岚市", "Qinglan", "云栖镇", "海澄市")));
        List<String> t_travl_life_rec = shown(home, R.id.travl_life_rec, false);
        assertTrue(t_travl_life_rec.toString(), t_travl_life_rec.containsAll(Arrays.asList("云栖茶山两日徒步", "松陵古巷夜游")));
        List<String> t_three_hotel_rec = shown(home, R.id.three_hotel_rec, false);
        assertTrue(t_three_hotel_rec.toString(), t_three_hotel_rec.containsAll(Arrays.asList("青岚湖畔度假酒店", "霞浦湾观日酒店")));

        // A hot city row opens the banner card detail with the city's id in lineCityId, and the
        // gold card opens the membership card detail with the card's id.
        SearchFlow.rowWith((RecyclerView) home.findViewById(R.id.city_hot_rec), "海澄市").performClick();
        Intent city = shadowOf(home).getNextStartedActivity();
        assertEquals(TravleBannerCardDetailActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("lc3", city.getStringExtra("lineCityId"));
        home.findViewById(R.id.gold_card_img).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(TravelMembershipCardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("sc1", card.getStringExtra("id"));
        home.findViewById(R.id.travl_line_more).performClick();
        assertEquals(TravelLinesActivity.class.getName(), next(home));
        // A hotel row opens the hotel detail with the hotel's id in the id extra, the same extra
        // HotelDetailTest passes.
        SearchFlow.rowWith((RecyclerView) home.findViewById(R.id.three_hotel_rec), "云栖竹里民宿").performClick();
        Intent hotel = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("h2", hotel.getStringExtra("id"));
    }

    /** The card-style search home: hot cities, activities, hotels, the membership cards. */
    @Test
    public void cardSearchHome() {
        FragmentActivity home = SearchFlow.host(SearchWithCardFragment.newInstance());
        Screens.settle(1500);
        List<String> t_hot_rec = shown(home, R.id.hot_rec, true);
        assertTrue(t_hot_rec.toString(), t_hot_rec.contains("云栖镇"));
        List<String> t_travl_special_rec = shown(home, R.id.travl_special_rec, false);
        assertTrue(t_travl_special_rec.toString(), t_travl_special_rec.contains("松陵古巷夜游"));
        List<String> t_three_hotel_rec = shown(home, R.id.three_hotel_rec, false);
        // Each hotel row shows a comment count along with the name.
        assertTrue(t_three_hotel_rec.toString(), t_three_hotel_rec.containsAll(Arrays.asList("霞浦湾观日酒店", "1评价")));
        home.findViewById(R.id.gold_card_more).performClick();
        assertEquals(TravelMembershipCardListActivity.class.getName(), next(home));
    }

    /** The card-style search home listens for connectivity only while its view is shown. */
    @Test
    public void cardSearchHomeListensWhileShown() {
        FragmentActivity home = SearchFlow.host(SearchWithCardFragment.newInstance());
        Screens.settle(1500);
        // Exactly one receiver of the fragment's type is registered once its view is up.
        assertEquals(1, connectivityListeners());
        // The id of the refresh layout's parent serves as the container for the replacing
        // fragment.
        int container = ((View) home.findViewById(R.id.refreshLayout).getParent()).getId();
        // Replacing with an empty fragment on the back stack destroys the search fragment's view
        // but keeps the fragment for the pop; commit is asynchronous, so
        // executePendingTransactions runs it before the count.
        home.getSupportFragmentManager().beginTransaction().replace(container, new Fragment())
                .addToBackStack(null).commit();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, connectivityListeners());
        // Popping recreates the view, and the count goes back to one rather than two, so no
        // receiver from the first view was left registered.
        home.getSupportFragmentManager().popBackStackImmediate();
        Screens.settle(1500);
        assertEquals(1, connectivityListeners());
    }

    private static int connectivityListeners() {
        int n = 0;
        // Counts registered receivers by type, so other receivers are ignored and a repeated
        // registration counts twice.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof SearchWithCardFragment.NetWorkChangeBroadcastReceiver) {
                n++;
            }
        }
        return n;
    }

    /** The first search home: recommended hotels and special offers. */
    @Test
    public void firstSearchHome() {
        FragmentActivity home = SearchFlow.host(SearchFragment.newInstance());
        Screens.settle(1500);
        // The whole content's texts are the failure message, since an empty search list alone says
        // little.
        assertTrue(Screens.texts(home.findViewById(android.R.id.content)).toString(), shown(home, R.id.search_rec, false).size() > 0);
        List<String> t_city_recycler_view = shown(home, R.id.city_recycler_view, true);
        assertTrue(t_city_recycler_view.toString(), t_city_recycler_view.contains("霞浦湾观日酒店"));
        List<String> t_special_offer_recycler_view = shown(home, R.id.special_offer_recycler_view, true);
        assertTrue(t_special_offer_recycler_view.toString(), t_special_offer_recycler_view.contains("¥ 288.0/晚"));
        RecyclerView offers = home.findViewById(R.id.special_offer_recycler_view);
        // An offer row opens the preferential hotel detail with both the hotel id and the room
        // resource id.
        SearchFlow.rowWith(offers, "青岚湖畔度假酒店").performClick();
        Intent offer = shadowOf(home).getNextStartedActivity();
        assertEquals(ChoosePreferentialHotelDetailNewHotelActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("h1", offer.getStringExtra("hotelId"));
        assertEquals("r11", offer.getStringExtra("hresourceId"));
    }

    /** A pull to refresh on the first search home reloads the index and the spinner stops. */
    @Test
    public void firstSearchHomeRefreshEnds() {
        SearchFragment page = SearchFragment.newInstance();
        FragmentActivity home = SearchFlow.host(page);
        Screens.settle(1500);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeLayout);
        assertFalse(swipe.isRefreshing());
        // setRefreshing does not call the refresh listener, so the spinner is started by hand and
        // onRefresh is called directly to stand for a pull.
        swipe.setRefreshing(true);
        page.onRefresh();
        Screens.settle(1500);
        // The spinner stops after the reload, and the search list still has rows.
        assertFalse(swipe.isRefreshing());
        assertTrue(shown(home, R.id.search_rec, false).size() > 0);
    }
}
