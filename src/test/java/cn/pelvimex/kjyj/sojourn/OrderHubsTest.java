/*
 * Checks the sojourn and posthouse order hub activities against a backend started before each
 * test, with a user signed in. Each hub is a ViewPager of list fragments. tab() switches the page,
 * waits, and returns the recycler of the fragment in front, and Flow.rowWith finds a seeded order
 * by its name. Tapping a row must start the detail activity that fits the order's state, read back
 * from Robolectric's queue of started activities. The posthouse test then walks a refund from the
 * wait-use screen through the apply screen and its confirm dialog, and checks that the server now
 * lists the order as refunding.
 */
package cn.pelvimex.kjyj.sojourn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournHadCompletedActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournHadRefundActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitPayMoneyActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitTripActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PostApplyRefundActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitRefundActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitUseActivity;
import cn.pelvimex.kjyj.ui.profile.order.posthouseorder.PosthouseAllOrderActivity;
import cn.pelvimex.kjyj.ui.profile.order.posthouseorder.PosthouseOrdersBean;
import cn.pelvimex.kjyj.ui.profile.order.sojournorder.SojournAllOrderActivity;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's sojourn and posthouse order hubs: orders by state, and a posthouse refund. */
@RunWith(RobolectricTestRunner.class)
public class OrderHubsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Every test here needs a session, including the reason check, so the login is done once
        // in setup.
        Backend.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows the hub's tab and answers its list. */
    private static ViewGroup tab(FragmentActivity hub, int index) {
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(index);
        Screens.settle(1500);
        List<Fragment> fragments = hub.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            // The pager can keep neighbouring pages' fragments alive with views. The support pager
            // adapters set both of these flags only on the page in front, which picks out the
            // current tab.
            if (f.getView() != null && f.getUserVisibleHint() && f.isMenuVisible()) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("tab " + index + " shows no list");
    }

    private static String opened(Activity from) {
        // Each call consumes one started intent, so every tap must be followed by exactly one call
        // to read the screen that tap opened.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void sojournOrdersByState() {
        SojournAllOrderActivity hub = Robolectric.buildActivity(SojournAllOrderActivity.class).setup().get();
        Screens.settle(1500);

        // The tab positions used are 0 for awaiting payment, 1 for awaiting travel, 2 for
        // completed and 5 for refunded. Positions 3 and 4 are not checked.
        View waitPay = Flow.rowWith(tab(hub, 0), "松陵古城旅居五日");
        assertTrue(Screens.texts(waitPay).contains("待支付"));
        waitPay.performClick();
        assertEquals(SojournWaitPayMoneyActivity.class.getName(), opened(hub));

        View waitTrip = Flow.rowWith(tab(hub, 1), "云栖茶园旅居七日");
        assertTrue(Screens.texts(waitTrip).contains("待出行"));
        waitTrip.performClick();
        assertEquals(SojournWaitTripActivity.class.getName(), opened(hub));

        View completed = Flow.rowWith(tab(hub, 2), "海澄滨海旅居十日");
        assertTrue(Screens.texts(completed).contains("已完成"));
        completed.performClick();
        assertEquals(SojournHadCompletedActivity.class.getName(), opened(hub));

        View refunded = Flow.rowWith(tab(hub, 5), "霞浦湾摄影旅居");
        assertTrue(Screens.texts(refunded).contains("已退款"));
        refunded.performClick();
        assertEquals(SojournHadRefundActivity.class.getName(), opened(hub));
    }

    @Test
    public void posthouseOrdersByStateAndARefundOfAnUnusedOne() throws Exception {
        PosthouseAllOrderActivity hub = Robolectric.buildActivity(PosthouseAllOrderActivity.class).setup().get();
        Screens.settle(1500);
        assertTrue(Screens.texts(Flow.rowWith(tab(hub, 0), "湖畔皮划艇")).contains("待支付"));
        assertTrue(Screens.texts(Flow.rowWith(tab(hub, 2), "冲浪体验课")).contains("已使用"));
        // Tab 3 holds both the refunded order and the one whose refund failed, so one list is
        // searched twice.
        ViewGroup refunds = tab(hub, 3);
        assertTrue(Screens.texts(Flow.rowWith(refunds, "竹林徒步向导")).contains("已退款"));
        assertTrue(Screens.texts(Flow.rowWith(refunds, "日出摄影跟拍")).contains("退款失败"));

        Flow.rowWith(tab(hub, 1), "湖景茶席").performClick();
        // The cast fails the test if the row opened a different screen.
        PosthouseWaitUseActivity waitUse = (PosthouseWaitUseActivity) Screens.follow(hub);
        Screens.settle(1500);
        waitUse.findViewById(R.id.cancel_order).performClick();
        PostApplyRefundActivity apply = (PostApplyRefundActivity) Screens.follow(waitUse);
        ((EditText) apply.findViewById(R.id.reason_edit)).setText("行程取消");
        Screens.settle(1200);
        apply.findViewById(R.id.btn_refund_commit).performClick();
        Screens.settle(100);
        View applyButton = null;
        // The confirm prompt is a plain Dialog rather than a NiceDialog fragment, so it is found
        // through ShadowDialog. The last showing dialog that holds return_money is taken.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.return_money) != null) {
                applyButton = d.findViewById(R.id.return_money);
            }
        }
        assertTrue(applyButton != null);
        applyButton.performClick();
        Screens.settle(1500);

        // After confirmation the apply screen itself starts the wait-refund screen.
        assertEquals(PosthouseWaitRefundActivity.class.getName(), opened(apply));
        boolean refunding = false;
        for (PosthouseOrdersBean o : NetworkRequest.getInstance().getPosthouseItemList(4, 1).execute().body().api_data) {
            // The loop ORs across all rows, so the test passes if any order in the state-4 list is
            // 湖景茶席 with refund status 0.
            refunding |= "湖景茶席".equals(o.getEntertainmentName()) && o.getRefundStatus() == 0;
        }
        assertTrue(refunding);
    }

    @Test
    public void aRefundWithoutAReasonIsNotSent() {
        // po2 is the order id sent in the extra. The commit should stop before any request because
        // the reason field is empty.
        PostApplyRefundActivity apply = Robolectric.buildActivity(PostApplyRefundActivity.class,
                new Intent().putExtra("orderid", "po2")).setup().get();

        apply.findViewById(R.id.btn_refund_commit).performClick();
        Screens.settle(100);

        assertEquals("请填写退款理由", Flow.lastToast());
    }
}
