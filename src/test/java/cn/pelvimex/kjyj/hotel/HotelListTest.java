package cn.pelvimex.kjyj.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import cn.pelvimex.kjyj.ui.search.HotelDetailActivity;
import stubserver.BackendServer;

/** The points-hotel list and the hotel detail it opens. */
@RunWith(RobolectricTestRunner.class)
public class HotelListTest {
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
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView rec = list.findViewById(R.id.rec);
        HotelFlow.rowWith(rec, "云栖竹里民宿").findViewById(R.id.to_live_money).performClick();

        Activity detail = Screens.follow(list);
        Screens.settle(1500);
        assertEquals(HotelDetailActivity.class, detail.getClass());
        List<String> texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("云栖竹里民宿"));
        assertTrue(texts.toString(), texts.contains("藏在竹林里的小院民宿，主人每天清晨泡茶待客。"));
    }

    /** h3 is already one of u1's favourites: the first tap takes it back, the next keeps it again. */
    @Test
    public void favouriteIsTakenBackAndKeptAgain() throws Exception {
        HotelFlow.login(server, "13800000001");
        Activity first = Robolectric.buildActivity(HotelDetailActivity.class, new Intent().putExtra("id", "h3")).setup().get();
        Screens.settle(1500);
        first.findViewById(R.id.collection_iv).performClick();
        Screens.settle(1500);
        assertEquals("取消收藏成功", HotelFlow.lastToast());

        Activity again = Robolectric.buildActivity(HotelDetailActivity.class, new Intent().putExtra("id", "h3")).setup().get();
        Screens.settle(1500);
        again.findViewById(R.id.collection_iv).performClick();
        Screens.settle(1500);
        assertEquals("收藏成功", HotelFlow.lastToast());
    }

    @Test
    public void bookingARoomWithoutLoginOpensTheLoginScreen() {
        Activity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                new Intent().putExtra("id", "h1")).setup().get();
        Screens.settle(1500);
        RecyclerView rooms = detail.findViewById(R.id.hotel_list);
        HotelFlow.rowWith(rooms, "湖景大床房").findViewById(R.id.hotel_item_order).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
