/*
 * Checks the story list and the activity tab against a stub backend started fresh for each test.
 * Opening a story must start the shared web screen with a title and a page url, and the backend
 * must count the view. The count is checked by building the same list a second time and reading
 * the row's view number again. The activity tab is hosted as a bare fragment, and clicking one of
 * its rows must start the web screen with the activity's id and url.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.activity.NewWebActivity;
import cn.pelvimex.kjyj.ui.activity.TravleFragment;
import cn.pelvimex.kjyj.ui.activity.TravleListActivity;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import stubserver.BackendServer;

/**
 * The older travel page's activity list, and the story lists the search tab opens (type 0 sojourn
 * life, 1 travel notes): a story opens its page and counts the view.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelStoriesTest {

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
    public void notesListOpensAStory() {
        // With type 1 the other type's story must be absent, so the null check guards against the
        // list mixing the two types.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravleListActivity.class).putExtra("type", 1);
        Activity list = Robolectric.buildActivity(TravleListActivity.class, intent).setup().get();
        Screens.settle(800);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertNull(Notes.rowWith(rows, "在茶山住满一个月"));
        View story = Notes.rowWith(rows, "霞浦三日摄影攻略");
        assertNotNull(story);
        assertEquals("海边的阿澄", ((TextView) story.findViewById(R.id.accountName)).getText().toString());
        // The view count before the story is opened.
        assertEquals("128", ((TextView) story.findViewById(R.id.travle_see_num_tv)).getText().toString());

        story.performClick();
        Screens.settle(800);
        // The click starts a screen of the shared web activity, carrying its title and page url as
        // extras.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("游记详情", open.getStringExtra(WebActivity.TITLE));
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/travelStory/ts2", open.getStringExtra(WebActivity.DETAIL));

        // A second list built from the same intent reloads from the backend; the count going from
        // 128 to 129 shows the open was recorded on the server.
        Activity again = Robolectric.buildActivity(TravleListActivity.class, intent).setup().get();
        Screens.settle(800);
        View seen = Notes.rowWith((RecyclerView) again.findViewById(R.id.recycler_view), "霞浦三日摄影攻略");
        assertEquals("129", ((TextView) seen.findViewById(R.id.travle_see_num_tv)).getText().toString());
    }

    @Test
    public void activityTabListsActivitiesAndOpensOne() {
        FragmentActivity host = Notes.host(TravleFragment.newInstance());
        // The pager is laid out before the wait, so the list inside its page can have rows by the
        // time they are searched.
        Notes.layOut(host.findViewById(R.id.travle_view_pager));
        Screens.settle(800);
        RecyclerView rows = host.findViewById(R.id.recycler_view);
        assertNotNull(Notes.rowWith(rows, "青岚湖环湖骑行"));

        Notes.rowWith(rows, "松陵古巷夜游").performClick();

        // Read straight after the click with no wait, so the row's click must start the screen
        // directly.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewWebActivity.class.getName(), open.getComponent().getClassName());
        // The activity id is also the last segment of its detail url.
        assertEquals("a5", open.getStringExtra("actId"));
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/activity/a5", open.getStringExtra("detailUrl"));
    }
}
