/*
 * Checks the travel tab of HomeActivity under Robolectric with a per-test server. The first row of
 * the feed must show the expected note and author and open its detail page. Tapping the comment
 * area of the second row must start the detail screen with that row's position in the intent.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelDetailActivity;
import cn.pelvimex.kjyj.ui.common.HomeActivity;
import stubserver.BackendServer;

/** The travel tab of HomeActivity: the notes feed, newest first, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class TravelFeedTest {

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
    public void travelTabListsNotesAndOpensOne() {
        // No login; the tab is switched by clicking its radio button.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.travle_rb).performClick();
        Screens.settle(1500);

        // Row 0 must be the note asserted below, and its detail page must show the same text and a
        // place.
        View first = Notes.row(home, R.id.travel_list, 0);
        List<String> texts = Screens.texts(first);
        assertTrue(texts.toString(), texts.contains("古巷提灯夜游，评弹唱到十点。"));
        assertTrue(texts.toString(), texts.contains("海边的阿澄"));

        first.performClick();
        Activity detail = Screens.follow(home);
        assertEquals(TopicTravelDetailActivity.class, detail.getClass());
        Screens.settle(1000);
        List<String> page = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(page.toString(), page.contains("古巷提灯夜游，评弹唱到十点。"));
        assertTrue(page.toString(), page.contains("松陵县古巷街"));
    }

    @Test
    public void commentOnSecondNoteOpensItsPosition() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.travle_rb).performClick();
        Screens.settle(1500);

        // Only the comment area of row 1 is tapped; the started intent is read but no detail
        // screen is built from it.
        Notes.row(home, R.id.travel_list, 1).findViewById(R.id.travel_comment_ll).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TopicTravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // position carries the row's adapter index, here 1; the default of -1 would show the extra
        // was missing.
        assertEquals(1, detail.getIntExtra("position", -1));
    }
}
