/*
 * Drives the special-offer booking screens in Robolectric against a backend that is started before
 * and stopped after every test. The main test logs in, opens the offer list, taps the room row and
 * follows it to the room page. There it checks the prices and the floor groups, narrows the floors
 * with the slider and the save button, and books room 302 through the order form, then reads the
 * new unpaid order back from the backend. The other two tests get the room page's intent from
 * `lakeRoomOfferTapped` without logging in. One posts a floor choice before the page finishes its
 * lifecycle; the other raises the room count on the form. `floors`, `drag` and `text` are shared
 * readers and gestures; each step that waits on the backend is followed by `Screens.settle` before
 * its results are read.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.ChooseFloor;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.search.ChoosePreferentialHotelDetailNewHotelActivity;
import cn.pelvimex.kjyj.ui.search.NewEditOrderActivity;
import cn.pelvimex.kjyj.ui.search.OrdercomfirmActivity;
import cn.pelvimex.kjyj.ui.search.SpecialOfferListActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import stubserver.BackendServer;

/** Special-offer rooms: the offer list, the offered room and its numbered rooms by floor, narrowed by the floor filter; booking one. */
@RunWith(RobolectricTestRunner.class)
public class SpecialOfferTest {
    /**
     * Set in `setUp` and stopped in `tearDown`, so every test starts its own backend and never
     * reuses another test's.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offerRoomsByFloorAndBookOne() throws Exception {
        // Only this test logs in; the other two open the offer list and the room page without a
        // login, and neither one submits the order form.
        Backend.login(server, "13800000001");
        // `setup()` takes the activity through create, start, resume and visible in one call.
        Activity offers = Robolectric.buildActivity(SpecialOfferListActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView list = offers.findViewById(R.id.recycler_view);
        SearchFlow.showAllRows(list);
        SearchFlow.rowWith(list, "湖景大床房").performClick();
        Activity room = Screens.follow(offers);
        Screens.settle(1500);
        // The activity returned by `Screens.follow` must be the room page itself, not only some
        // activity started by the tap.
        assertEquals(ChoosePreferentialHotelDetailNewHotelActivity.class, room.getClass());
        // The prices appear with one decimal place, so a price of 288 reads "288.0"; the original
        // price sits beside it without the per-night suffix.
        assertEquals("288.0元/晚", text(room, R.id.special_price_item));
        assertEquals("388.0元", text(room, R.id.origin_price_item));
        assertEquals("35m²", text(room, R.id.room_size_tv));
        // Before any floor filter, the upper floor label reads 6, matching the highest floor group
        // ("6F") checked below.
        assertEquals("6", text(room, R.id.maxFloor_tv));
        List<String> all = floors(room);
        // `containsAll` is used, not equality, so other texts in the rows do not fail the check.
        // Floor headers, a function-area row and room numbers all share one flat list, and the
        // message prints that whole list on a failure.
        assertTrue(all.toString(), all.containsAll(Arrays.asList("1F", "功能区：早餐厅", "101", "102", "3F", "301", "6F", "601")));

        // The floor row scrolls the room page up to the choice bar, which then stays on top.
        room.findViewById(R.id.choose_floor_rt).performClick();
        Screens.settle(300);
        ScrollView page = room.findViewById(R.id.hoveringScrollview);
        // The page must now be scrolled exactly to the top of `search02`, not merely scrolled by
        // some amount.
        assertEquals(room.findViewById(R.id.search02).getTop(), page.getScrollY());
        // A single `ACTION_MOVE` at (0,0) is handed to the page's `onTouchEvent` before the
        // hovering bar's parent is checked.
        page.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        assertSame(room.findViewById(R.id.search01), room.findViewById(R.id.hoveringLayout).getParent());
        // Floors 2 to 4 on the floor slider (1 to 30): only the third floor's rooms stay.
        View slider = room.findViewById(R.id.floor_slider);
        // Moves the low thumb from value 0 to 4 and then the high thumb from 100 to 11. The second
        // drag starts at the right end of the track, where the high thumb rests.
        drag(slider, 0, 4);
        drag(slider, 100, 11);
        // The lower label shows the bare number and only the upper one carries the unit, as "2"
        // and "4层" show.
        assertEquals("2", text(room, R.id.floor_min));
        assertEquals("4层", text(room, R.id.floor_max));
        room.findViewById(R.id.save_floor).performClick();
        Screens.settle(1500);
        // The page's own floor labels change only after `save_floor` is clicked and the page has
        // settled.
        assertEquals("2", text(room, R.id.minFloor_tv));
        assertEquals("4", text(room, R.id.maxFloor_tv));
        List<String> third = floors(room);
        // Room 101 must be gone, which shows the list was filtered and not just extended.
        assertTrue(third.toString(), third.containsAll(Arrays.asList("3F", "301", "302", "303")) && !third.contains("101"));

        // Room rows sit in an inner list (`layout_special_child_rec`) inside their floor's row of
        // `all_room_rec`, so the 3F row is found first.
        RecyclerView floorRooms = SearchFlow.rowWith((RecyclerView) room.findViewById(R.id.all_room_rec), "3F")
                .findViewById(R.id.layout_special_child_rec);
        SearchFlow.rowWith(floorRooms, "302").performClick();
        // `getNextStartedActivity` takes the intent off Robolectric's queue of started activities,
        // so the form is not actually launched. The form is built from that intent by hand below.
        Intent booking = shadowOf(room).getNextStartedActivity();
        assertEquals(NewEditOrderActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("sr302", booking.getStringExtra("hotelroomId"));
        assertEquals("h1", booking.getStringExtra("hotelId"));

        // Tonight in room 302 at the offered price: no guest yet is the form's own message, then an unpaid order.
        NewEditOrderActivity form = Robolectric.buildActivity(NewEditOrderActivity.class, booking).setup().get();
        assertEquals("湖景大床房·302", text(form, R.id.name_tv));
        // One room for one night at 288 gives 288 × 1 × 1 = "¥ 288.00".
        assertEquals("¥ 288.00", text(form, R.id.totalprice));
        form.findViewById(R.id.commit_tv).performClick();
        assertEquals("请选择入住人", ShadowToast.getTextOfLatestToast());
        Screens.settle(100);
        SearchFlow.chooseGuest(form, R.id.addconsumer, "周明远");
        form.findViewById(R.id.commit_tv).performClick();
        Screens.settle(1500);
        // The started-activity queue is first in, first out. If the rejected first commit had
        // started any activity other than this one, this check would fail.
        assertEquals(OrdercomfirmActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The size of 1 relies on this order being the logged-in user's only unpaid order on this
        // fresh backend.
        List<HotelOrdersNewBean> unpaid = NetworkRequest.getInstance().getOrderHotels(0, 1).execute().body().api_data;
        assertEquals(1, unpaid.size());
        assertEquals("青岚湖畔度假酒店", unpaid.get(0).getHotelName());
        // The room list reloads and no longer offers 302 for these dates.
        List<String> after = floors(room);
        assertTrue(after.toString(), after.containsAll(Arrays.asList("301", "303")) && !after.contains("302"));
    }

    /** A floor range saved before the offered room has loaded still books with the loaded room. */
    @Test
    public void floorsSavedBeforeTheRoomLoads() {
        // Only `create()` runs here, so the page exists but has not started or resumed when the
        // floor choice is posted.
        ActivityController<ChoosePreferentialHotelDetailNewHotelActivity> opening = Robolectric.buildActivity(
                ChoosePreferentialHotelDetailNewHotelActivity.class, lakeRoomOfferTapped()).create();
        // What the floor panel's save sends, here before the room's detail has answered.
        RxBusNew.getDefault().post(new ChooseFloor(1, 6));
        Activity room = opening.start().postCreate(null).resume().visible().get();
        Screens.settle(1500);
        List<String> all = floors(room);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("3F", "302")));
        RecyclerView floorRooms = SearchFlow.rowWith((RecyclerView) room.findViewById(R.id.all_room_rec), "3F")
                .findViewById(R.id.layout_special_child_rec);
        SearchFlow.rowWith(floorRooms, "302").performClick();
        Intent booking = shadowOf(room).getNextStartedActivity();
        NewEditOrderActivity form = Robolectric.buildActivity(NewEditOrderActivity.class, booking).setup().get();
        assertEquals("湖景大床房·302", text(form, R.id.name_tv));
        assertEquals("¥ 288.00", text(form, R.id.totalprice));
    }

    /** Raising the room count to the form's most, 50 rooms, prices all 50. */
    @Test
    public void theLastRoomAddedCountsInTheTotal() {
        Activity room = Robolectric.buildActivity(ChoosePreferentialHotelDetailNewHotelActivity.class,
                lakeRoomOfferTapped()).setup().get();
        Screens.settle(1500);
        // The return value is ignored. The call is made so that every row, inner lists included,
        // goes through `showAllRows` before `rowWith` searches for 3F.
        floors(room);
        RecyclerView floorRooms = SearchFlow.rowWith((RecyclerView) room.findViewById(R.id.all_room_rec), "3F")
                .findViewById(R.id.layout_special_child_rec);
        SearchFlow.rowWith(floorRooms, "302").performClick();
        NewEditOrderActivity form = Robolectric.buildActivity(NewEditOrderActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        // The form starts at one room, and 49 clicks (counter 1 to 49) bring it to 50. Then 50 ×
        // 288 = 14400, which gives "¥ 14400.00".
        for (int rooms = 1; rooms < 50; rooms++) {
            form.findViewById(R.id.plus_iv).performClick();
        }
        assertEquals("50", text(form, R.id.num_tv));
        assertEquals("¥ 14400.00", text(form, R.id.totalprice));
    }

    /** The offer list opened and its lake-view room tapped: the intent that opens the room. */
    private static Intent lakeRoomOfferTapped() {
        // Same steps as the main test, but without a login and without `Screens.follow`.
        Activity offers = Robolectric.buildActivity(SpecialOfferListActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView list = offers.findViewById(R.id.recycler_view);
        SearchFlow.showAllRows(list);
        SearchFlow.rowWith(list, "湖景大床房").performClick();
        // Returns the intent without launching anything, so each caller decides how far to take
        // the room page's lifecycle.
        return shadowOf(offers).getNextStartedActivity();
    }

    /**
     * Walks only the floor rows attached at the moment of the call, shows each one's inner room
     * list, then gathers the texts of the whole outer list.
     */
    private static List<String> floors(Activity room) {
        RecyclerView rows = room.findViewById(R.id.all_room_rec);
        SearchFlow.showAllRows(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View inner = rows.getChildAt(i).findViewById(R.id.layout_special_child_rec);
            if (inner != null) {
                SearchFlow.showAllRows(inner);
            }
        }
        return Screens.texts(rows);
    }

    /** Drags a thumb of the range slider (laid out 1000 px wide) from one value (0-100) to another. */
    private static void drag(View slider, int from, int to) {
        // The slider is measured and laid out at exactly 1000 × 100 px on every call, so touch x
        // positions map to values the same way each time.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 100);
        // The thumb radius is 10 dp turned into pixels. The track is the width minus one radius at
        // each end: with a density of 1, that is 1000 − 20 = 980 px.
        float radius = 10 * slider.getResources().getDisplayMetrics().density;
        float track = 1000 - 2 * radius;
        // A value v maps to x = radius + track × v / 100; with a density of 1, v = 4 gives 10 +
        // 980 × 4 / 100 = 49.2. A DOWN event at the start value is followed directly by an UP
        // event at the end value at y = 50, with no MOVE event between them.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, radius + track * from / 100, 50, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, radius + track * to / 100, 50, 0));
    }

    /**
     * Casts without a check, so an id that is not a `TextView` fails with a `ClassCastException`
     * rather than an assertion message.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
