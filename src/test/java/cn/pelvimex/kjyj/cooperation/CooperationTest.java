/*
 * Checks the cooperation screens against a stub backend that each test starts and then stops.
 * cooperationTab opens the home screen and switches to the cooperation tab. The tests reach list
 * rows through Coop.row, take the screens that were started through Screens.follow, and read
 * dialogs through Coop.niceDialog. Only the project-page test logs in.
 */
package cn.pelvimex.kjyj.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.HomeActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.cooperation.ChangeLiveWebActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationMapActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationModelCommonActivity;
import stubserver.BackendServer;

/** The cooperation tab of the older home screen (banner, modes, places), a mode's page, and a project's page. */
@RunWith(RobolectricTestRunner.class)
public class CooperationTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity cooperationTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle(500);
        // The tab loads its banner, modes and places after this click, so the longer settle
        // follows it.
        home.findViewById(R.id.cooperation_rb).performClick();
        Screens.settle(1500);
        return home;
    }

    @Test
    public void tabShowsTheBannerModesAndPlaces() {
        Activity home = cooperationTab();
        RecyclerView modes = home.findViewById(R.id.cooperation_model_rv);
        assertEquals(4, modes.getAdapter().getItemCount());
        RecyclerView places = home.findViewById(R.id.cooperation_change_live_rv);
        // Position 1 is the second place in the list.
        assertEquals("霞浦湾海上木屋",
                ((TextView) Coop.row(places, 1).findViewById(R.id.cooperation_change_live_item_tv)).getText().toString());

        home.findViewById(R.id.cooperation_im).performClick();
        // The map screen is only checked as the next started intent; it is never built.
        assertEquals(CooperationMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modePageShowsItsNameAndNumber() {
        Activity home = cooperationTab();
        // Position 1 is the second mode, whose page title is checked below.
        Coop.row((RecyclerView) home.findViewById(R.id.cooperation_model_rv), 1).performClick();
        Activity mode = Screens.follow(home);
        assertEquals(CooperationModelCommonActivity.class, mode.getClass());
        Screens.settle(800);
        assertEquals("托管合作", ((TextView) mode.findViewById(R.id.title)).getText().toString());

        mode.findViewById(R.id.cooperation_consulting).performClick();
        Screens.settle(300);
        View ask = Coop.niceDialog((FragmentActivity) mode);
        // The consulting dialog shows this mode's phone number.
        assertEquals("电话号码：0571-8800-5102", ((TextView) ask.findViewById(R.id.phone_show)).getText().toString());
    }

    /** A place opens its project page once the page's text is read; the page shares and asks customer service. */
    @Test
    public void placeOpensTheProjectPageWhichSharesAndAsksCustomerService() throws Exception {
        Backend.login(server, "13800000001");
        Activity home = cooperationTab();
        // The project page opens only after its text has been read, so the settle comes before
        // following.
        Coop.row((RecyclerView) home.findViewById(R.id.cooperation_change_live_rv), 0).performClick();
        Screens.settle(1500);
        Activity page = Screens.follow(home);
        assertEquals(ChangeLiveWebActivity.class, page.getClass());
        Screens.settle(800);
        assertEquals("远川山居（筹建中）", ((TextView) page.findViewById(R.id.title)).getText().toString());

        page.findViewById(R.id.cooperation_forwarding).performClick();
        // Sharing goes through a chooser, and the real send intent is nested inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("远川山居（筹建中）", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text carries the project's link, and the subject is the page title.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/h5/project/p1"));
        Screens.settle(100);

        page.findViewById(R.id.cooperation_consulting).performClick();
        Screens.settle(300);
        View service = Coop.niceDialog((FragmentActivity) page);
        assertEquals("拨打电话：0571-8800-4101", ((TextView) service.findViewById(R.id.tv_phone_customer_service)).getText().toString());
        service.findViewById(R.id.tv_online_customer_service).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        // Online service starts the login screen, carrying the project's title and image in the
        // HxTrackMsg bundle.
        assertEquals(LoginActivity.class.getName(), chat.getComponent().getClassName());
        Bundle track = chat.getBundleExtra("HxTrackMsg");
        assertEquals("远川山居（筹建中）", track.getString("desc"));
        assertTrue(track.getString("img_url").endsWith("/img/project-p1.png"));
    }

    @Test
    public void hotelTabProjectOpensItsPage() {
        Activity main = Robolectric.buildActivity(KjyjMainActivity.class).setup().get();
        Screens.settle(1500);
        main.findViewById(R.id.rb_hotel).performClick();
        Screens.settle(1500);
        // Position 2 of the list on the hotel tab is a project, and tapping it opens the same web
        // page screen.
        Coop.row((RecyclerView) main.findViewById(R.id.rec_next_start), 2).performClick();
        Screens.settle(1500);

        Activity page = Screens.follow(main);
        assertEquals(ChangeLiveWebActivity.class, page.getClass());
        Screens.settle(500);
        List<String> texts = Screens.texts(page.getWindow().getDecorView());
        // On failure the message lists every text found on the page.
        assertTrue(texts.toString(), texts.contains("松陵老宅改造计划"));
    }
}
