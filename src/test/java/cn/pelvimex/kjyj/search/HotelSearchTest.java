/*
 * Drives the older hotel search screens by clicks inside Robolectric, with the backend server
 * started before each test and stopped after it. Data moves between screens in intents: answers
 * for the city and date pickers are fed back with receiveResult, and intents the code starts are
 * read from the shadow and replayed into Robolectric.buildActivity to build the next screen.
 * Screens.settle is called after each step that waits on a reply, before views are read. Lists are
 * read by calling SearchFlow.showAllRows and then Screens.texts, which hotelNames and rooms wrap.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.ui.search.ChooseHotelDetailNewActivity;
import cn.pelvimex.kjyj.ui.search.HotelFilterMoreActivity;
import cn.pelvimex.kjyj.ui.search.HotelListActivity;
import cn.pelvimex.kjyj.ui.search.HotelSearchActivity;
import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;
import stubserver.BackendServer;

/** The older hotel search: keyword, city and dates, then the hotel list with its location and more filters. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchTest {
    /**
     * Set in setUp and stopped in tearDown, so each test talks to its own server instance.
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

    /**
     * Returns every text in the rows, so hotel names sit among other row texts; callers therefore
     * test containment, not equality.
     */
    private static List<String> hotelNames(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        SearchFlow.showAllRows(rows);
        return Screens.texts(rows);
    }

    /** No keyword: the code sends it empty, so the list holds every hotel of the chosen city; an area narrows it. */
    @Test
    public void searchACityWithoutKeywordThenNarrowByArea() {
        HotelSearchActivity search = Robolectric.buildActivity(HotelSearchActivity.class).setup().get();
        // The city picker is never built: the request it would get is taken from the shadow and
        // answered directly with a RESULT_OK intent carrying the city extra.
        search.findViewById(R.id.city_tv).performClick();
        ShadowActivity.IntentForResult askedCity = shadowOf(search).getNextStartedActivityForResult();
        shadowOf(search).receiveResult(askedCity.intent, Activity.RESULT_OK, new Intent().putExtra("city", "青岚市"));
        Screens.settle(100);
        search.findViewById(R.id.date_layout).performClick();
        ShadowActivity.IntentForResult askedDays = shadowOf(search).getNextStartedActivityForResult();
        // Dates are counted from today: check-in two days ahead and check-out three days ahead,
        // and day is left on check-out for the assertion below.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        SelectedDays<CalendarDay> days = new SelectedDays<>();
        days.setFirst(new CalendarDay(day));
        day.add(Calendar.DATE, 1);
        days.setLast(new CalendarDay(day));
        shadowOf(search).receiveResult(askedDays.intent, Activity.RESULT_OK, new Intent().putExtra("date", days));
        Screens.settle(100);
        // The end-date label joins year, month and day with the 年, 月 and 日 marks; Calendar's MONTH
        // is 0-based, so one is added and MONTH 0 is written as 1.
        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DATE) + "日",
                ((TextView) search.findViewById(R.id.endtime_tv)).getText().toString());

        // Clears the two picker requests still recorded, so follow finds only what the search tap
        // starts.
        shadowOf(search).clearNextStartedActivities();
        search.findViewById(R.id.search_tv).performClick();
        Activity list = Screens.follow(search);
        Screens.settle(1500);
        assertEquals(HotelListActivity.class, list.getClass());
        // The title shows the chosen city, and the list holds one expected hotel while leaving out
        // another, so the empty keyword did not filter by name but the city was applied.
        assertEquals("青岚市", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        List<String> found = hotelNames(list);
        assertTrue(found.toString(), found.contains("青岚湖畔度假酒店"));
        assertTrue(found.toString(), !found.contains("云栖竹里民宿"));

        list.findViewById(R.id.location_tv).performClick();
        Screens.settle(1500);
        ListView areas = list.findViewById(R.id.locationlist);
        SearchFlow.showAllRows(areas);
        assertEquals(Arrays.asList("全部", "湖滨区", "老城区"), Screens.texts(areas));
        // Row 2 is the third entry, the second named area; performItemClick takes the row view,
        // its position and its id, both 2 here, and that area has no hotels, so the empty layout
        // shows.
        areas.performItemClick(areas.getChildAt(2), 2, 2);
        Screens.settle(1500);
        assertEquals("老城区", ((TextView) list.findViewById(R.id.location_tv)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptylayout).getVisibility());

        list.findViewById(R.id.location_tv).performClick();
        Screens.settle(1500);
        areas = list.findViewById(R.id.locationlist);
        SearchFlow.showAllRows(areas);
        // Row 1 is the first named area; choosing it brings the hotel back and hides the empty
        // layout, which shows that the area filter replaces the earlier one rather than adding to
        // it.
        areas.performItemClick(areas.getChildAt(1), 1, 1);
        Screens.settle(1500);
        assertTrue(hotelNames(list).contains("青岚湖畔度假酒店"));
        assertEquals(View.GONE, list.findViewById(R.id.emptylayout).getVisibility());
    }

    /** The more filter keeps the guest-house type; the map takes the listed hotels; a hotel opens its detail with the dates, its rooms, notes and introduction page. */
    @Test
    public void moreFilterKeepsATypeAndAHotelOpens() {
        // Today to tomorrow, passed in the date extra so the list opens without the search screen;
        // no city is given, and the three hotels checked below all appear.
        Calendar now = Calendar.getInstance();
        SelectedDays<CalendarDay> days = new SelectedDays<>();
        days.setFirst(new CalendarDay(now));
        now.add(Calendar.DATE, 1);
        days.setLast(new CalendarDay(now));
        Activity list = Robolectric.buildActivity(HotelListActivity.class,
                new Intent().putExtra("date", days)).setup().get();
        Screens.settle(1500);
        List<String> all = hotelNames(list);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("青岚湖畔度假酒店", "云栖竹里民宿", "海澄听潮酒店")));

        list.findViewById(R.id.more_tv).performClick();
        Screens.settle(1500);
        // Opening the more filter fills the price range labels before any choice is made.
        assertEquals("¥ 238", ((TextView) list.findViewById(R.id.price_min)).getText().toString());
        assertEquals("¥ 668", ((TextView) list.findViewById(R.id.price_max)).getText().toString());
        // Ticking check3 and saving keeps the two guest houses in the list and drops the first
        // hotel.
        list.findViewById(R.id.check3).performClick();
        list.findViewById(R.id.save).performClick();
        Screens.settle(1500);
        List<String> found = hotelNames(list);
        assertTrue(found.toString(), found.containsAll(Arrays.asList("云栖竹里民宿", "松陵古巷客栈")));
        assertTrue(found.toString(), !found.contains("青岚湖畔度假酒店"));

        // The map gets the hotels listed now: two after the filter, so its count follows the
        // filter and not the full list.
        list.findViewById(R.id.right_tv).performClick();
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, ((List<?>) map.getSerializableExtra("hotelInfos")).size());

        // A click on the matching row starts the detail screen with the hotel's id and the same
        // dates the list was opened with, compared here by the last day.
        SearchFlow.rowWith((RecyclerView) list.findViewById(R.id.recycler_view), "云栖竹里民宿").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChooseHotelDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h2", next.getStringExtra("id"));
        assertEquals(days.getLast().getDay(), ((SelectedDays<CalendarDay>) next.getSerializableExtra("date")).getLast().getDay());

        // The recorded intent is replayed, so the detail screen loads hotel h2 for those dates.
        Activity detail = Robolectric.buildActivity(ChooseHotelDetailNewActivity.class, next).setup().get();
        Screens.settle(1500);
        assertEquals("云栖竹里民宿", ((TextView) detail.findViewById(R.id.hotelname)).getText().toString());
        assertEquals("云栖镇竹径村5号", ((TextView) detail.findViewById(R.id.hoteladr)).getText().toString());
        assertTrue(rooms(detail).toString(), rooms(detail).containsAll(Arrays.asList("竹影双床房", "298元", "茶园景观房", "358元")));
        ListView notes = detail.findViewById(R.id.notice_list);
        SearchFlow.showAllRows(notes);
        assertTrue(Screens.texts(notes).toString(), Screens.texts(notes).containsAll(Arrays.asList("入住时间", "15:00以后", "押金200元")));
        // One tap on the price rank sorts the rooms by price downwards: the 358 room comes before
        // the 298 room.
        detail.findViewById(R.id.house_price_rank).performClick();
        Screens.settle(1500);
        List<String> byPriceDown = rooms(detail);
        assertTrue(byPriceDown.toString(), byPriceDown.indexOf("茶园景观房") < byPriceDown.indexOf("竹影双床房"));

        detail.findViewById(R.id.hotel_introduce).performClick();
        // The introduction page gets its HTML through loadDataWithBaseURL, and the shadow keeps
        // the data of the last call for comparison.
        Activity page = Robolectric.buildActivity(WebActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("<p>藏在竹林里的小院民宿，主人每天清晨泡茶待客。</p>",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    /** In the more filter a label moved back to "全部" and a type tapped off again are saved empty; a size kept is saved. */
    @Test
    public void moreFilterSavesClearedTagsEmpty() {
        // Built directly with hotel h2, whose labels, types and sizes fill the three tag groups.
        Activity filter = Robolectric.buildActivity(HotelFilterMoreActivity.class, new Intent().putExtra("hotelId", "h2")).setup().get();
        Screens.settle(1500);
        ViewGroup labels = filter.findViewById(R.id.house_label);
        // Child 1 and then child 0: picking a label and moving back to the first entry, the
        // catch-all one, leaves no label id.
        labels.getChildAt(1).performClick();
        labels.getChildAt(0).performClick();
        ViewGroup types = filter.findViewById(R.id.house_type);
        // Tapping the same type twice turns it on and then off again.
        types.getChildAt(1).performClick();
        types.getChildAt(1).performClick();
        ((ViewGroup) filter.findViewById(R.id.house_size)).getChildAt(1).performClick();
        // Save sets the result intent without starting an activity, and getResultIntent reads it:
        // the cleared groups come back as empty strings and the kept size as its id, 28.
        filter.findViewById(R.id.save).performClick();
        Intent saved = shadowOf(filter).getResultIntent();
        assertEquals("", saved.getStringExtra("labelIdSelect"));
        assertEquals("", saved.getStringExtra("typeIdSelect"));
        assertEquals("28", saved.getStringExtra("sizeIdSelect"));
    }

    /** Taps on the hotel page before its replies arrive, or for a hotel that is gone, do nothing yet. */
    @Test
    public void hotelPageTapsBeforeItLoads() {
        // The server has no data for h404; after settling, the introduction, surroundings and map
        // taps must start nothing.
        Activity gone = Robolectric.buildActivity(ChooseHotelDetailNewActivity.class, new Intent().putExtra("id", "h404")).setup().get();
        Screens.settle(1500);
        gone.findViewById(R.id.hotel_introduce).performClick();
        gone.findViewById(R.id.surrounding).performClick();
        gone.findViewById(R.id.map_tv).performClick();
        assertNull(shadowOf(gone).getNextStartedActivity());
        Screens.settle(100);

        // create() runs onCreate only, so the price tap below happens before start, resume and any
        // settle that would let a reply in.
        ActivityController<ChooseHotelDetailNewActivity> opening = Robolectric.buildActivity(ChooseHotelDetailNewActivity.class,
                new Intent().putExtra("id", "h2")).create();
        Activity detail = opening.get();
        detail.findViewById(R.id.house_price_rank).performClick();
        // Completes the remaining steps that setup() would have run after create.
        opening.start().resume().visible();
        Screens.settle(1500);
        // The first list and the one the early tap asked for go out together and may come back in
        // either order; once both are in, a second tap turns the order back up only if the first
        // one turned it down.
        detail.findViewById(R.id.house_price_rank).performClick();
        Screens.settle(1500);
        List<String> byPriceUp = rooms(detail);
        // The cheaper room comes first, so the list is sorted by price upwards.
        assertTrue(byPriceUp.toString(), byPriceUp.indexOf("竹影双床房") < byPriceUp.indexOf("茶园景观房"));
    }

    /**
     * Reads the room list the same way hotelNames reads hotels; the texts keep row order, which
     * the sort checks rely on.
     */
    private static List<String> rooms(Activity detail) {
        ListView rooms = detail.findViewById(R.id.choose_hotel_list);
        SearchFlow.showAllRows(rooms);
        return Screens.texts(rooms);
    }
}
