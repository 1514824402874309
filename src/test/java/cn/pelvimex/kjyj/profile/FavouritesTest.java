/*
 * Tests the favourites list against a stub backend, signing in as 13800000001 before each test. It
 * checks the hotel order by reading the row texts, then deletes through the swipe menu that menuOf
 * finds inside a row. One test rebuilds the screen after deleting, to check that the server
 * dropped the hotel too. The other taps two rows' delete buttons before any settle, to check that
 * both deletions land.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.KjCollectActivity;
import stubserver.BackendServer;

/** Favourites: the collected hotels, newest first, and deleting one through its swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Searches depth-first from view itself for the first SwipeMenuView that has children, and
     * returns null when there is none.
     */
    private static SwipeMenuView menuOf(View view) {
        // An empty SwipeMenuView is passed over, so the search goes on to its siblings and can
        // reach the menu that holds buttons.
        if (view instanceof SwipeMenuView && ((SwipeMenuView) view).getChildCount() > 0) {
            return (SwipeMenuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeMenuView found = menuOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void swipeDeleteRemovesTheHotelHereAndOnTheServer() {
        KjCollectActivity screen = Robolectric.buildActivity(KjCollectActivity.class).setup().get();
        Screens.settle(1500);
        SwipeRecyclerView list = screen.findViewById(R.id.swipe_rec);
        List<String> texts = Screens.texts(list);
        // The first check guards the order check below: a missing first hotel would give indexOf
        // -1, which is always less.
        assertTrue(texts.toString(), texts.indexOf("海澄听潮酒店") >= 0);
        assertTrue(texts.indexOf("海澄听潮酒店") < texts.indexOf("青岚湖畔度假酒店"));

        SwipeMenuView menu = menuOf(list.getChildAt(0));
        assertNotNull(menu);
        // The first child of the found menu is tapped as the delete button.
        menu.getChildAt(0).performClick();
        Screens.settle(1500);

        assertEquals(false, Screens.texts(list).contains("海澄听潮酒店"));
        // A new screen instance loads its list again, so the hotel still being absent shows that
        // the delete reached the server and not just the local list.
        KjCollectActivity again = Robolectric.buildActivity(KjCollectActivity.class).setup().get();
        Screens.settle(1500);
        List<String> reloaded = Screens.texts(again.findViewById(R.id.swipe_rec));
        assertTrue(reloaded.toString(), reloaded.contains("青岚湖畔度假酒店"));
        assertEquals(false, reloaded.contains("海澄听潮酒店"));
    }

    @Test
    public void twoQuickDeletesRemoveBothTappedHotels() {
        KjCollectActivity screen = Robolectric.buildActivity(KjCollectActivity.class).setup().get();
        Screens.settle(1500);
        SwipeRecyclerView list = screen.findViewById(R.id.swipe_rec);
        // Both taps happen before any settle, with row 1 read while row 0's delete is still
        // pending. Both named hotels must go, not a neighbour shifted into place.
        menuOf(list.getChildAt(0)).getChildAt(0).performClick();
        menuOf(list.getChildAt(1)).getChildAt(0).performClick();
        Screens.settle(1500);

        List<String> texts = Screens.texts(list);
        assertEquals(false, texts.contains("海澄听潮酒店"));
        assertEquals(false, texts.contains("青岚湖畔度假酒店"));
    }
}
