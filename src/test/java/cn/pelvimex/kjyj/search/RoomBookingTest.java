/*
 * Tests the older hotel booking form, HotelOrderActivity, which opens with a room bean and a hotel
 * id as extras. open builds that bean the way the home page passes it. chooseRooms picks a room
 * count from the form's drop list. The guest comes from the shared picker flow in SearchFlow.
 * After submitting, each test asks the stub server directly for the first page of unpaid orders,
 * to see whether an order was made.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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
import cn.pelvimex.kjyj.beans.FirstPageBean;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.search.HotelOrderActivity;
import cn.pelvimex.kjyj.ui.search.OrdercomfirmActivity;
import stubserver.BackendServer;

/** The older booking form the points home opens for a hotel's room: rooms, guests, contact, then an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class RoomBookingTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As FirstPageFragment passes a hotel's room (its cheapest one). */
    private static HotelOrderActivity open(String roomId, String name, double price) {
        // Only id, name, price, guest count and breakfast are set; every other field keeps the
        // bean's default.
        FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean room = new FirstPageBean.ApiDataBean.MallBusinessHotelsBean.RoomBean();
        room.setRoomId(roomId);
        room.setRoomName(name);
        room.setPrice(price);
        room.setAppropriateNum(2);
        room.setBreakfast(true);
        HotelOrderActivity form = Robolectric.buildActivity(HotelOrderActivity.class,
                new Intent().putExtra("HotelOrderRoomMsg", room).putExtra("hotelId", "h1")).setup().get();
        // The form is returned only after settling, so the tests read it once its loads have
        // finished.
        Screens.settle(1500);
        return form;
    }

    @Test
    public void bookTwoRoomsForAGuest() throws Exception {
        Backend.login(server, "13800000001");
        HotelOrderActivity form = open("r11", "湖景大床房", 388);
        // The login comes before open because this check expects the form to open with the contact
        // already filled.
        assertEquals("山间来客", text(form, R.id.contact_et));
        chooseRooms(form, 2);
        assertEquals("2间", text(form, R.id.hotel_order_room));
        // The total is rooms times price: 2 × 388 = 776, shown without decimals.
        assertEquals("776", text(form, R.id.hotel_total_price));
        SearchFlow.chooseGuest(form, R.id.add_consumer, "周明远");

        form.findViewById(R.id.hotel_submit).performClick();
        Screens.settle(1500);
        // Submitting starts the confirmation screen. Building that screen from the same intent
        // runs its setup before the order list is read.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(OrdercomfirmActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(OrdercomfirmActivity.class, next).setup();
        // execute() runs the request synchronously on the test thread. Page 0 of status 1 is taken
        // as the unpaid orders, and one booking should give exactly one.
        List<HotelOrdersNewBean> unpaid = NetworkRequest.getInstance().getOrderHotels(0, 1).execute().body().api_data;
        assertEquals(1, unpaid.size());
        assertEquals("青岚湖畔度假酒店", unpaid.get(0).getHotelName());
    }

    /** The family suite has three rooms left: four are refused with the server's message, and no order is made. */
    @Test
    public void moreRoomsThanLeftAreRefused() throws Exception {
        Backend.login(server, "13800000001");
        HotelOrderActivity form = open("r12", "家庭套房", 668);
        // Four rooms are asked for here while three are left, so the server refuses the order.
        chooseRooms(form, 4);
        SearchFlow.chooseGuest(form, R.id.add_consumer, "周明远");
        form.findViewById(R.id.hotel_submit).performClick();
        Screens.settle(1500);
        assertEquals("房间数量不足", ShadowToast.getTextOfLatestToast());
        // After the refusal, the unpaid list must still be empty.
        assertEquals(0, NetworkRequest.getInstance().getOrderHotels(0, 1).execute().body().api_data.size());
    }

    /**
     * The drop list has one child per count, starting at 1, so count 4 clicks child index 3. A
     * count beyond the list's children gives a null child and a NullPointerException.
     */
    private static void chooseRooms(HotelOrderActivity form, int count) {
        form.findViewById(R.id.hotel_order_room).performClick();
        ViewGroup counts = form.findViewById(R.id.hotel_order_room_list);
        counts.getChildAt(count - 1).performClick();
        Screens.settle(100);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
