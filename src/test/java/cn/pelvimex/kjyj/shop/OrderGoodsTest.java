/*
 * Exercises the goods order activity, which is started with a productId extra, against a backend
 * started and stopped around each test. Each test builds the screen and completes the address step
 * by running the address list activity by hand and passing its result back. It then picks a pay
 * way from a dialog sheet, taps pay, and for points types a six-digit password into the pay
 * dialog. Outcomes are checked in three places: the activity Robolectric records as started next,
 * toast and dialog text, and the server's own order lists and account fetched through
 * NetworkRequest once the flow has run.
 */
package cn.pelvimex.kjyj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsOrderActivity;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrdersBean;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import stubserver.BackendServer;

/**
 * Ordering goods as the detail screen starts it: address, count, pay way, preview, submit, and
 * paying with points behind the pay password the stand-in checks.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderTwoAndPayWithPoints() throws Exception {
        Backend.login(server, "13800000001");
        AppCompatActivity order = start("g2");
        chooseFirstAddress(order);
        // The + control inside amount_view raises the count to two, and the total label is read
        // after the pause.
        ShopUser.withText(order.findViewById(R.id.amount_view), "+").performClick();
        Screens.settle(600);
        assertEquals("87.80", text(order, R.id.tv_order_total_money_show)); // 2 x 39.90 + 8.00 postage
        choosePayWay(order, "加分支付");

        order.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(800);
        // Only the correct password leads on to the pay result screen; the wrong-password test
        // below uses the same step and must see an error instead.
        typePassword(order, "123456");
        Screens.settle(800);

        assertEquals(PayResultActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertTrue(order.isFinishing());
        // orders(1) asks for the state-1 list, which now holds the seeded order plus the one just
        // paid.
        assertEquals(2, orders(1).size()); // waits for delivery, as the seeded paid order does
        User user = NetworkRequest.getInstance().account().execute().body().getData();
        // The account is fetched afresh from the server. The spendable balance must drop from 300
        // by the order total: 300 - 87.8 = 212.2. The delta allows for double rounding.
        assertEquals(300 - 87.8, user.noDisScoreCan, 0.001);
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        Backend.login(server, "13800000001");
        AppCompatActivity order = start("g2");
        chooseFirstAddress(order);
        choosePayWay(order, "加分支付");
        order.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(800);
        typePassword(order, "654321");
        Screens.settle(800);

        // The error appears inside the pay dialog, which stays open, and no result screen is
        // started.
        assertEquals("支付密码错误", text(dialog(order), R.id.dialog_error_hint));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(2, orders(0).size()); // the seeded unpaid order and this one
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        Backend.login(server, "13800000001");
        AppCompatActivity order = start("g2");
        chooseFirstAddress(order);
        // The rest of the flow is the same as the points path, so any difference in outcome comes
        // from the pay way alone.
        choosePayWay(order, "支付宝支付");
        order.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);

        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(2, orders(0).size()); // Alipay cannot pay here: the order waits for payment
    }

    @Test
    public void notEnoughPointsKeepsPointsUnchosen() throws Exception {
        // Spendable points total 250, which is less than the 276 this order costs, so the points
        // row must be refused.
        Backend.login(server, "13800000003"); // 150 + 100 spendable points
        AppCompatActivity order = start("g4"); // 268.00 + 8.00 postage
        chooseFirstAddress(order);
        choosePayWay(order, "加分支付");

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The pay-way label staying empty shows that the refused choice was not applied.
        assertEquals("", text(order, R.id.tv_pay_choose_show));
    }

    @Test
    public void signedOutChoosingAnAddressOpensLogin() {
        // No Backend.login here, so the app has no session when the address row is tapped.
        AppCompatActivity order = start("g2");
        order.findViewById(R.id.adr_rt).performClick();

        Intent last = null;
        // getNextStartedActivity removes intents in the order they were started. The loop drains
        // them all and keeps the last, so the assertion is about the final screen opened, whatever
        // came before it.
        for (Intent next = shadowOf(order).getNextStartedActivity(); next != null; next = shadowOf(order).getNextStartedActivity()) {
            last = next;
        }
        assertEquals(LoginActivity.class.getName(), last.getComponent().getClassName());
    }

    private static AppCompatActivity start(String productId) {
        // The intent carries only productId, which is the same extra the activity reads to load
        // the goods.
        AppCompatActivity order = Robolectric.buildActivity(GoodsOrderActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
        Screens.settle(800);
        return order;
    }

    /** Opens the address list as the order screen does and picks its first row. */
    private static void chooseFirstAddress(AppCompatActivity order) {
        order.findViewById(R.id.adr_rt).performClick();
        // This takes the intent the order screen fired, and the list is built from that same
        // intent so it sees the extras the order screen sent.
        Intent asked = shadowOf(order).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(
                cn.pelvimex.kjyj.ui.jiafenmarket.address.RecGoodsAdrListActivity.class, asked).setup().get();
        Screens.settle(600);
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // A row tap must finish the list; this is what makes its result code and intent ready to
        // hand back.
        assertTrue(list.isFinishing());
        // receiveResult passes the list's result to the order screen as if the system had returned
        // it, matched to the intent it started.
        shadowOf(order).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Screens.settle(600);
    }

    /** Opens the pay-way sheet and taps the row with that name. */
    private static void choosePayWay(AppCompatActivity order, String name) {
        order.findViewById(R.id.tv_pay_choose_show).performClick();
        Screens.settle(300);
        RecyclerView ways = dialog(order).findViewById(R.id.rec_choose_paytype);
        TextView label = null;
        // Rows are checked one scroll at a time. The loop ends as soon as a label matches, or when
        // every adapter position has been tried.
        for (int i = 0; label == null && i < ways.getAdapter().getItemCount(); i++) {
            ways.scrollToPosition(i); // the sheet shows about one row at a time
            Screens.settle(50);
            label = ShopUser.withText(ways, name);
        }
        View row = label;
        // This climbs from the label to the item view whose parent is the RecyclerView, because
        // that item view is the one with the row click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(600);
    }

    private static void typePassword(AppCompatActivity order, String digits) {
        // The password view's last child is the EditText that takes the digits; the test relies on
        // that child order.
        ViewGroup psw = dialog(order).findViewById(R.id.pswView);
        ((EditText) psw.getChildAt(psw.getChildCount() - 1)).setText(digits);
    }

    /** The view of the dialog shown last. */
    private static View dialog(AppCompatActivity activity) {
        View shown = null;
        // Fragments are scanned in the order the manager lists them and later matches replace
        // earlier ones, so the last dialog with a view wins. The method returns null when there is
        // none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null) {
                shown = f.getView();
            }
        }
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view covers the whole window, so this finds ids anywhere on the activity.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The signed-in user's goods orders of a state, as the orders screen asks the server. */
    private static List<GoodsOrdersBean> orders(int type) throws Exception {
        // Only page 1 is read. The type is the order state, and these tests use 0 for awaiting
        // payment and 1 for awaiting delivery.
        BaseListModel<GoodsOrdersBean> page = NetworkRequest.getInstance().getOrderGoods(type, 1).execute().body();
        return page.getData();
    }
}
