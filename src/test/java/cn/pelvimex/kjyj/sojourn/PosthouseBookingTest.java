/*
 * Two flows on the posthouse home activity against a backend started before each test. The booking
 * test walks home, then the entertainment web page, then the booking screen, calling the page's
 * bridge method itself. It then pays with points, first with a wrong password that must leave the
 * dialog up with an error and then with the right one, and finally checks the server's order list
 * and the points balance. The station test starts the chooser with the intent home fired, picks a
 * station, returns the chooser's result to home by hand, and checks that home now lists that
 * station's entertainments.
 */
package cn.pelvimex.kjyj.sojourn;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseOrderActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWebActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.StationListChooseActivity;
import cn.pelvimex.kjyj.ui.profile.order.posthouseorder.PosthouseOrdersBean;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station home → an entertainment's page → booking → points payment with the pay password; switching station. */
@RunWith(RobolectricTestRunner.class)
public class PosthouseBookingTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // No login here, because the station test runs signed out and the booking test signs in
        // itself.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(PosthouseOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bookAnEntertainmentAndPayWithPointsAndThePayPassword() throws Exception {
        Backend.login(server, "13800000001");
        PosthouseActivity home = Robolectric.buildActivity(PosthouseActivity.class).setup().get();
        Screens.settle(1500);
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("青岚湖驿站"));
        Flow.rowWith((RecyclerView) home.findViewById(R.id.rec_entertainment), "湖畔皮划艇").performClick();
        PosthouseWebActivity page = (PosthouseWebActivity) Screens.follow(home);
        // The page URL ends with the entertainment id, en1, which is the same id passed to the
        // bridge below.
        assertTrue(page.getIntent().getStringExtra("entertainmentUrl").endsWith("h5/entertainment/en1"));

        // The page's book button calls Android.clickEntertainmentOrder(entertainmentId, stockId).
        page.new JsInteration().clickEntertainmentOrder("en1", "es1");
        PosthouseOrderActivity booking = (PosthouseOrderActivity) Screens.follow(page);
        Screens.settle(1500);
        assertEquals("湖畔皮划艇", text(booking, R.id.posthouse_order_name));
        // The second label shows the chosen stock's session text, es1 here.
        assertEquals("周末场·2小时", text(booking, R.id.posthouse_item_adr));

        booking.findViewById(R.id.tv_pay_choose_show).performClick();
        Screens.settle(500);
        Flow.rowWith((RecyclerView) Flow.dialogView(booking, R.id.rec_choose_paytype), "加分").performClick();
        Screens.settle(1500);
        booking.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);

        // Both attempts go into the same pay dialog. The first must fail without leaving the
        // booking screen.
        Flow.typePassword(Flow.dialogView(booking, R.id.pswView), "000000");
        Screens.settle(1500);
        assertEquals("支付密码错误", ((TextView) Flow.dialogView(booking, R.id.dialog_error_hint)).getText().toString());

        Flow.typePassword(Flow.dialogView(booking, R.id.pswView), "123456");
        Screens.settle(1500);
        // A started result screen is expected only after the correct password.
        assertEquals(PayResultActivity.class.getName(),
                shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        boolean found = false;
        // The state-2 list must contain the booked entertainment, and any matching row is enough.
        for (PosthouseOrdersBean o : NetworkRequest.getInstance().getPosthouseItemList(2, 1).execute().body().api_data) {
            found |= "湖畔皮划艇".equals(o.getEntertainmentName());
        }
        assertTrue(found);
        // The booking costs 88 points, so a balance of 300 leaves 212.
        assertEquals(300 - 88, NetworkRequest.getInstance().account().execute().body().getData().noDisScoreCan, 0.001);
    }

    @Test
    public void switchingStationShowsTheChosenStationsEntertainments() {
        PosthouseActivity home = Robolectric.buildActivity(PosthouseActivity.class).setup().get();
        Screens.settle(1500);
        home.findViewById(R.id.ln_change_station).performClick();
        // getNextStartedActivityForResult keeps the request with its intent, so receiveResult
        // below can route the answer back to home.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        StationListChooseActivity chooser = Robolectric.buildActivity(StationListChooseActivity.class, asked.intent).setup().get();
        Screens.settle(1500);

        Flow.rowWith((RecyclerView) chooser.findViewById(R.id.rec_stations), "滨海驿站").performClick();
        shadowOf(home).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Screens.settle(1500);

        // Home's header must show the chosen station's name, and its list must show that station's
        // entertainments.
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("滨海驿站"));
        assertTrue(Screens.texts(home.findViewById(R.id.rec_entertainment)).contains("冲浪体验课"));
    }
}
