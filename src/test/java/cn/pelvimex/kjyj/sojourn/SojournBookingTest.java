/*
 * Covers sojourn booking against a backend started before each test: the path from list to detail
 * to booking, paying with the coin card, WeChat or points, the certification dialog, and the
 * signed-out case. openBooking builds the booking activity with the two ids the detail page's book
 * call takes and waits for it to load. choosePayWay opens the pay-type dialog and taps a row by
 * its label, and orders reads one state's order list from the server. Assertions read the booking
 * screen's labels, the next started activity and the server's lists, so a flow that only changes
 * the screen would not pass.
 */
package cn.pelvimex.kjyj.sojourn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournListActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournOrderActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWebActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.profile.order.sojournorder.SojournOrdersBean;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sojourn list → detail page → booking screen → pay; the rules the booking rests on. */
@RunWith(RobolectricTestRunner.class)
public class SojournBookingTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The booking screen as the detail page's book button opens it. */
    private SojournOrderActivity openBooking(String travelLifeId, String productId) {
        // The extras name the sojourn and its package. s3 with sp4, for instance, gives the
        // five-day booking used below.
        SojournOrderActivity booking = Robolectric.buildActivity(SojournOrderActivity.class, new Intent()
                .putExtra("travelLifeId", travelLifeId).putExtra("travelLifeProductId", productId)).setup().get();
        Screens.settle(2500);
        return booking;
    }

    private void choosePayWay(SojournOrderActivity booking, String name) {
        booking.findViewById(R.id.tv_pay_choose_show).performClick();
        Screens.settle(1000);
        RecyclerView ways = (RecyclerView) Flow.dialogView(booking, R.id.rec_choose_paytype);
        Flow.rowWith(ways, name).performClick();
        Screens.settle(1500);
    }

    private static List<SojournOrdersBean> orders(int type) throws Exception {
        // Only page 1 is read. The states these tests use are 0 for awaiting payment and 1 for
        // awaiting travel.
        return NetworkRequest.getInstance().geSojournItemList(type, 1).execute().body().api_data;
    }

    @Test
    public void listRowOpensTheDetailPageWhoseBookButtonOpensTheBookingScreen() throws Exception {
        Backend.login(server, "13800000003");
        SojournListActivity list = Robolectric.buildActivity(SojournListActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView rows = list.findViewById(R.id.rec_sojourn_list);
        Flow.rowWith(rows, "松陵古城旅居五日").performClick();
        SojournWebActivity detail = (SojournWebActivity) Screens.follow(list);
        // The detail URL ends with the sojourn id that the bridge call below repeats.
        assertTrue(detail.getIntent().getStringExtra("detailUrl").endsWith("h5/sojourn/s3"));

        // The page's book button calls Android.clickTravelLifeOrder(travelLifeId, productId).
        detail.new JsInteration().clickTravelLifeOrder("s3", "sp4");
        SojournOrderActivity booking = (SojournOrderActivity) Screens.follow(detail);
        Screens.settle(1500);
        assertEquals("松陵古城旅居五日", text(booking, R.id.tv_sojourn_order_name));
        assertEquals("五日古宅套餐", text(booking, R.id.tv_sojourn_tpye_name));
        // The full price is 1299 before any pay way is chosen.
        assertEquals("1299", text(booking, R.id.tv_order_total_money_show));
    }

    @Test
    public void bookAndPayWithTheCoinCardAtItsDiscount() throws Exception {
        Backend.login(server, "13800000003");
        SojournOrderActivity booking = openBooking("s3", "sp4");

        choosePayWay(booking, "旅居加币卡");
        assertEquals("旅居加币卡(余额1200)", text(booking, R.id.tv_pay_choose_show));
        // The card's discount applies to the total: 1299 × 0.9 = 1169.1.
        assertEquals("1169.1", text(booking, R.id.tv_order_total_money_show));

        booking.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);
        // The coin card is confirmed with sure_pay alone, with no password step.
        Flow.dialogView(booking, R.id.sure_pay).performClick();
        Screens.settle(1500);

        assertEquals(PayResultActivity.class.getName(),
                shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        List<SojournOrdersBean> waitTrip = orders(1);
        // This user has no other order awaiting travel, so the single row is the booking just
        // paid.
        assertEquals(1, waitTrip.size());
        assertEquals("松陵古城旅居五日", waitTrip.get(0).getTravelLifeName());
        // The card now holds 1200 - 1169.1.
        SojournOrderActivity again = openBooking("s3", "sp4");
        choosePayWay(again, "旅居加币卡");
        assertEquals("旅居加币卡(余额30.9)", text(again, R.id.tv_pay_choose_show));
    }

    @Test
    public void weChatLeavesTheOrderWaitingForPayment() throws Exception {
        Backend.login(server, "13800000001");
        SojournOrderActivity booking = openBooking("s1", "sp1");
        choosePayWay(booking, "微信");

        booking.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);

        // No result screen opens, and the awaiting-payment list holds the seeded order plus this
        // new one.
        assertNull(shadowOf(booking).getNextStartedActivity());
        assertEquals(2, orders(0).size());
    }

    @Test
    public void pointsBeyondTheBalanceCannotBeChosen() throws Exception {
        Backend.login(server, "13800000001");
        SojournOrderActivity booking = openBooking("s1", "sp1");

        choosePayWay(booking, "加分");

        assertEquals("余额不足", Flow.lastToast());
        // The pay-way label stays empty because the refused choice was not applied.
        assertEquals("", text(booking, R.id.tv_pay_choose_show));
    }

    @Test
    public void anInvalidIdNumberInTheCertificationShowsTheCodesMessage() throws Exception {
        Backend.login(server, "13800000002");
        SojournOrderActivity booking = openBooking("s1", "sp1");
        booking.findViewById(R.id.tv_pay_choose_show).performClick();
        Screens.settle(500);
        RecyclerView ways = (RecyclerView) Flow.dialogView(booking, R.id.rec_choose_paytype);
        // tv_to_rz sits inside the points row and opens the certification dialog rather than
        // choosing points.
        Flow.rowWith(ways, "加分").findViewById(R.id.tv_to_rz).performClick();
        Screens.settle(500);

        ((EditText) Flow.dialogView(booking, R.id.et_real_name)).setText("王小明");
        ((EditText) Flow.dialogView(booking, R.id.et_idcard)).setText("330100199013011234");
        Flow.dialogView(booking, R.id.certif_sure).performClick();
        Screens.settle(100);

        // The toast text is compared exactly, including the full-width exclamation mark.
        assertEquals("身份证错误！", Flow.lastToast());
    }

    @Test
    public void bookingFromTheDetailPageWithoutLoginOpensTheLoginScreen() {
        // about:blank gives the detail screen a page without any app content. No login is done, so
        // the book call runs signed out.
        SojournWebActivity detail = Robolectric.buildActivity(SojournWebActivity.class,
                new Intent().putExtra("detailUrl", "about:blank")).setup().get();

        detail.new JsInteration().clickTravelLifeOrder("s1", "sp1");

        // Booking is not opened at all; the first screen started is login.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
