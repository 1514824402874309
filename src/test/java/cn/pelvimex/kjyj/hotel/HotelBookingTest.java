/*
 * Drives the hotel booking flow end to end against a local backend that Backend.start creates
 * before each test and that is stopped after it. Each test signs in, opens a hotel's detail
 * screen, follows a room's order button into the booking screen and then works the guest picker,
 * the pay-way dialog, the confirmation dialog and the pay-password dialog through real clicks.
 * Screen results are checked through visible text and toasts. The resulting server state (points,
 * order lists) is then read back directly through NetworkRequest. keepSubmittedOrder swaps
 * NetworkRequest's static Api for a recording proxy so a test can also see the exact form fields
 * submitted.
 */
package cn.pelvimex.kjyj.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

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
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.Rxjavanet.Api;
import cn.pelvimex.kjyj.ui.jiafenhotel.chooseliveperson.ChooseLivePersonActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.ChooseCouponListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import stubserver.BackendServer;

/** Booking a room from the hotel detail: guests, pay way, order, points payment with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {
    /**
     * A new server per test, so orders and points changed by one test never reach the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Also resets the event buses and click debounce and points the base URL at the new port;
        // it must run before any screen is built.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Stopping frees the port; without it, each test would leave a running server in the
        // shared JVM.
        server.stop();
    }

    /** Hotel detail → the room's order button → the booking screen. */
    private HotelOrderWithJiaFenActivity openBooking(String hotelId, String roomName) {
        // setup() drives the detail screen through create, start and resume, so its room list
        // request is sent at once. The "id" extra selects which hotel it loads.
        Activity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("id", hotelId)).setup().get();
        Screens.settle(1500);
        RecyclerView rooms = detail.findViewById(R.id.hotel_list);
        // rowWith finds the room row by its visible name, so the test does not depend on room
        // order.
        HotelFlow.rowWith(rooms, roomName).findViewById(R.id.hotel_item_order).performClick();
        // follow returns the screen the detail started; the cast holds only because the order
        // button opens the booking screen.
        HotelOrderWithJiaFenActivity booking = (HotelOrderWithJiaFenActivity) Screens.follow(detail);
        Screens.settle(1500);
        return booking;
    }

    /** Opens the guest picker, ticks the guest and comes back with the choice. */
    private void chooseGuest(HotelOrderWithJiaFenActivity booking, String name) {
        booking.findViewById(R.id.live_person_rt).performClick();
        // The picker is only recorded as started for a result, not launched, so the test builds it
        // itself from the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(booking).getNextStartedActivityForResult();
        ChooseLivePersonActivity picker = Robolectric.buildActivity(ChooseLivePersonActivity.class, asked.intent).setup().get();
        Screens.settle(1500);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        HotelFlow.rowWith(list, name).findViewById(R.id.check_iv).performClick();
        picker.findViewById(R.id.choose_finish).performClick();
        // The two screens were built separately, so the picker's result code and intent are handed
        // back to the booking screen by hand. This is how the chosen guest reaches the booking
        // form.
        shadowOf(booking).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(1500);
    }

    private void choosePayWay(HotelOrderWithJiaFenActivity booking, String name) {
        booking.findViewById(R.id.tv_pay_choose_show).performClick();
        Screens.settle(500);
        // Pay ways live in a dialog, not in the activity's view tree, so they are looked up
        // through dialogView.
        RecyclerView ways = (RecyclerView) HotelFlow.dialogView(booking, R.id.rec_choose_paytype);
        // Rows outside the list's height are not bound. Showing all rows first lets rowWith find a
        // pay way lower in the list.
        HotelFlow.showAllRows(ways);
        HotelFlow.rowWith(ways, name).performClick();
        Screens.settle(1500);
    }

    /** Keeps the fields of each hotel order the screen submits; the call still goes on to the stand-in. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> keepSubmittedOrder() throws Exception {
        // Taken before the swap so the proxy can pass every call on to the real Api.
        final Api real = NetworkRequest.getApi();
        final Map<String, String> sent = new HashMap<>();
        Api keeping = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[]{Api.class}, (proxy, method, args) -> {
            // The name is checked first, so for Object methods such as toString, whose args array
            // is null, args.length is never reached. Only the one-map form of commitHotelOrder is
            // recorded.
            if (method.getName().equals("commitHotelOrder") && args.length == 1) {
                for (Map.Entry<String, RequestBody> field : ((Map<String, RequestBody>) args[0]).entrySet()) {
                    Buffer body = new Buffer();
                    // Each multipart value is copied into a buffer and read as UTF-8. A later
                    // submission with the same key overwrites the earlier one.
                    field.getValue().writeTo(body);
                    sent.put(field.getKey(), body.readUtf8());
                }
            }
            try {
                // The recorded call still reaches the server, so the order really exists
                // afterwards.
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause hands callers the real exception instead of the reflection
                // wrapper.
                throw e.getCause();
            }
        });
        // The Api is held in a static field of NetworkRequest, so replacing it affects every later
        // getApi() call in this test, including the screens'.
        Field api = NetworkRequest.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, keeping);
        // Empty when returned. It fills in only once the screen submits an order.
        return sent;
    }

    private static String text(Activity a, int id) {
        // The cast assumes the id names a TextView; any other view type fails with
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bookWithPointsAndPayWithThePayPassword() throws Exception {
        // This account starts with 5200.5 points, the base of the balance check below.
        Backend.login(server, "13800000001");
        HotelOrderWithJiaFenActivity booking = openBooking("h1", "湖景大床房");
        // The total is shown before any guest or pay way is chosen.
        assertEquals("388", text(booking, R.id.tv_order_total_money_show));

        chooseGuest(booking, "周明远");
        // A single chosen guest fills both the guest field and the contact field.
        assertEquals("周明远", text(booking, R.id.live_person_show));
        assertEquals("周明远", text(booking, R.id.tv_connect_person_show));
        choosePayWay(booking, "加分支付");
        assertEquals("加分支付", text(booking, R.id.tv_pay_choose_show));

        booking.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(500);
        // 388 is more than the 300 points outside the offer: the code asks before going on.
        HotelFlow.dialogView(booking, R.id.pay_continue).performClick();
        Screens.settle(1500);

        // The password grid sits in the dialog opened after continuing. typePassword enters all
        // six digits, which submits on its own.
        View grid = HotelFlow.dialogView(booking, R.id.pswView);
        HotelFlow.typePassword(grid, "654321");
        Screens.settle(1500);
        // A wrong password leaves the dialog open and shows its error line instead of going on.
        TextView hint = (TextView) HotelFlow.dialogView(booking, R.id.dialog_error_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("支付密码错误", hint.getText().toString());

        HotelFlow.typePassword(grid, "123456");
        Screens.settle(1500);
        // With the right password, payment succeeds and the result screen is started.
        assertEquals(PayResultActivity.class.getName(),
                shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        User now = NetworkRequest.getInstance().account().execute().body().getData();
        // Worked number: 5200.5 − 388 = 4812.5 points left.
        assertEquals(5200.5 - 388, now.score, 0.001);
        // The type 1 list now holds two orders: the one just paid for and one already there.
        assertTrue(NetworkRequest.getInstance().getOrderHotels(1, 1).execute().body().api_data.size() == 2);
    }

    /** The coupon picker of a hotel order offers the user's hotel coupon, usable at this hotel. */
    @Test
    public void theUsersHotelCouponIsOffered() throws Exception {
        Backend.login(server, "13800000001");
        HotelOrderWithJiaFenActivity booking = openBooking("h1", "湖景大床房");
        // The coupon button starts the picker for a result; as with the guest picker, the test
        // builds it from the recorded intent.
        booking.findViewById(R.id.coupon_choose_show).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(booking).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ChooseCouponListActivity.class, asked.intent).setup().get();
        Screens.settle(1500);
        RecyclerView list = picker.findViewById(R.id.rec_coupon_choose_list);
        HotelFlow.showAllRows(list);
        // The list's texts are the failure message, so a missing coupon line shows what was
        // offered instead.
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(Arrays.asList("酒店预订可用", "当前酒店可使用")));
    }

    @Test
    public void weChatOrderIsPlacedAndStaysUnpaid() throws Exception {
        Backend.login(server, "13800000001");
        HotelOrderWithJiaFenActivity booking = openBooking("h2", "竹影双床房");
        chooseGuest(booking, "周明远");
        choosePayWay(booking, "微信");

        booking.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);

        // Type 0 is the list this test reads for unpaid orders. A WeChat order is created but not
        // paid, so it lands there.
        List<HotelOrdersNewBean> unpaid = NetworkRequest.getInstance().getOrderHotels(0, 1).execute().body().api_data;
        assertEquals(1, unpaid.size());
        assertEquals("云栖竹里民宿", unpaid.get(0).getHotelName());
        // The submitted pay-way code for the WeChat choice is 1.
        assertEquals(1, unpaid.get(0).getPayWay());
    }

    /** A second room: the order goes in at the payable amount the screen shows for both rooms. */
    @Test
    public void aSecondRoomIsSubmittedAtThePayableShown() throws Exception {
        Backend.login(server, "13800000001");
        // Installed after login and before the booking screen opens, so the screen's submit call
        // goes through the recorder.
        Map<String, String> sent = keepSubmittedOrder();
        HotelOrderWithJiaFenActivity booking = openBooking("h2", "竹影双床房");
        chooseGuest(booking, "周明远");
        choosePayWay(booking, "微信");
        // The single-room total, read before the count changes.
        String one = text(booking, R.id.tv_order_total_money_show);
        // The room count picker: "−", the count, "+" with dividers between them.
        ((ViewGroup) booking.findViewById(R.id.amount_view)).getChildAt(4).performClick();
        Screens.settle(1500);
        String shown = text(booking, R.id.tv_order_total_money_show);
        // For example, a one-room total of "200" must show as 400 after the count goes to two.
        assertEquals(2 * Double.parseDouble(one), Double.parseDouble(shown), 0.001);

        booking.findViewById(R.id.btn_to_pay).performClick();
        Screens.settle(1500);

        // Both values are the text of the submitted fields, so the count is compared as the string
        // "2".
        assertEquals("2", sent.get("roomCount"));
        // The submitted price must equal the two-room total the screen showed, not the single-room
        // price.
        assertEquals(Double.parseDouble(shown), Double.parseDouble(sent.get("price")), 0.001);
    }

    @Test
    public void pointsBeyondTodaysQuotaCannotBeChosen() throws Exception {
        // This account's points exceed what today's quota allows for this room, so choosing points
        // is refused on the screen.
        Backend.login(server, "13800000003");
        HotelOrderWithJiaFenActivity booking = openBooking("h1", "湖景大床房");

        choosePayWay(booking, "加分支付");

        assertEquals("余额不足", HotelFlow.lastToast());
        // The pay-way label stays empty because the refused choice is not kept.
        assertEquals("", text(booking, R.id.tv_pay_choose_show));
    }

    @Test
    public void submittingWithoutAGuestShowsTheCodesMessage() throws Exception {
        Backend.login(server, "13800000001");
        HotelOrderWithJiaFenActivity booking = openBooking("h1", "湖景大床房");

        booking.findViewById(R.id.btn_to_pay).performClick();
        // Lets ButterKnife's click debounce re-enable itself (a static the next test shares).
        Screens.settle(100);

        // The screen refuses to submit without a guest and shows this toast instead.
        assertEquals("请选择入住人", HotelFlow.lastToast());
    }
}
