/*
 * Robolectric tests for the topic grid, a topic's notes, a writer's notes and the topic picker,
 * each against its own BackendServer. Lists are checked through Notes.row, Notes.rowWith or the
 * adapter's item count. layOut gives a RecyclerView a fixed 1080 by 1500 size so that rows can be
 * read without a real window. Two tests change lists by posting UpdateTravelListDelete and
 * AddTravelToRefresh on RxBusNew's default bus, and read the adapter count with no settle between
 * the delete post and the check.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.adapter.AddTravelToRefresh;
import cn.pelvimex.kjyj.ui.activity.adapter.UpdateTravelListDelete;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelContentActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelOtherActivity;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelSelectActivity;
import cn.pelvimex.kjyj.ui.common.HomeActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import stubserver.BackendServer;

/** The topics grid and a topic's notes; a writer's avatar opens that writer's notes; the topic picker. */
@RunWith(RobolectricTestRunner.class)
public class TravelTopicsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void layOut(RecyclerView list) {
        // Measures with exact specs and lays out at 0,0; a RecyclerView that was never laid out
        // has no view holders, so findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
    }

    @Test
    public void topicOpensItsNotes() {
        Activity topics = Robolectric.buildActivity(TopicTravelActivity.class).setup().get();
        Screens.settle(1000);
        RecyclerView grid = topics.findViewById(R.id.select_topic);
        layOut(grid);
        // The grid holds three topics, and the first is the tea-mountain hike.
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screens.texts(first).contains("云栖茶山两日徒步"));

        first.performClick();
        Activity content = Screens.follow(topics);
        assertEquals(TopicTravelContentActivity.class, content.getClass());
        Screens.settle(800);
        // The topic has exactly one note: row 0 holds it and row 1 is null.
        List<String> note = Screens.texts(Notes.row(content, R.id.travel_common_list, 0));
        assertTrue(note.toString(), note.contains("茶山徒步第二天，竹林里下了场小雨。"));
        assertNull(Notes.row(content, R.id.travel_common_list, 1));
    }

    @Test
    public void avatarOpensTheWritersNotes() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switches the home screen to the travel tab, whose list loads during the settle.
        home.findViewById(R.id.travle_rb).performClick();
        Screens.settle(1500);

        // Taps the avatar inside the first note's row, not the row itself.
        Notes.row(home, R.id.travel_list, 0).findViewById(R.id.traveler_im).performClick();
        Activity other = Screens.follow(home);
        assertEquals(TopicTravelOtherActivity.class, other.getClass());
        Screens.settle(800);
        // The writer has exactly two notes: row 1 is the sunrise note and row 2 is null.
        assertTrue(Screens.texts(Notes.row(other, R.id.travel_common_list, 1)).contains("霞浦湾的日出，滩涂像镜子一样。"));
        assertNull(Notes.row(other, R.id.travel_common_list, 2));
    }

    @Test
    public void topicPickerOffersTheJoinedTopics() throws Exception {
        Backend.login(server, "13800000003");
        Activity picker = Robolectric.buildActivity(TopicTravelSelectActivity.class).setup().get();
        Screens.settle(800);
        RecyclerView joined = picker.findViewById(R.id.joined_travel_list);
        // 13800000003 has not joined this topic, so it is missing from the joined list but offered
        // in the other list.
        assertNull(Notes.rowWith(joined, "远川古镇文化研学"));
        assertTrue(Notes.rowWith((RecyclerView) picker.findViewById(R.id.more_travel_list), "远川古镇文化研学") != null);

        // Picking a joined topic sets the result at once, with no settle needed.
        Notes.rowWith(joined, "松陵古巷夜游").performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the picked topic's id, a5, as linkId.
        assertEquals("a5", shadowOf(picker).getResultIntent().getStringExtra("linkId"));
    }

    @Test
    public void topicsScreenListsTheNotes() {
        Activity topics = Robolectric.buildActivity(TopicTravelActivity.class).setup().get();
        Screens.settle(1000);
        // travel_rec is laid out so that row 0 of travel_list exists to be read.
        layOut((RecyclerView) topics.findViewById(R.id.travel_rec));

        List<String> note = Screens.texts(Notes.row(topics, R.id.travel_list, 0));
        assertTrue(note.toString(), note.contains("古巷提灯夜游，评弹唱到十点。"));
    }

    @Test
    public void deleteAfterAPullToRefreshRemovesOneNote() {
        TopicTravelActivity topics = Robolectric.buildActivity(TopicTravelActivity.class).setup().get();
        Screens.settle(1000);
        // Calls the refresh callback directly, as a pull would, so the delete runs on the reloaded
        // list.
        topics.onRefresh();
        Screens.settle(1000);
        layOut((RecyclerView) topics.findViewById(R.id.travel_rec));
        RecyclerView notes = topics.findViewById(R.id.travel_list);
        // Counts before the delete, so the check does not depend on how many notes the refresh
        // loaded.
        int shown = notes.getAdapter().getItemCount();

        // Deletes position 0 through the bus; the check follows with no settle, so the removal
        // must take effect during post.
        RxBusNew.getDefault().post(new UpdateTravelListDelete(0));

        assertEquals(shown - 1, notes.getAdapter().getItemCount());
    }

    @Test
    public void topicReloadedForANewNoteRemovesOneNoteOnDelete() throws Exception {
        Backend.login(server, "13800000002");
        Activity content = Robolectric.buildActivity(TopicTravelContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicTravelContentActivity.class).putExtra("activityId", "a1")).setup().get();
        Screens.settle(800);
        HashMap<String, Object> note = new HashMap<>();
        note.put("content", "茶山第三天，天晴了。");
        note.put("linkId", "a1");
        // Posts a second note to topic a1 straight to the server; an api_code of 0 is the success
        // the test requires.
        assertEquals("0", NetworkRequest.getInstance().postTravel(note).execute().body().api_code);
        // Tells the open topic screen to reload, so the new note joins the one it already showed.
        RxBusNew.getDefault().post(new AddTravelToRefresh());
        Screens.settle(800);
        RecyclerView notes = content.findViewById(R.id.travel_common_list);
        // Two notes now: the original and the new one.
        assertEquals(2, notes.getAdapter().getItemCount());

        RxBusNew.getDefault().post(new UpdateTravelListDelete(0));

        // Exactly one note is removed, even after the reload.
        assertEquals(1, notes.getAdapter().getItemCount());
    }
}
