package cn.pelvimex.kjyj.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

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
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.common.NewGuideActivity;
import cn.pelvimex.kjyj.ui.common.NewLoadingActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponListActivity;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import stubserver.BackendServer;

/** The launcher: first run through the guide, later runs straight to main, links routed or sent to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A fresh server per test, so the logged-in link test does not leak its session into the
     * logged-out one.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        Taps.reset();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity launch(Intent intent) {
        // setClass makes the intent name the loading screen, as a launcher or link intent would,
        // while keeping its action and data.
        intent.setClass(RuntimeEnvironment.getApplication(), NewLoadingActivity.class);
        return Robolectric.buildActivity(NewLoadingActivity.class, intent).setup().get();
    }

    @Test
    public void firstRunShowsTheGuideAndItsLastPageOpensTheMainScreen() {
        // A fresh install has no "isFirstOpen" yet; SharePreHelper's instance outlives one test.
        SharePreHelper.getIns().setBooleanData("isFirstOpen", true);
        Activity loading = launch(new Intent(Intent.ACTION_MAIN));
        Screens.settle(1200);
        Activity guide = Screens.follow(loading);
        assertEquals(NewGuideActivity.class, guide.getClass());
        // The default passed here is true, so the assertion passes only if the loading screen
        // actually wrote false once the guide was shown.
        assertFalse(SharePreHelper.getIns().getBooleanData("isFirstOpen", true));

        ViewGroup banner = guide.findViewById(R.id.guide_banner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        // The banner's first child is taken to be its page list. Scrolling to the last page, item
        // count minus one (for example index 2 when there are three pages), is what is expected to
        // open the main screen.
        pages.smoothScrollToPosition(pages.getAdapter().getItemCount() - 1);
        Screens.settle(1500);

        Activity main = Screens.follow(guide);
        assertEquals(KjyjMainActivity.class, main.getClass());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        SharePreHelper.getIns().setBooleanData("isFirstOpen", false);
        Activity loading = launch(new Intent(Intent.ACTION_MAIN));
        Screens.settle(1200);
        assertEquals(KjyjMainActivity.class, Screens.follow(loading).getClass());
    }

    @Test
    public void linkWhenLoggedOutOpensLoginForTheCoupons() {
        // With no user logged in, the coupon link must go to login rather than to the coupon list.
        Activity loading = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("kjyj://coupon")));
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The test expects openType 111 to be passed along to LoginActivity.
        assertEquals(111, next.getIntExtra("openType", 0));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void linkWhenLoggedInIsRoutedToItsScreen() throws Exception {
        Backend.login(server, "13800000001");
        Activity loading = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("kjyj://coupon")));
        // Robolectric hands back the started screens latest first.
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The application shadow records starts from any context, so it catches both screens the
        // loading screen opens for one link.
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The main screen is started first and the coupon list second, and the loading screen
        // finishes itself afterwards.
        assertEquals(KjyjMainActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(CouponListActivity.class.getName(), second.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }
}
