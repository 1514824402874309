/*
 * Drives the sign-up flow of an activity end to end under Robolectric, against a stub backend that
 * each test starts and then stops. Each test logs a phone number in, opens the activity's web page
 * and calls its script bridge to sign up. It then takes the screen that was started and casts it
 * to the order form, where the helpers pick a traveller and a pay way before pay is pressed.
 * Results are checked on screen and also by asking the backend again through NetworkRequest for
 * the account score or the order lists. Screens.settle runs after every step whose effect arrives
 * later.
 */
package cn.pelvimex.kjyj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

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
import cn.pelvimex.kjyj.beans.PlayOrdersBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson.ChooseTravelPersonActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWebActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.TravelActOrderActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.ChooseCouponListActivity;
import cn.pelvimex.kjyj.ui.rankvip.PackgaeCardActivity;
import stubserver.BackendServer;

/** Signing up from an activity page: travellers, pay way, the order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class ActSignUpTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The activity page, and its h5 sign-up button (the page calls Android.clickActivityOrder). */
    private Activity signUpFromPage(String activityId, String dateId) {
        // The URL points at the stub server's own port, and the activity id in the path must match
        // the one passed to the bridge call.
        String url = "http://127.0.0.1:" + server.port() + "/h5/activity/" + activityId;
        ActWebActivity page = Robolectric.buildActivity(ActWebActivity.class,
                new Intent().putExtra("actUrl", url)).setup().get();
        // Calls the bridge method the way the page's script would; JsInteration is an inner class,
        // so it needs the page instance.
        page.new JsInteration().clickActivityOrder(activityId, dateId);
        // Callers cast the result to TravelActOrderActivity, so a different started screen, such
        // as the login screen, fails here with a ClassCastException.
        Activity next = Screens.follow(page);
        Screens.settle(1500);
        return next;
    }

    private void chooseTraveller(TravelActOrderActivity order, String name) {
        order.findViewById(R.id.act_person_rt).performClick();
        // The row click starts the picker for a result; the recorded intent is used both to build
        // the picker and to send its result back.
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        ChooseTravelPersonActivity picker = Robolectric.buildActivity(ChooseTravelPersonActivity.class, asked.intent).setup().get();
        Screens.settle(1500);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // ActFlow.rowWith finds the row by the name it shows; check_iv ticks it and choose_finish
        // sets the picker's result.
        ActFlow.rowWith(list, name).findViewById(R.id.check_iv).performClick();
        picker.findViewById(R.id.choose_finish).performClick();
        // Robolectric does not carry results between screens, so the picker's result code and
        // intent are handed to the order screen here.
        shadowOf(order).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(1500);
    }

    private void choosePayWay(TravelActOrderActivity order, String name) {
        order.findViewById(R.id.tv_pay_choose_show).performClick();
        Screens.settle(500);
        // The pay ways are listed in a dialog, not in the activity's own views, so they are found
        // through ActFlow.dialogView after the short settle.
        RecyclerView ways = (RecyclerView) ActFlow.dialogView(order, R.id.rec_choose_paytype);
        ActFlow.rowWith(ways, name).performClick();
        Screens.settle(1500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<PlayOrdersBean> orders(int type) throws Exception {
        // Page 1 of the play orders of one type, fetched synchronously; body() and api_data are
        // used unchecked, so a failed call throws here. The tests expect a paid order under type 1
        // and an order that is waiting for payment under type 0.
        return NetworkRequest.getInstance().playOrders(type, 1).execute().body().api_data;
    }

    @Test
    public void signUpAndPayWithPointsAndThePayPassword() throws Exception {
        Backend.login(server, "13800000001");
        TravelActOrderActivity order = (TravelActOrderActivity) signUpFromPage("a2", "ad2");
        assertEquals("青岚湖环湖骑行", text(order, R.id.act_order_name));
        assertEquals("2027-04-05 出发", text(order, R.id.act_time));

        chooseTraveller(order, "周明远");
        assertEquals("周明远", text(order, R.id.act_person_show));
        assertEquals("周明远", text(order, R.id.act_person_connect_show));
        // The price before any discount; the coin-card test starts from this same 199.
        assertEquals("199", text(order, R.id.tv_order_total_money_show));
        choosePayWay(order, "加分支付");
        assertEquals("加分支付", text(order, R.id.tv_pay_choose_show));

        order.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);
        // The same password grid is kept for the second attempt, because a wrong password leaves
        // the dialog open and shows its error hint.
        View grid = ActFlow.dialogView(order, R.id.pswView);
        ActFlow.typePassword(grid, "654321");
        Screens.settle(1500);
        assertEquals("支付密码错误", ((TextView) ActFlow.dialogView(order, R.id.dialog_error_hint)).getText().toString());

        ActFlow.typePassword(grid, "123456");
        Screens.settle(1500);
        assertEquals(PayResultActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        User now = NetworkRequest.getInstance().account().execute().body().getData();
        // The score falls by exactly the order total: 5200.5 − 199 = 5001.5, compared with a
        // tolerance because the value is a double.
        assertEquals(5200.5 - 199, now.score, 0.001);
        assertEquals("青岚湖环湖骑行", orders(1).get(0).getActivityName());
    }

    @Test
    public void payWithTheCoinCardAtItsDiscount() throws Exception {
        Backend.login(server, "13800000001");
        TravelActOrderActivity order = (TravelActOrderActivity) signUpFromPage("a2", "ad2");
        chooseTraveller(order, "周明远");
        choosePayWay(order, "旅居加币卡");
        // The same 199 order at the card's discount: 199 × 0.9 = 179.1.
        assertEquals("179.1", text(order, R.id.tv_order_total_money_show));

        order.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);
        // The coin card asks for no password, only the confirmation button in the dialog.
        ActFlow.dialogView(order, R.id.sure_pay).performClick();
        Screens.settle(1500);

        assertEquals(PayResultActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        Activity cards = Robolectric.buildActivity(PackgaeCardActivity.class).setup().get();
        Screens.settle(1500);
        // The new card balance is checked by searching every text on the card list screen, not one
        // particular view.
        assertTrue(Screens.texts(cards.getWindow().getDecorView()).contains("320.9"));
    }

    @Test
    public void payingByWechatLeavesTheOrderWaitingForPayment() throws Exception {
        Backend.login(server, "13800000001");
        TravelActOrderActivity order = (TravelActOrderActivity) signUpFromPage("a5", "ad6");
        chooseTraveller(order, "周明远");
        choosePayWay(order, "微信");
        // Clears earlier starts so that the null check below sees only what the pay button
        // started.
        shadowOf(order).clearNextStartedActivities();

        order.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);

        // No result screen opens after the WeChat payment; the order sits in the type 0 list, and
        // the type 1 list stays empty.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals("松陵古巷夜游", orders(0).get(0).getActivityName());
        assertEquals(0, orders(1).size());
    }

    @Test
    public void signingUpWithNoTravellerShowsTheCodesMessage() throws Exception {
        Backend.login(server, "13800000001");
        TravelActOrderActivity order = (TravelActOrderActivity) signUpFromPage("a2", "ad2");

        // No settle follows before the toast is read, so the missing-traveller check must run
        // inside the click itself.
        order.findViewById(R.id.btn_to_pay).performClick();

        assertEquals("请选择出行人", ActFlow.lastToast());
    }

    /** A chosen coupon lowers the price; with the agreement unticked the code refuses to go on. */
    @Test
    public void aCouponLowersThePriceAndTheAgreementMustBeAccepted() throws Exception {
        Backend.login(server, "13800000001");
        // The coupon is redeemed through the API before the order screen opens, so the coupon list
        // already holds it; api code "0" is how these tests recognise success.
        assertEquals("0", NetworkRequest.getApi().ExchangeCoupon("KJ3HX9").toBlocking().first().getApi_code());
        TravelActOrderActivity order = (TravelActOrderActivity) signUpFromPage("a6", "ad7");
        chooseTraveller(order, "周明远");
        choosePayWay(order, "微信");
        assertEquals("2380", text(order, R.id.tv_order_total_money_show));

        order.findViewById(R.id.coupon_choose_show).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        ChooseCouponListActivity coupons = Robolectric.buildActivity(ChooseCouponListActivity.class, asked.intent).setup().get();
        Screens.settle(1500);
        RecyclerView list = coupons.findViewById(R.id.rec_coupon_choose_list);
        // Lays out every row so that getChildAt(0) is the first coupon.
        ActFlow.showAllRows(list);
        list.getChildAt(0).performClick();
        Screens.settle(100);
        coupons.findViewById(R.id.tv_choose).performClick();
        shadowOf(order).receiveResult(asked.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Screens.settle(1500);
        assertEquals("活动满1000减100", text(order, R.id.coupon_choose_show));
        // The coupon's 1000 threshold is met, so 2380 − 100 = 2280.
        assertEquals("2280", text(order, R.id.tv_order_total_money_show));

        // The agreement starts accepted, so this single click unticks it.
        order.findViewById(R.id.click_tv).performClick();
        Screens.settle(100);
        order.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(100);

        assertEquals("请阅读并同意参团协议", ActFlow.lastToast());
        // The refusal happens before any order is made, so the type 0 list is still empty.
        assertEquals(0, orders(0).size());
    }

    @Test
    public void pointsBeyondTodaysQuotaCannotBeChosen() throws Exception {
        // A different user, whose points may not be spent on this activity today.
        Backend.login(server, "13800000003");
        TravelActOrderActivity order = (TravelActOrderActivity) signUpFromPage("a1", "ad1");
        chooseTraveller(order, "林澄");

        choosePayWay(order, "加分支付");

        assertEquals("余额不足", ActFlow.lastToast());
        // The refused pay way is not kept, so the field stays blank.
        assertEquals("", text(order, R.id.tv_pay_choose_show));
    }

    @Test
    public void signingUpWithoutLoginOpensTheLoginScreen() {
        // Nothing logs in here, so the bridge call goes to the login screen; the check reads the
        // page's own shadow, with no Screens.follow.
        ActWebActivity page = Robolectric.buildActivity(ActWebActivity.class,
                new Intent().putExtra("actUrl", "http://127.0.0.1:" + server.port() + "/h5/activity/a2")).setup().get();

        page.new JsInteration().clickActivityOrder("a2", "ad2");

        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
