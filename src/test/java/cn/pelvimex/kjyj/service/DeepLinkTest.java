package cn.pelvimex.kjyj.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.NewLoadingActivity;
import stubserver.BackendServer;

/** A link with no route of its own opens the main screen (the "coupon" link is StartTest's). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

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
    public void linkWithoutARouteOpensTheMainScreen() throws Exception {
        Backend.login(server, "13800000001");
        // setClass pins the component so Robolectric builds the loading screen directly from the
        // link intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kjyj://hotel?id=h1"))
                .setClass(RuntimeEnvironment.getApplication(), NewLoadingActivity.class);
        Robolectric.buildActivity(NewLoadingActivity.class, link).setup();

        // Read from the application's shadow. getNextStartedActivity consumes the intent, so a
        // second call would return the following one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KjyjMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
