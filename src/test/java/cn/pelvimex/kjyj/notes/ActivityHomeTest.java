/*
 * Robolectric tests of the activity page hosted through Notes. They cover picking a departure
 * city, the recommended list for that city, listing the activities of one type, and the search
 * history. setUp starts the BackendServer, sets 青岚市 as the located city in MApplication, and sets
 * Constants.showindex to 0. Later steps settle the looper, so requests finish before rows are
 * looked up with Notes.rowWith.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.ActFagment;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.activity.SearchHistoryActivity;
import cn.pelvimex.kjyj.ui.activity.SearchResultActivity;
import cn.pelvimex.kjyj.ui.travle.NewnearByActivity;
import cn.pelvimex.kjyj.utils.constant.Constants;
import stubserver.BackendServer;

/** The activity page of the older HomeActivity: city pick, recommended activities, activities by type, search. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // The located city is set before any page is built, so each page starts from a known city.
        LocationAddress here = new LocationAddress();
        here.city = "青岚市";
        MApplication.getInstance().setLocationAddress(here);
        // Constants.showindex is static and shared between tests, so it is set to 0 for each test.
        Constants.showindex = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the page and picks a departure city from its city grid. */
    private static FragmentActivity pageWithCity(String city) {
        // The new fragment is hosted by Notes.host; settling lets its first requests finish.
        FragmentActivity host = Notes.host(ActFagment.newInstance());
        Screens.settle(500);
        // The test opens the city grid, taps the row with the city's name, then checks
        // current_city. This confirms the pick took effect before the lists are read.
        host.findViewById(R.id.city_rt).performClick();
        Screens.settle(800);
        Notes.rowWith((RecyclerView) host.findViewById(R.id.recycler_city), city).performClick();
        Screens.settle(800);
        assertEquals(city, ((TextView) host.findViewById(R.id.current_city)).getText().toString());
        // Lays out act_rec before its lists are searched for rows.
        Notes.layOut(host.findViewById(R.id.act_rec));
        return host;
    }

    @Test
    public void pickedCityShowsItsRecommendedActivities() {
        FragmentActivity host = pageWithCity("海澄市");
        RecyclerView recommended = host.findViewById(R.id.acts_command_rec1);

        // This activity must be missing from the 海澄市 list, so the recommendations follow the
        // picked city.
        assertNull(Notes.rowWith(recommended, "云栖茶山两日徒步"));
        Notes.rowWith(recommended, "霞浦湾滩涂摄影三日").performClick();

        Activity detail = Screens.follow(host);
        assertEquals(NewWebActivity.class, detail.getClass());
        // The tapped row opens NewWebActivity with a3 as its actId.
        assertEquals("a3", detail.getIntent().getStringExtra("actId"));
    }

    @Test
    public void typeButtonListsThatTypeFromTheCity() {
        FragmentActivity host = pageWithCity("青岚市");
        // The type buttons are rows of six_rec1, found by their labels.
        Notes.rowWith((RecyclerView) host.findViewById(R.id.six_rec1), "山野徒步").performClick();

        Activity nearby = Screens.follow(host);
        assertEquals(NewnearByActivity.class, nearby.getClass());
        Screens.settle(800);
        RecyclerView list = nearby.findViewById(R.id.near_rec);
        assertNotNull(Notes.rowWith(list, "云栖茶山两日徒步"));
        assertNotNull(Notes.rowWith(list, "青岚湖环湖骑行"));
        // Exactly two items: the two rows checked above and nothing more.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void searchShowsResultsAndKeepsTheKeyword() throws Exception {
        // The user is logged in, so the keyword is stored in the server's search history that is
        // checked below.
        Backend.login(server, "13800000001");
        Activity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        ((EditText) history.findViewById(R.id.act_search_et)).setText("茶山");
        history.findViewById(R.id.search_btn).performClick();

        Activity result = Screens.follow(history);
        assertEquals(SearchResultActivity.class, result.getClass());
        Screens.settle(800);
        assertNotNull(Notes.rowWith((RecyclerView) result.findViewById(R.id.result_rec), "云栖茶山两日徒步"));
        assertNull(Notes.rowWith((RecyclerView) result.findViewById(R.id.result_rec), "青岚湖环湖骑行"));

        // A new SearchHistoryActivity loads the history, which holds only this test's keyword.
        Activity again = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        Screens.settle(800);
        List<String> tags = Screens.texts(again.findViewById(R.id.search_history));
        assertEquals("[茶山]", tags.toString());

        // Clearing empties both the tags on screen and the server's history.
        again.findViewById(R.id.clear_btn).performClick();
        Screens.settle(800);
        assertTrue(Screens.texts(again.findViewById(R.id.search_history)).isEmpty());
        assertTrue(NetworkRequest.getInstance().getSearchHistory().execute().body().getApi_data().isEmpty());
    }

    @Test
    public void searchWithoutKeywordAsksForOne() {
        Activity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        // With no keyword typed, a toast asks for one and no activity starts.
        history.findViewById(R.id.search_btn).performClick();

        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}
