/*
 * Exercises activity orders while signed in as 13800000003, on a fresh stub server for each test.
 * The tests cover the hub's state tabs and the screen each order opens, and paying with points
 * through the password dialog. They also cover cancelling, a refund with a reason, the
 * missing-reason toast, a refused late refund, and the customer-service call. Effects are checked
 * by querying the server again through `NetworkRequest`, since the stub's order and balance data
 * change with each action.
 */
package cn.pelvimex.kjyj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import com.qw.soul.permission.InitProvider;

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
import cn.pelvimex.kjyj.beans.PlayOrdersBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActHadCompletedActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActHadJournedActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActHadRefundActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActRefundFailureActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActRefundInProgressActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWaitJournActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWaitPayMoneyActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ReasonOfActRefundActivity;
import cn.pelvimex.kjyj.ui.profile.order.actorder.ActAllOrderActivity;
import stubserver.BackendServer;

/** The activity orders hub by state, the order screens it opens, and refunds. */
@RunWith(RobolectricTestRunner.class)
public class ActOrdersTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login(server, "13800000003");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows the hub's tab and taps the row of the activity; returns the screen it opened. */
    private static Activity openFromTab(ActAllOrderActivity hub, int tab, String activityName) {
        // Callers pass tab 0 to reach the waiting-for-payment screen and tabs 1 to 4 for the later
        // states, as the tests below show.
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Settling after the tab change gives the page time to load its orders.
        pager.setCurrentItem(tab);
        Screens.settle(1500);
        View page = null;
        StringBuilder pages = new StringBuilder();
        // Scans every attached page, because the ViewPager keeps neighbouring pages too and the
        // chosen tab need not be the child at that index. The last page showing the name wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ActFlow.showAllRows(pager.getChildAt(i).findViewById(R.id.recycler_view));
            if (Screens.texts(pager.getChildAt(i)).contains(activityName)) {
                page = pager.getChildAt(i);
            }
            // All pages' texts are gathered only for the failure message.
            pages.append(Screens.texts(pager.getChildAt(i)));
        }
        assertTrue("no page shows " + activityName + ": " + pages, page != null);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ActFlow.rowWith(list, activityName).performClick();
        // `follow` takes the intent the row click started. The settle afterwards lets the opened
        // screen load its data.
        Activity next = Screens.follow(hub);
        Screens.settle(1500);
        return next;
    }

    @Test
    public void theHubListsOrdersByStateAndOpensEachOrder() {
        // One hub serves all four checks; each `openFromTab` call moves to another tab and follows
        // the newly started screen.
        ActAllOrderActivity hub = Robolectric.buildActivity(ActAllOrderActivity.class).setup().get();
        Screens.settle(1500);

        Activity waitJourney = openFromTab(hub, 1, "霞浦湾滩涂摄影三日");
        assertEquals(ActWaitJournActivity.class, waitJourney.getClass());
        // The waiting-for-journey screen is also expected to show the order's number.
        assertTrue(Screens.texts(waitJourney.getWindow().getDecorView()).contains("A202610200001"));
        assertEquals(ActHadJournedActivity.class, openFromTab(hub, 2, "云栖茶山两日徒步").getClass());
        assertEquals(ActHadCompletedActivity.class, openFromTab(hub, 3, "海澄离岛慢生活").getClass());
        assertEquals(ActHadRefundActivity.class, openFromTab(hub, 4, "松陵古巷夜游").getClass());
    }

    @Test
    public void theRefundFailedScreenShowsTheOrderAndCallsCustomerService() {
        // The phone permission is granted and soul-permission's InitProvider is set up before the
        // screen is built. The dial intent below is then expected with no permission prompt in
        // between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Robolectric.setupContentProvider(InitProvider.class);
        Activity failed = Robolectric.buildActivity(ActRefundFailureActivity.class,
                new Intent().putExtra("orderid", "ao7")).setup().get();
        Screens.settle(1500);
        assertTrue(Screens.texts(failed.getWindow().getDecorView()).contains("A202610120007"));
        failed.findViewById(R.id.call_phone).performClick();
        Screens.settle(300);

        Intent dial = shadowOf(failed).getNextStartedActivity();
        // The dial action only opens the dialer with the number, rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void payAnOrderWaitingForPaymentWithPoints() throws Exception {
        ActAllOrderActivity hub = Robolectric.buildActivity(ActAllOrderActivity.class).setup().get();
        Screens.settle(1500);
        Activity waitPay = openFromTab(hub, 0, "松陵古巷夜游");
        assertEquals(ActWaitPayMoneyActivity.class, waitPay.getClass());

        // The pay button opens a dialog holding `pswView`, which `dialogView` finds among the
        // activity's dialogs.
        waitPay.findViewById(R.id.btn_to_pay_money).performClick();
        Screens.settle(1500);
        // No confirm tap follows; after the six digits are typed the test only settles and then
        // checks the effects.
        ActFlow.typePassword(ActFlow.dialogView((ActWaitPayMoneyActivity) waitPay, R.id.pswView), "123456");
        Screens.settle(1500);

        // The points balance must drop by the order's price: 980 − 129 = 851. The 0.001 delta
        // allows for the double value.
        assertEquals(980 - 129, NetworkRequest.getInstance().account().execute().body().getData().score, 0.001);
        // The waiting-for-payment list (state 0, page 1) is now empty, and ao6 heads the state 1
        // list.
        assertEquals(0, NetworkRequest.getInstance().playOrders(0, 1).execute().body().api_data.size());
        assertEquals("ao6", NetworkRequest.getInstance().playOrders(1, 1).execute().body().api_data.get(0).getActivityOrderId());
    }

    @Test
    public void cancelAnOrderWaitingForPayment() throws Exception {
        ActWaitPayMoneyActivity waitPay = Robolectric.buildActivity(ActWaitPayMoneyActivity.class,
                new Intent().putExtra("orderid", "ao6")).setup().get();
        Screens.settle(1500);

        waitPay.findViewById(R.id.cancel_order).performClick();
        // The latest dialog is the cancel confirmation, and its `return_money` button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.return_money).performClick();
        Screens.settle(1500);

        assertTrue(waitPay.isFinishing());
        // After cancelling, nothing is left waiting for payment.
        assertEquals(0, NetworkRequest.getInstance().playOrders(0, 1).execute().body().api_data.size());
    }

    @Test
    public void refundWithAReasonPutsTheOrderInRefunding() throws Exception {
        ReasonOfActRefundActivity reason = Robolectric.buildActivity(ReasonOfActRefundActivity.class,
                new Intent().putExtra("orderid", "ao1").putExtra("payWay", 2)).setup().get();
        ((EditText) reason.findViewById(R.id.reason_edit)).setText("家中有事");
        reason.findViewById(R.id.btn_refund_commit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the dialog sends the refund; the settle lets the reply arrive before the
        // next screen is followed.
        confirm.findViewById(R.id.return_money).performClick();
        Screens.settle(1500);

        Activity refunding = Screens.follow(reason);
        assertEquals(ActRefundInProgressActivity.class, refunding.getClass());
        Screens.settle(1500);
        assertTrue(Screens.texts(refunding.getWindow().getDecorView()).contains("霞浦湾滩涂摄影三日"));
        // State 5 lists refunding orders, where ao1 now appears with `getRefundStasus()` equal to
        // 0.
        List<PlayOrdersBean> refunds = NetworkRequest.getInstance().playOrders(5, 1).execute().body().api_data;
        assertEquals("ao1", refunds.get(0).getActivityOrderId());
        // `Integer.valueOf` makes both sides boxed, matching the getter's Integer type in the
        // object comparison.
        assertEquals(Integer.valueOf(0), refunds.get(0).getRefundStasus());
        // ao1 has also left the state 1 list.
        assertEquals(0, NetworkRequest.getInstance().playOrders(1, 1).execute().body().api_data.size());
    }

    @Test
    public void aRefundNeedsAReason() {
        ReasonOfActRefundActivity reason = Robolectric.buildActivity(ReasonOfActRefundActivity.class,
                new Intent().putExtra("orderid", "ao1").putExtra("payWay", 2)).setup().get();

        // Committing with the reason field empty shows a toast and no confirmation dialog.
        reason.findViewById(R.id.btn_refund_commit).performClick();

        // `lastToast` settles 100 ms first, so a toast posted after the click is still caught.
        assertEquals("请填写退款理由", ActFlow.lastToast());
    }

    @Test
    public void aRefundAfterTheTripHasStartedIsRefused() {
        // ao2 is the order whose refund the server refuses because the trip has already started.
        ReasonOfActRefundActivity reason = Robolectric.buildActivity(ReasonOfActRefundActivity.class,
                new Intent().putExtra("orderid", "ao2").putExtra("payWay", 2)).setup().get();
        ((EditText) reason.findViewById(R.id.reason_edit)).setText("不想去了");
        reason.findViewById(R.id.btn_refund_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.return_money).performClick();
        Screens.settle(1500);

        // After confirming, the newest dialog is the one showing the server's refusal, not the
        // confirmation tapped before.
        List<String> shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("超过活动规定的退款时间"));
    }
}
