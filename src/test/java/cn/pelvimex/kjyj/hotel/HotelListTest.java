/*
 * Covers the hotel list screens and the hotel detail they open, with a fresh server from
 * Backend.start for every test. Screens are read through Screens.texts, either of a list or of the
 * whole decor view. Some tests run logged out: the list and the detail's room list load without an
 * account, but ordering a room then sends the user to the login screen. The favourite and coupon
 * tests check server-side state through the toasts and texts that come back.
 */
package cn.pelvimex.kjyj.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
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
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjHotelTypeActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjHotelTypeFragment;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.kJHotelListActivity;
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import stubserver.BackendServer;

/** The points-hotel list and the hotel detail it opens. */
@RunWith(RobolectricTestRunner.class)
public class HotelListTest {
    /**
     * Started in setUp and stopped in tearDown, so a favourite changed in one test does not carry
     * into the next.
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
    public void listsHotelsAndOpensOneWithItsRooms() {
        // No login here, because the hotel list loads without an account.
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView rec = list.findViewById(R.id.rec);
        // The tap goes to the row's to_live_money view, not to the row itself.
        HotelFlow.rowWith(rec, "云栖竹里民宿").findViewById(R.id.to_live_money).performClick();

        Activity detail = Screens.follow(list);
        Screens.settle(1500);
        assertEquals(HotelDetailActivity.class, detail.getClass());
        List<String> texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("云栖竹里民宿"));
        // Both the name and the description come from the detail that the server returns for the
        // tapped hotel.
        assertTrue(texts.toString(), texts.contains("藏在竹林里的小院民宿，主人每天清晨泡茶待客。"));
    }

    /** h3 is already one of u1's favourites: the first tap takes it back, the next keeps it again. */
    @Test
    public void favouriteIsTakenBackAndKeptAgain() throws Exception {
        Backend.login(server, "13800000001");
        Activity first = Robolectric.buildActivity(HotelDetailActivity.class, new Intent().putExtra("id", "h3")).setup().get();
        Screens.settle(1500);
        // h3 starts as a favourite, so the first tap removes it.
        first.findViewById(R.id.collection_iv).performClick();
        Screens.settle(1500);
        assertEquals("取消收藏成功", HotelFlow.lastToast());

        // A second screen is built fresh, so its favourite state comes from a new load rather than
        // from the first screen.
        Activity again = Robolectric.buildActivity(HotelDetailActivity.class, new Intent().putExtra("id", "h3")).setup().get();
        Screens.settle(1500);
        again.findViewById(R.id.collection_iv).performClick();
        Screens.settle(1500);
        assertEquals("收藏成功", HotelFlow.lastToast());
    }

    /**
     * The coupon list's "where to use" opens this list with the coupon's id: it shows only the
     * hotels the coupon takes (cp2: h1 and h3).
     */
    @Test
    public void couponsHotelListShowsOnlyTheHotelsItTakes() {
        // The coupon id travels in the same "id" extra that the detail screen uses for a hotel id.
        Activity hotels = Robolectric.buildActivity(kJHotelListActivity.class, new Intent().putExtra("id", "cp2")).setup().get();
        Screens.settle(1500);

        List<String> texts = Screens.texts(hotels.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("青岚湖畔度假酒店") && texts.contains("海澄听潮酒店"));
        // Three other hotels must be absent, so this fails if the list ignores the coupon id.
        assertFalse(texts.toString(), texts.contains("云栖竹里民宿") || texts.contains("松陵古巷客栈") || texts.contains("霞浦湾观日酒店"));
    }

    /** Each hotel category tab lists the hotels of its type only. */
    @Test
    public void eachCategoryTabListsOnlyItsHotels() {
        KjHotelTypeActivity screen = Robolectric.buildActivity(KjHotelTypeActivity.class).setup().get();
        Screens.settle(2000);
        List<List<String>> lists = new ArrayList<>();
        // Fragments are read in the fragment manager's order, and the checks below take that order
        // to be the tab order.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof KjHotelTypeFragment && f.getView() != null) {
                View list = f.getView().findViewById(R.id.rec_life_list);
                // Each tab's list is laid out tall first, so every hotel of the type is a child
                // before its texts are read.
                HotelFlow.showAllRows(list);
                lists.add(Screens.texts(list));
            }
        }
        // Tabs: 度假酒店 (ht1), 精品民宿 (ht2), then the code's own 精选 tab with every hotel.
        assertTrue(lists.toString(), lists.get(0).contains("霞浦湾观日酒店") && !lists.get(0).contains("云栖竹里民宿"));
        // The third list must hold hotels of both types, so a tab that filters by either type
        // alone fails it.
        assertTrue(lists.toString(), lists.get(1).contains("云栖竹里民宿") && !lists.get(1).contains("青岚湖畔度假酒店"));
        assertTrue(lists.toString(), lists.get(2).contains("云栖竹里民宿") && lists.get(2).contains("青岚湖畔度假酒店"));
    }

    @Test
    public void bookingARoomWithoutLoginOpensTheLoginScreen() {
        // No Backend.login call here, so the order tap below must lead to the login screen instead
        // of booking.
        Activity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("id", "h1")).setup().get();
        Screens.settle(1500);
        RecyclerView rooms = detail.findViewById(R.id.hotel_list);
        HotelFlow.rowWith(rooms, "湖景大床房").findViewById(R.id.hotel_item_order).performClick();

        // getNextStartedActivity takes the intent the detail screen started, without building the
        // login screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
