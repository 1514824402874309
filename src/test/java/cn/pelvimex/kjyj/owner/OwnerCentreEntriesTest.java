/*
 * Checks the owner centre tab: its header, its entries and the sign-in it asks for, against a stub
 * backend started fresh for each test. Each test goes through openAs, which may sign in, then
 * builds the owner home and switches to the centre tab. Entries whose screens matter are opened
 * and checked. The rest are only checked for the screen they ask to start. Feedback is confirmed
 * by reading the stub directly with the signed-in user's token.
 */
package cn.pelvimex.kjyj.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.ui.common.HouseOwnerMainActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.HintActivity;
import cn.pelvimex.kjyj.ui.profile.FeedBackActivity;
import cn.pelvimex.kjyj.ui.profile.MessageListActivity;
import cn.pelvimex.kjyj.ui.profile.coupon.CouponActivity;
import cn.pelvimex.kjyj.ui.profile.order.JiaFenHotelAllOrdersActivity;
import cn.pelvimex.kjyj.ui.profile.order.actorder.ActAllOrderActivity;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.JiaFenGoodsAllOrdersActivity;
import okhttp3.OkHttpClient;
import stubserver.BackendServer;

/** The owner centre: its header, orders, coupons, feedback and messages, and the login it asks for first. */
@RunWith(RobolectricTestRunner.class)
public class OwnerCentreEntriesTest {

    private BackendServer server;
    /**
     * Kept so the feedback test can send that user's token in its own request.
     */
    private User user;
    private HouseOwnerMainActivity home;
    private View centre;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null phone leaves no one signed in; otherwise sign-in must come before the home is built,
     * so the centre reads the signed-in user.
     */
    private void openAs(String phone) throws Exception {
        if (phone != null) {
            user = Backend.login(server, phone);
        }
        home = Owner.home();
        centre = Owner.ownerCentre(home);
    }

    private String text(int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheOwnerAndTheOrdersEntriesOpenTheOrderHubs() throws Exception {
        openAs("13800000001");
        assertEquals("山间来客", text(R.id.profile_name));
        assertEquals("(已认证)", text(R.id.user_status));
        // The points show with two decimals here, while the first-page card in OwnerHomeTest shows
        // 5200.5 for the same points.
        assertEquals("5200.50", text(R.id.profile_score));

        // The all-orders entry leads to a hint screen that is built here; the other three entries
        // are only checked for the screen they ask for.
        Activity all = Owner.open(home, centre.findViewById(R.id.all_orders));
        assertEquals(HintActivity.class, all.getClass());
        assertEquals("所有订单", ((TextView) all.findViewById(R.id.ti_name)).getText().toString());
        // A wait between entries lets each click's work finish before the next entry is pressed.
        Screens.settle(1000);
        assertEquals(JiaFenHotelAllOrdersActivity.class.getName(),
                Owner.asked(home, centre.findViewById(R.id.hotel_rt)).getComponent().getClassName());
        Screens.settle(1000);
        assertEquals(JiaFenGoodsAllOrdersActivity.class.getName(),
                Owner.asked(home, centre.findViewById(R.id.score_rt)).getComponent().getClassName());
        Screens.settle(1000);
        assertEquals(ActAllOrderActivity.class.getName(),
                Owner.asked(home, centre.findViewById(R.id.travel_rt)).getComponent().getClassName());
    }

    @Test
    public void couponsEntryListsTheOwnersUnusedCoupons() throws Exception {
        openAs("13800000001");
        Activity coupons = Owner.open(home, centre.findViewById(R.id.coupon_rt));
        // The longer wait lets the coupon screen load its list before the whole window's texts are
        // gathered.
        Screens.settle(1500);
        assertEquals(CouponActivity.class, coupons.getClass());
        List<String> texts = Screens.texts(coupons.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("满200减20"));
    }

    @Test
    public void feedbackEntrySendsTheOwnersFeedback() throws Exception {
        openAs("13800000001");
        Activity feedback = Owner.open(home, centre.findViewById(R.id.user_suggestion_rt));
        assertEquals(FeedBackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.feed_back_et)).setText("业主中心的房租明细很清楚");
        Screens.settle(1000);
        feedback.findViewById(R.id.commit_tv).performClick();
        Screens.settle(1000);

        assertEquals("您的反馈内容已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // Fetches the stored feedback straight from the stub with a plain client and the user's
        // token header, so the check is on server state and not on app code.
        String held = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/common/feedBacks").header("token", user.token).build())
                .execute().body().string();
        assertTrue(held, held.contains("业主中心的房租明细很清楚"));
    }

    @Test
    public void messagesEntryListsTheOwnersMessages() throws Exception {
        openAs("13800000001");
        Activity messages = Owner.open(home, centre.findViewById(R.id.msg_rt));
        Screens.settle(1500);
        assertEquals(MessageListActivity.class, messages.getClass());
        List<String> texts = Screens.texts(messages.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.contains("积分变动"));
    }

    @Test
    public void withNoOneSignedInTheEntriesAskForLogin() throws Exception {
        // Nobody is signed in, so the header shows the signed-out status.
        openAs(null);
        assertEquals("(未登录)", text(R.id.user_status));
        // The coupon entry asks for login instead of opening coupons.
        Intent login = Owner.asked(home, centre.findViewById(R.id.coupon_rt));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of 0 means a missing openType extra would fail this check.
        assertEquals(1, login.getIntExtra("openType", 0));
    }
}
