/*
 * Logs in once in setUp, then works the goods-order hub and the order-state screens. It confirms
 * receipt, cancels an unpaid order, asks for a refund with a reason, and opens a refunded order's
 * details. Outcomes are checked both on screen and by asking the server directly through ids. The
 * tests use state number 0 for unpaid, 2 for delivered and 3 for completed, with a refund in
 * progress listed under 5. The hub's tab indices 0 and 2 match those numbers.
 */
package cn.pelvimex.kjyj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsRefundCompletedActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsRefundInProgressActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWaitDeliverActivity;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrdersBean;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.JiaFenAllGoodsOrderFragment;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.JiaFenGoodsAllOrdersActivity;
import stubserver.BackendServer;

/** The goods orders hub the me tab opens, one tab per order state, and the order-state screens. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrdersTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmReceiptMovesTheOrderToCompleted() throws Exception {
        AppCompatActivity hub = Robolectric.buildActivity(JiaFenGoodsAllOrdersActivity.class).setup().get();
        // Tab 2 holds delivered orders, including the white tea cake.
        RecyclerView delivered = tab(hub, 2);
        assertTrue(Screens.texts(delivered).contains("竹里白茶饼"));

        ShopUser.withText(delivered, "确认收货").performClick();
        Screens.settle(600);

        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        // After confirming, the server lists nothing under state 2, and go1 has moved to state 3.
        assertEquals(new ArrayList<String>(), ids(2));
        assertTrue(ids(3).contains("go1"));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        AppCompatActivity hub = Robolectric.buildActivity(JiaFenGoodsAllOrdersActivity.class).setup().get();
        RecyclerView unpaid = tab(hub, 0);
        row(unpaid, "防水旅行收纳包").performClick();
        Activity waitPay = Screens.follow(hub);
        Screens.settle(600);
        assertTrue(Screens.texts(waitPay.getWindow().getDecorView()).contains("防水旅行收纳包"));

        waitPay.findViewById(R.id.cancel_order).performClick();
        // return_money is the dialog's confirm button here and at the refund step.
        ShadowDialog.getLatestDialog().findViewById(R.id.return_money).performClick();
        Screens.settle(600);

        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(waitPay.isFinishing());
        assertEquals(new ArrayList<String>(), ids(0));
    }

    @Test
    public void refundWithAReasonShowsTheRefundInProgress() throws Exception {
        // go4 is opened directly by its order id, skipping the hub.
        Activity waitDeliver = Robolectric.buildActivity(GoodsWaitDeliverActivity.class,
                new Intent().putExtra("orderid", "go4")).setup().get();
        Screens.settle(600);
        assertTrue(Screens.texts(waitDeliver.getWindow().getDecorView()).contains("湖畔香薰蜡烛"));
        waitDeliver.findViewById(R.id.app_for_refund).performClick();
        Activity reason = Screens.follow(waitDeliver);
        ((EditText) reason.findViewById(R.id.reason_edit)).setText("买重复了");
        reason.findViewById(R.id.btn_refund_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.return_money).performClick();
        Screens.settle(600);

        // Confirming the refund starts the in-progress screen from the reason screen.
        Activity progress = Screens.follow(reason);
        assertTrue(progress instanceof GoodsRefundInProgressActivity);
        Screens.settle(600);
        assertTrue(Screens.texts(progress.getWindow().getDecorView()).contains("买重复了"));
        // The server now lists go4 under state 5.
        assertTrue(ids(5).contains("go4"));
    }

    @Test
    public void refundedOrderOpensItsRefundDone() throws Exception {
        AppCompatActivity hub = Robolectric.buildActivity(JiaFenGoodsAllOrdersActivity.class).setup().get();
        RecyclerView refunds = tab(hub, 4);
        assertTrue(Screens.texts(refunds).contains("已退款"));

        row(refunds, "已退款").performClick();
        Activity done = Screens.follow(hub);
        assertTrue(done instanceof GoodsRefundCompletedActivity);
        Screens.settle(600);
        List<String> texts = Screens.texts(done.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("尺寸不合适") && texts.contains("已退回加分账户"));
    }

    /** Shows the hub's tab at that index and returns its order list. */
    private static RecyclerView tab(AppCompatActivity hub, int index) {
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Settling lets the selected page create its view and load. The pager's other pages report
        // user-visible false, so the first visible order fragment is the selected tab.
        Screens.settle(800);
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof JiaFenAllGoodsOrderFragment && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("tab " + index + " not shown");
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        View row = ShopUser.withText(list, text);
        // Climbs from the matching text view to the direct child of the list, the item view that
        // holds the row's click handling.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The ids of the user's orders the server lists under a state, as the hub asks for them. */
    private static List<String> ids(int type) throws Exception {
        List<String> out = new ArrayList<>();
        // execute runs the request on the calling thread and blocks. Only page 1 is read, so
        // orders past the first page are not seen.
        for (GoodsOrdersBean o : NetworkRequest.getInstance().getOrderGoods(type, 1).execute().body().getData()) {
            out.add(o.getId());
        }
        return out;
    }
}
