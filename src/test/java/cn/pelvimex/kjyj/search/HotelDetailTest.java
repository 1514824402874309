/*
 * Drives the hotel detail screens under Robolectric against a stub backend started fresh for each
 * test. detail opens HotelDetailActivity for a hotel id and settles it. The tests then read texts,
 * lay out lists whole with SearchFlow.showAllRows before searching them, and inspect the intents
 * that clicks start. The booking test goes from a room row to the booking screen, picks two nights
 * on the price calendar with tapDay, and checks the night count and totals. find pulls the
 * banner's inner RecyclerView out of the view tree.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.ui.allimglook.LookImgActivity;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.ui.search.HotelCommentActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailNewActivity;
import stubserver.BackendServer;

/** The hotel detail the main tabs open: pictures, facilities, house notes, comments, map, and the price calendar on the way to booking. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {
    /**
     * Holds the stub backend for the current test; setUp assigns it and tearDown stops it.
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

    private static Activity detail(String id) {
        Activity detail = Robolectric.buildActivity(HotelDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        Screens.settle(1500);
        return detail;
    }

    @Test
    public void showsPicturesFacilitiesNotesCommentsAndMap() {
        Activity detail = detail("h1");
        List<String> texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "14:00以后", "12:00以前", "入住前一天可免费退订", "无需押金")));
        // The deposit and cancellation hints are also checked on their own views, not just
        // somewhere on the screen.
        assertEquals("无需押金", text(detail, R.id.deposit_hint));
        assertEquals("入住前一天可免费退订", text(detail, R.id.order_cancel_hint));
        RecyclerView rooms = detail.findViewById(R.id.hotel_list);
        // The rows are laid out whole first, so rows outside the visible area become children and
        // their texts count.
        SearchFlow.showAllRows(rooms);
        assertTrue(Screens.texts(rooms).containsAll(java.util.Arrays.asList("湖景大床房", "家庭套房")));

        // Six facilities: the first four and a "全部" tile counting them all.
        RecyclerView tiles = detail.findViewById(R.id.label_rec);
        // Worked: six facilities show as four tiles plus the all tile, five children in total, and
        // the all tile carries +6.
        SearchFlow.showAllRows(tiles);
        assertEquals(5, tiles.getChildCount());
        View all = SearchFlow.rowWith(tiles, "全部");
        assertTrue(Screens.texts(all).contains("+6"));
        // The all tile reveals the facilities panel in place, with the facilities grouped by
        // category.
        all.performClick();
        Screens.settle(300);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.facilities_select_fragment).getVisibility());
        View groups = detail.findViewById(R.id.fac_rec);
        SearchFlow.showAllRows(groups);
        assertTrue(Screens.texts(groups).containsAll(java.util.Arrays.asList("基础设施", "休闲娱乐")));

        // A banner picture opens the picture viewer on the hotel's three pictures.
        RecyclerView pages = find(detail.findViewById(R.id.convenientBanner), RecyclerView.class);
        // The banner's pages are found by type inside it and laid out so that the first page can
        // be clicked; the click opens the picture viewer with three entries in the imgs extra.
        SearchFlow.showAllRows(pages);
        pages.getChildAt(0).performClick();
        Intent look = shadowOf(detail).getNextStartedActivity();
        assertEquals(LookImgActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(3, look.getStringArrayListExtra("imgs").size());

        // The comments entry opens the comment list, where a reviewer and their review appear once
        // the rows are laid out.
        detail.findViewById(R.id.hotel_comment).performClick();
        Activity comments = Screens.follow(detail);
        Screens.settle(1500);
        assertEquals(HotelCommentActivity.class, comments.getClass());
        RecyclerView said = comments.findViewById(R.id.recycler_view);
        SearchFlow.showAllRows(said);
        assertTrue(Screens.texts(said).containsAll(java.util.Arrays.asList("林小雨", "清晨推开窗就是湖面，早餐品种很多，孩子玩得很开心。")));

        // The map entry passes the hotel as the first element of the hotelInfos list, carrying its
        // name and latitude.
        detail.findViewById(R.id.hotel_map).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        HotelInfoBean onMap = ((List<HotelInfoBean>) map.getSerializableExtra("hotelInfos")).get(0);
        assertEquals("青岚湖畔度假酒店", onMap.getName());
        assertEquals(30.2611, onMap.getLat(), 0.0001);
    }

    /** The other detail page (HotelDetailNewActivity): scrolling its content down makes the title bar solid with the title, back at the top clear again. */
    @Test
    public void scrollingTheDetailTurnsTheTitleBarSolid() {
        // Builds HotelDetailNewActivity directly with the same id extra.
        Activity detail = Robolectric.buildActivity(HotelDetailNewActivity.class, new Intent().putExtra("id", "h1")).setup().get();
        Screens.settle(1500);
        ScrollView page = detail.findViewById(R.id.parent_scroll);
        View bar = detail.findViewById(R.id.title_lt);
        // At a scroll of 100 the bar's background is a ColorDrawable in the white color and the
        // title shows; back at 0 the title is hidden again.
        page.scrollTo(0, 100);
        assertEquals(detail.getResources().getColor(R.color.color_white), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title_tv).getVisibility());
        page.scrollTo(0, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.title_tv).getVisibility());
    }

    /** On the booking screen the calendar picks two nights from tomorrow; the nights' prices make the total. */
    @Test
    public void priceCalendarPicksTheNights() throws Exception {
        Backend.login(server, "13800000001");
        Activity detail = detail("h1");
        RecyclerView rooms = detail.findViewById(R.id.hotel_list);
        // The order button in the room's row leads to the booking screen.
        SearchFlow.rowWith(rooms, "湖景大床房").findViewById(R.id.hotel_item_order).performClick();
        HotelOrderWithJiaFenActivity booking = (HotelOrderWithJiaFenActivity) Screens.follow(detail);
        Screens.settle(1500);

        booking.findViewById(R.id.tv_time_choose_rt).performClick();
        Screens.settle(500);
        RecyclerView calendar = booking.findViewById(R.id.hotel_date_price_calendar);
        // Worked: check-in is tomorrow and check-out two days after that, which gives two nights;
        // out is a clone, so moving it leaves in unchanged.
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DATE, 1);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DATE, 2);
        // Passing the check-in cell's index makes the check-out search skip every cell up to and
        // including it.
        int at = tapDay(calendar, in, -1);
        tapDay(calendar, out, at);
        Screens.settle(800);
        SearchFlow.showAllRows(calendar);
        Screens.settle(800);
        assertEquals("共2晚", text(booking, R.id.hotel_total_day));
        // The total is the sum of the two nights' calendar prices, 776 here, and it carries over
        // to the order total once the dates are confirmed.
        assertEquals("¥776", text(booking, R.id.hotel_select_total_price));

        booking.findViewById(R.id.hotel_select_date_bottom).performClick();
        Screens.settle(1500);
        // Both ends of the range show as month and day, with 1 added because Calendar months start
        // at 0.
        assertEquals((in.get(Calendar.MONTH) + 1) + "月" + in.get(Calendar.DATE) + "日至"
                + (out.get(Calendar.MONTH) + 1) + "月" + out.get(Calendar.DATE) + "日", text(booking, R.id.tv_time_choose_show));
        assertEquals("776", text(booking, R.id.tv_order_total_money_show));
    }

    /** Taps the calendar cell of the day (after the child index from), returns its index. */
    private static int tapDay(RecyclerView calendar, Calendar day, int from) {
        SearchFlow.showAllRows(calendar);
        // True only for cells after the header for the wanted day's year and month; each later
        // header sets it again.
        boolean seenMonth = false;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            // TextView children are month headers; the other children are day cells that hold a
            // day-number view.
            if (cell instanceof TextView) {
                seenMonth = ((TextView) cell).getText().toString().equals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月");
                continue;
            }
            TextView number = cell.findViewById(R.id.day);
            // A cell must come after from, fall under the right month, be clickable and show the
            // wanted day number.
            if (i > from && seenMonth && cell.isClickable() && String.valueOf(day.get(Calendar.DATE)).equals(number.getText().toString())) {
                cell.performClick();
                Screens.settle(200);
                return i;
            }
        }
        // When no cell matches, the test fails with all of the calendar's texts.
        throw new AssertionError("no cell for " + day.getTime() + " in " + Screens.texts(calendar));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first, checking the root itself, and returns the first view of the type, or
     * null when the tree holds none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
