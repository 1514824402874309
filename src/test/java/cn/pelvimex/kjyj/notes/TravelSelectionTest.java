/*
 * Opens the travel tab's selected-notes list and its ad screen, and checks which web page each one
 * loads from a stub backend started fresh for each test. The selected list is hosted as a bare
 * fragment, and clicking a row must start the detail screen with the note's page url. The ad
 * screen is built directly with a banner id taken from the backend. Its share button opens a sheet
 * whose first option starts a system chooser.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.travel.TravelAdActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TravelSelectDetailActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TravelSelectedFragment;
import stubserver.BackendServer;

/** The travel tab's selected notes and its ad, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class TravelSelectionTest {

    private BackendServer server;
    private String base;

    @Before
    public void setUp() {
        server = Backend.start();
        // Built from the port this run's stub actually got, so the expected page urls always match
        // the server in use.
        base = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the url the web view with this id was last told to load, read through its
     * Robolectric shadow.
     */
    private static String loaded(Activity page, int webViewId) {
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void selectedNoteOpensItsPage() {
        FragmentActivity host = Notes.host(TravelSelectedFragment.newInstance());
        Screens.settle(800);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // One row is checked for presence before a different row is clicked, so the list is known
        // to have loaded more than one note.
        assertNotNull(Notes.rowWith(list, "霞浦湾追日出"));

        Notes.rowWith(list, "松陵古巷一夜").performClick();
        // The screen the click started, which must be the detail screen before its web view is
        // read.
        Activity page = Screens.follow(host);
        assertEquals(TravelSelectDetailActivity.class, page.getClass());
        Screens.settle(800);
        // The page url is the base plus the selected note's path; the wait above lets the detail
        // screen fetch it.
        assertEquals(base + "h5/travel/t3", loaded(page, R.id.activity_select_webview));
    }

    @Test
    public void adOpensItsPageAndShares() throws Exception {
        // The travel feed's header (PhotographFragmentNew.initHeadView) is never attached, so the
        // ad screen is started as its click would start it: with the first ad of place 4.
        String bannerId = NetworkRequest.getInstance().getTravelSelectAd("4").execute().body().getData().get(0).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelAdActivity.class).putExtra("bannerId", bannerId);
        Activity page = Robolectric.buildActivity(TravelAdActivity.class, intent).setup().get();
        Screens.settle(800);
        assertEquals(base + "h5/travelAd/tad1", loaded(page, R.id.activity_ad_webview));

        // The right-hand title text opens the share sheet as a dialog; the latest dialog is that
        // sheet.
        page.findViewById(R.id.right_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real send intent in EXTRA_INTENT, so the subject is read from the
        // inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("冬日海岛随拍大赛", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
