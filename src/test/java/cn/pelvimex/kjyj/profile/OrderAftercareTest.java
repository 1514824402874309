/*
 * Covers what follows a hotel stay, in Robolectric against a stub backend with the first test
 * account signed in before each test. Both screens are started through their static startActivty
 * helpers from a bare Activity, and Screens.follow picks up the screen each one launched. The
 * comment test sets the stars and text and commits, then asks the API directly whether the order
 * is still listed. The refund test first puts an order into refund through the API, then checks
 * the progress screen's texts.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.profile.order.OrderCommentActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderProgressActivity;
import stubserver.BackendServer;

/** After a hotel stay: commenting on the order, and following a refund's progress. */
@RunWith(RobolectricTestRunner.class)
public class OrderAftercareTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCommentWithStarsAndALabelMovesTheOrderToDone() throws Exception {
        // A bare Activity stands in as the caller, so the intent startActivty builds can be
        // followed to the real screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OrderCommentActivity.startActivty(list, "ho2", 0);
        Activity screen = Screens.follow(list);
        Screens.settle(1000);
        // The labels come from the server, so finding one after the settle shows the screen has
        // loaded.
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("服务热情"));
        // This screen has five rating bars, and each gets its fifth child star clicked.
        for (int id : new int[]{R.id.comprehensive_rb, R.id.environmental_rb, R.id.service_rb, R.id.traffic_rb, R.id.performance_rb}) {
            ((ViewGroup) screen.findViewById(id)).getChildAt(4).performClick();
        }
        ((EditText) screen.findViewById(R.id.comment_et)).setText("湖景很美，早餐丰富");
        screen.findViewById(R.id.commit_tv).performClick();
        Screens.settle(1000);

        assertEquals("订单评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Called directly on the test thread; the listing fetched with 3 and 1 must come back
        // empty once the order has been commented.
        assertTrue(NetworkRequest.getInstance().getOrderHotels(3, 1).execute().body().getData().isEmpty());
    }

    @Test
    public void aRefundedOrderShowsItsProgress() {
        // The refund is made through the API before the screen opens; toBlocking().first() waits
        // for the answer, and an api_code of "0" is what the rest of the test relies on.
        assertEquals("0", NetworkRequest.getApi().handleHotelOrder("ho1", 1, 2, "", "").toBlocking().first().getApi_code());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OrderProgressActivity.startActivty(list, "ho1", 0);
        Activity screen = Screens.follow(list);
        Screens.settle(1000);

        // All texts under the decor view are gathered, so the checks do not depend on which view
        // holds the refund number or the steps.
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("TKH202612010001"));
        assertTrue(texts.contains("已退款"));
        assertTrue(texts.contains("提交申请"));
    }
}
