/*
 * Covers the merchant screens under Robolectric, with a server from Backend.start() for each test.
 * The first test sets the app's location, checks a row in the type-1 and type-0 lists, then opens
 * a food merchant's page. buyFirstCouponUpToPassword walks the detail page, coupon popup, order,
 * edit and pay-type screens up to the wallet's password dialog. The two payment tests finish that
 * dialog with the right or the wrong password, then read the single order's status through the
 * network layer.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.MerchantOrder;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.common.PaySuccessActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodDetailActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodOrderActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodOrderEditActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantListActivity;
import cn.pelvimex.kjyj.ui.common.PayTypeSelectorActivity;
import stubserver.BackendServer;

/** Merchants: the food list near the user, a merchant's page, buying its coupon and paying from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Static because it needs no server port; the type extra picks which merchants are listed, 1
     * and 0 in the test.
     */
    private static Activity merchantList(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantListActivity.class).putExtra("type", type);
        Activity list = Robolectric.buildActivity(MerchantListActivity.class, intent).setup().get();
        Screens.settle(1000);
        return list;
    }

    @Test
    public void nearestMerchantOfTheTypeOpens() {
        LocationAddress here = new LocationAddress();
        here.latitude = 30.2600;
        here.longitude = 120.1400;
        here.city = "青岚市";
        here.address = "青岚市湖滨路";
        // The location is set on MApplication before any list is opened, so the lists load with
        // this point and city already in place.
        MApplication.getInstance().setLocationAddress(here);

        // Both lists are read at adapter position 1, with Notes.row forcing the layout that binds
        // that row.
        assertTrue(Screens.texts(Notes.row(merchantList(1), R.id.recycler_view, 1)).contains("古巷评弹书场"));
        Activity food = merchantList(0);
        View near = Notes.row(food, R.id.recycler_view, 1);
        assertTrue(Screens.texts(near).toString(), Screens.texts(near).containsAll(Arrays.asList("湖畔鱼米小馆", "2条评论")));

        // Tapping the row opens its detail page, which must show the merchant's name, its address
        // and a dish.
        near.performClick();
        Activity detail = Screens.follow(food);
        assertEquals(MerchantFoodDetailActivity.class, detail.getClass());
        Screens.settle(800);
        List<String> page = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(page.toString(), page.contains("湖畔鱼米小馆"));
        assertTrue(page.toString(), page.containsAll(Arrays.asList("青岚市湖滨路20号", "清蒸湖鱼")));
    }

    /** From the merchant's page to the pay-password dialog of the wallet. */
    private Activity buyFirstCouponUpToPassword() throws Exception {
        Backend.login(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantFoodDetailActivity.class).putExtra("merchantId", "m1");
        Activity detail = Robolectric.buildActivity(MerchantFoodDetailActivity.class, intent).setup().get();
        Screens.settle(800);

        detail.findViewById(R.id.coupon_tv).performClick();
        Screens.settle(500);
        // The coupon list is a PopupWindow, not an activity, so it is taken from the application
        // shadow's latest popup.
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = coupons.getContentView().findViewById(R.id.list_view);
        // getView builds row 0 straight from the adapter; clicking its label_iv selects the first
        // coupon, whose title the order screen must then show.
        items.getAdapter().getView(0, null, items).findViewById(R.id.label_iv).performClick();
        coupons.getContentView().findViewById(R.id.commit_tv).performClick();

        Activity order = Screens.follow(detail);
        assertEquals(MerchantFoodOrderActivity.class, order.getClass());
        Screens.settle(500);
        assertEquals("·双人湖鲜套餐", ((TextView) order.findViewById(R.id.coupont_title_tv)).getText().toString());
        order.findViewById(R.id.commit_lt).performClick();

        Activity edit = Screens.follow(order);
        assertEquals(MerchantFoodOrderEditActivity.class, edit.getClass());
        Screens.settle(500);
        // The edit screen must show the ￥168.00 price before commit.
        assertTrue(Screens.texts(edit.getWindow().getDecorView()).contains("￥168.00"));
        edit.findViewById(R.id.commit_tv).performClick();

        Activity pay = Screens.follow(edit);
        assertEquals(PayTypeSelectorActivity.class, pay.getClass());
        // Wallet is chosen before commit_tv, and that commit must leave the dialog that
        // passwordDialog looks for.
        pay.findViewById(R.id.wallet_tv).performClick();
        Screens.settle(100);
        pay.findViewById(R.id.commit_tv).performClick();
        Screens.settle(500);
        // The pay screen is returned because PaySuccessActivity is expected to start from it.
        return pay;
    }

    /** The shown dialog that asks for the SMS code and the pay password. */
    private static android.app.Dialog passwordDialog() {
        // Scans every dialog Robolectric has recorded and returns the first one still showing that
        // holds a pswView, or null.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.pswView) != null) {
                return d;
            }
        }
        return null;
    }

    private static void enter(android.app.Dialog dialog, int gridId, String digits) {
        // The input is the grid's child at index 1; one setText fills in all the digits at once.
        EditText input = (EditText) ((android.view.ViewGroup) dialog.findViewById(gridId)).getChildAt(1);
        input.setText(digits);
    }

    private MerchantOrder onlyOrder() throws Exception {
        // Reads the orders with a synchronous execute(), using the arguments -1 and 1 as given;
        // exactly one order must exist, the one this test's purchase made.
        List<MerchantOrder> orders = NetworkRequest.getInstance().orderFun(-1, 1).execute().body().getData();
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void couponPaidFromTheWallet() throws Exception {
        Activity pay = buyFirstCouponUpToPassword();
        android.app.Dialog password = passwordDialog();
        // code_tv asks for an SMS code; the test then reads that code back from the server for the
        // logged-in number.
        password.findViewById(R.id.code_tv).performClick();
        Screens.settle(500);

        enter(password, R.id.code_view, server.lastSmsCode("13800000001"));
        enter(password, R.id.pswView, "123456");
        Screens.settle(800);

        assertEquals(PaySuccessActivity.class, Screens.follow(pay).getClass());
        // A good payment leaves the order at status 1.
        assertEquals(1, onlyOrder().status);
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        Activity pay = buyFirstCouponUpToPassword();
        android.app.Dialog password = passwordDialog();
        password.findViewById(R.id.code_tv).performClick();
        Screens.settle(500);

        enter(password, R.id.code_view, server.lastSmsCode("13800000001"));
        enter(password, R.id.pswView, "654321");
        Screens.settle(800);

        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the order stays at status 0.
        assertEquals(0, onlyOrder().status);
    }
}
