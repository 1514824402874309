/*
 * Robolectric tests for browsing the life content screens, each against a BackendServer started
 * before and stopped after the test. Only the like flow signs in, as 13800000001; the search, list
 * and guest tests run signed out. A test either builds a screen directly from an Intent with
 * extras, or reaches it by tapping a row and following the started activity. It then reads every
 * text under the decor view to see which titles appear.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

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
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeDetailActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeOrListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.KjLifeWebActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.MoreKjLifeActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjlife.MoreKjLifeWithTypeActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LifeContentTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // No login here: the one test that likes content signs in itself, and guestLikeOpensLogin
        // needs to stay signed out.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Type tabs, the lives of a type, a life's page with its contents, a content page liked once. */
    @Test
    public void fromTypeTabsToALikedContent() throws Exception {
        Backend.login(server, "13800000001");
        Activity types = Robolectric.buildActivity(MoreKjLifeWithTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreKjLifeWithTypeActivity.class)).setup().get();
        // Lets the loads finish, because the type tabs and the first type's lives are both checked
        // from one text snapshot.
        Screens.settle(2000);
        List<String> texts = Screens.texts(types.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("田园") && texts.contains("山海"));
        assertTrue(texts.toString(), texts.contains("茶园晨课") && texts.contains("古巷手作"));

        // Taps the first life in the list; following the started activity must land on its detail
        // screen.
        LifeScreens.tapRow((RecyclerView) types.findViewById(R.id.rec_life_list), 0, 0);
        Activity life = Screens.follow(types);
        assertTrue(life instanceof KjLifeDetailActivity);
        Screens.settle(1500);
        texts = Screens.texts(life.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("清晨五点的采茶课"));

        // Taps the first content of that life, which must open its web page.
        LifeScreens.tapRow((RecyclerView) life.findViewById(R.id.rec_life), 0, 0);
        Activity content = Screens.follow(life);
        assertTrue(content instanceof KjLifeWebActivity);
        TextView count = content.findViewById(R.id.want_see_nums);
        // The count starts at 12 for this content, and one like must add exactly one, making 13.
        LifeScreens.expectText(count, "想去看看(12)");
        LifeScreens.click(content.findViewById(R.id.dianzan_rt));
        LifeScreens.expectText(count, "想去看看(13)");
    }

    /** Searching the lives by a word of their theme or introduction. */
    @Test
    public void searchLivesByKeyword() {
        Activity more = Robolectric.buildActivity(MoreKjLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreKjLifeActivity.class)).setup().get();
        RecyclerView list = more.findViewById(R.id.rec_life_more_list);
        // Waits for at least four lives, so the search result is compared against a full list that
        // already holds both titles checked below.
        LifeScreens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4, 5000);
        ((EditText) more.findViewById(R.id.search_et)).setText("赶海");
        LifeScreens.click(more.findViewById(R.id.search_img));
        // Waits for the tea-garden life to disappear, since the matching entry was already shown
        // before the search and cannot signal the change.
        LifeScreens.until(() -> !Screens.texts(more.getWindow().getDecorView()).contains("茶园晨课"), 5000);
        List<String> texts = Screens.texts(more.getWindow().getDecorView());
        // The fishing-market life matches the search word and stays; the tea-garden life does not
        // match and must be gone.
        assertTrue(texts.toString(), texts.contains("渔村市集") && !texts.contains("茶园晨课"));
    }

    /** Opened without a search, the screen lists the lives at once. */
    @Test
    public void livesListedOnOpen() {
        Activity more = Robolectric.buildActivity(MoreKjLifeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreKjLifeActivity.class)).setup().get();
        RecyclerView list = more.findViewById(R.id.rec_life_more_list);
        // Unlike searchLivesByKeyword there is no count threshold; an adapter alone is the signal,
        // and both titles must already be present.
        LifeScreens.until(() -> list.getAdapter() != null, 5000);
        List<String> texts = Screens.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("茶园晨课") && texts.contains("渔村市集"));
    }

    /** A life's whole content list. */
    @Test
    public void contentListOfALife() {
        // Only life l1's contents must show: its two entries appear, and the tidal-flat entry must
        // not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KjLifeOrListActivity.class).putExtra("id", "l1");
        Activity contents = Robolectric.buildActivity(KjLifeOrListActivity.class, intent).setup().get();
        RecyclerView list = contents.findViewById(R.id.rec_life_vertical_list);
        LifeScreens.until(() -> list.getAdapter() != null, 5000);
        List<String> texts = Screens.texts(contents.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("清晨五点的采茶课") && texts.contains("午后炒青"));
        assertFalse(texts.toString(), texts.contains("退潮后的滩涂"));
    }

    /** Liking needs a signed-in user: a guest is sent to the login screen. */
    @Test
    public void guestLikeOpensLogin() {
        // Content lc-3 starts with a like count of 20, and this test does no login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KjLifeWebActivity.class)
                .putExtra("lifeWebId", "lc-3");
        Activity content = Robolectric.buildActivity(KjLifeWebActivity.class, intent).setup().get();
        LifeScreens.expectText((TextView) content.findViewById(R.id.want_see_nums), "想去看看(20)");
        LifeScreens.click(content.findViewById(R.id.dianzan_rt));
        // Reads the next activity the content screen started, without following it, and checks by
        // class name that it is the login screen.
        Intent next = org.robolectric.Shadows.shadowOf(content).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
