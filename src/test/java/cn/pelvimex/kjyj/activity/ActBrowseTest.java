/*
 * Covers browsing activities, mostly while signed out, each test with its own stub server. `url()`
 * builds absolute addresses on that server so extras and expected URLs match what the stub serves.
 * The tests cover type tabs and keyword search, the coupon filter on the more-activities list, and
 * the sign-in gate on the promoted page's script bridge. They also cover the URL the introduction
 * page loads, and the package card list and its detail.
 */
package cn.pelvimex.kjyj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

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
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActPromoteWebActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjact.KjActMoreActivity;
import cn.pelvimex.kjyj.ui.rankvip.PackageCardDeatailActivity;
import cn.pelvimex.kjyj.ui.rankvip.PackgaeCardActivity;
import cn.pelvimex.kjyj.ui.rankvip.TravelSearchWithTypeActivity;
import cn.pelvimex.kjyj.ui.rankvip.TravelWebIntroduceActivity;
import stubserver.BackendServer;

/** Finding activities: travel search by type and keyword, more activities, the promoted and introduction pages, package cards. */
@RunWith(RobolectricTestRunner.class)
public class ActBrowseTest {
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
     * Must be called after `setUp`, because the port changes with every server started.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.port() + "/" + path;
    }

    /**
     * Reads the whole window's decor view, so titles and tabs outside the lists are included.
     */
    private static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    @Test
    public void travelSearchShowsATabPerTypeAndFiltersByKeyword() {
        TravelSearchWithTypeActivity search = Robolectric.buildActivity(TravelSearchWithTypeActivity.class,
                new Intent().putExtra("posId", "at1")).setup().get();
        Screens.settle(2000);
        List<String> shown = texts(search);
        // Before searching, every type tab and both trips are shown.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("山野徒步", "海岛慢游", "古城人文")));
        assertTrue(shown.contains("云栖茶山两日徒步"));
        assertTrue(shown.contains("青岚湖环湖骑行"));

        ((EditText) search.findViewById(R.id.search_et)).setText("骑行");
        // The keyword only takes effect when the search image is tapped; typing alone is followed
        // by no check.
        search.findViewById(R.id.search_img).performClick();
        Screens.settle(1500);
        ViewPager pager = search.findViewById(R.id.viewpager);
        // Uses the first attached page of the pager, which the assertions expect to hold the
        // filtered results.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.travel_rec);
        List<String> found = Screens.texts(list);
        assertTrue(found.toString(), found.contains("青岚湖环湖骑行"));
        assertFalse(found.contains("云栖茶山两日徒步"));

        ActFlow.rowWith(list, "青岚湖环湖骑行").performClick();
        // The row click is checked only by its started intent; the web screen itself is never
        // built.
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(ActWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url("h5/activity/a2"), page.getStringExtra("actUrl"));
    }

    @Test
    public void moreActivitiesForACouponShowOnlyThoseItCanPayFor() {
        KjActMoreActivity all = Robolectric.buildActivity(KjActMoreActivity.class).setup().get();
        Screens.settle(1500);
        assertTrue(texts(all).contains("松陵古巷夜游"));

        // The same screen with the id extra lists only what that coupon can pay for, so a trip
        // shown in the full list disappears.
        KjActMoreActivity forCoupon = Robolectric.buildActivity(KjActMoreActivity.class,
                new Intent().putExtra("id", "cp3")).setup().get();
        Screens.settle(1500);
        List<String> shown = texts(forCoupon);
        assertTrue(shown.toString(), shown.contains("霞浦湾滩涂摄影三日"));
        assertFalse(shown.contains("松陵古巷夜游"));
    }

    @Test
    public void thePromotedPageOpensAnActivityForASignedInUser() throws Exception {
        ActPromoteWebActivity promoted = Robolectric.buildActivity(ActPromoteWebActivity.class,
                new Intent().putExtra("hrefUrl", url("h5/activity/a1"))).setup().get();
        // Calls the JavaScript bridge method directly, as the page's script would. An inner-class
        // instance needs the `promoted.new` form.
        promoted.new ActJsInteration().goToTravel("a1", url("h5/activity/a1"));
        // While signed out the bridge sends the user to the login screen instead of the activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(promoted).getNextStartedActivity().getComponent().getClassName());

        // Signing in after the screen is built still changes the next bridge call, so the sign-in
        // check happens at call time.
        Backend.login(server, "13800000001");
        promoted.new ActJsInteration().goToTravel("a1", url("h5/activity/a1"));
        Intent next = shadowOf(promoted).getNextStartedActivity();
        assertEquals(ActWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url("h5/activity/a1"), next.getStringExtra("actUrl"));
    }

    @Test
    public void theTypeIntroductionPageLoadsItsUrl() {
        TravelWebIntroduceActivity intro = Robolectric.buildActivity(TravelWebIntroduceActivity.class,
                new Intent().putExtra("introduceUrl", url("h5/activity/a3"))).setup().get();

        // `find` returns null when no platform WebView is under the view, and `shadowOf` would
        // then fail.
        WebView web = find(intro.findViewById(R.id.web));
        // The shadow records the URL passed to the load call; no page is fetched.
        assertEquals(url("h5/activity/a3"), shadowOf(web).getLastLoadedUrl());
    }

    /** The platform WebView that the X5 WebView draws with. */
    private static WebView find(View v) {
        // Depth-first, checking the view itself before its children, and returning the first
        // match.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = find(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void myPackageCardsAndACardsDetail() throws Exception {
        // This test signs in as 13800000003, whose cards the assertions below expect.
        Backend.login(server, "13800000003");
        PackgaeCardActivity cards = Robolectric.buildActivity(PackgaeCardActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView list = cards.findViewById(R.id.rec_packcard);
        ActFlow.rowWith(list, "旅居加币卡").performClick();

        // `follow` builds the detail screen from the intent the row click started.
        Activity detail = Screens.follow(cards);
        assertEquals(PackageCardDeatailActivity.class, detail.getClass());
        // The detail loads its data after creation, so it needs its own settle before its texts
        // are read.
        Screens.settle(1500);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("1200.0"));
        assertTrue(shown.contains("2028.06.30到期"));
        assertTrue(shown.contains("旅行活动"));
        assertTrue(shown.contains("霞浦湾滩涂摄影三日"));
    }
}
