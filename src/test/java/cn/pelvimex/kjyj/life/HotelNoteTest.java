/*
 * Checks hotel notes as account 3 against a fresh BackendServer per test. The test waits for the
 * notes list and expects 霞浦湾观日酒店 in it. It taps the first row to open HotelNoteWebActivity, where
 * the like count starts at 31. A first like raises it to 32 with 点赞成功. A second like is refused
 * with 您已经点过赞了 and leaves the count at 32.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.HotelNoteListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.HotelNoteWebActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HotelNoteTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The notes list, newest first; a note opens its page, where a signed-in user likes it once. */
    @Test
    public void openANoteAndLikeItOnce() throws Exception {
        // Liking needs a signed-in user, and this account has not liked the note before the test.
        Backend.login(server, "13800000003");
        Activity list = Robolectric.buildActivity(HotelNoteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotelNoteListActivity.class)).setup().get();
        Screens.settle(1500);
        List<String> texts = Screens.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("霞浦湾观日酒店"));

        // Row 0 is the note whose page shows 想去看看(31).
        LifeScreens.tapRow((RecyclerView) list.findViewById(R.id.rec_hotel_note), 0, 0);
        Activity note = Screens.follow(list);
        assertTrue(note instanceof HotelNoteWebActivity);
        TextView count = note.findViewById(R.id.want_see_nums);
        LifeScreens.expectText(count, "想去看看(31)");

        LifeScreens.click(note.findViewById(R.id.dianzan_rt));
        LifeScreens.expectText(count, "想去看看(32)");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        LifeScreens.click(note.findViewById(R.id.dianzan_rt));
        // The refusal comes after a server round trip, so the toast is polled for up to 5000
        // before the count is checked unchanged.
        LifeScreens.until(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals("想去看看(32)", count.getText().toString());
    }
}
