/*
 * Exercises the older order hubs in Robolectric against a stub backend started for each test,
 * signing in with whichever test account holds the orders a test needs. Two helpers carry the
 * tests. tab selects a hub tab and returns the pager under it, and rowWith searches a view tree
 * for the list row showing a given text. The review test follows the whole path: a row's button
 * opens the comment screen, the stars, a label and some text are filled in, and the order then
 * shows under the completed tab. The last test opens the comment screen directly from an intent
 * carrying orderId and type extras.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.order.HotelOrderPersonCenterActivity;
import cn.pelvimex.kjyj.ui.profile.order.PlayOrderActivity;
import cn.pelvimex.kjyj.ui.profile.order.PlayOrderCommentActivity;
import stubserver.BackendServer;

/** The older order hubs ProfileFragment opens (hotel orders, activity "play" orders) and reviewing a journeyed activity. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrdersTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Selects a tab of a hub and answers the pager under it. */
    private static ViewGroup tab(Activity hub, int index) {
        ((TabLayout) hub.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Selecting a tab makes the pager load that state's orders, so the settle has to come
        // before the pager is handed back.
        Screens.settle(1500);
        return hub.findViewById(R.id.view_pager);
    }

    /** The list row under a view that shows the given text. */
    private static View rowWith(View root, String text) {
        // A row is recognised as a direct child of a RecyclerView whose texts include the given
        // text. The check runs before descending, so the whole row comes back rather than the
        // TextView inside it.
        if (root.getParent() instanceof RecyclerView && Screens.texts(root).contains(text)) {
            return root;
        }
        // The search is depth-first in child order and the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when no row under root shows the text; callers get null.
        return null;
    }

    @Test
    public void theHotelOrdersHubListsCompletedStays() throws Exception {
        SignIn.as(server, "13800000001");
        Activity hub = Robolectric.buildActivity(HotelOrderPersonCenterActivity.class).setup().get();
        Screens.settle(1000);
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        // Six tabs, of which index 4 is the one labelled completed, the same index tab() is given
        // below.
        assertEquals(6, tabs.getTabCount());
        assertEquals("已完成", String.valueOf(tabs.getTabAt(4).getText()));

        View stay = rowWith(tab(hub, 4), "城景标准间");
        // The row's texts serve as the failure message, so a missing label shows what the row held
        // instead.
        assertTrue(Screens.texts(stay).toString(), Screens.texts(stay).contains("已完成"));
    }

    @Test
    public void aJourneyedActivityIsReviewedAndMovesToCompleted() throws Exception {
        SignIn.as(server, "13800000003");
        Activity hub = Robolectric.buildActivity(PlayOrderActivity.class).setup().get();
        Screens.settle(1000);
        View row = rowWith(tab(hub, 2), "云栖茶山两日徒步");
        assertTrue(Screens.texts(row).contains("已出行"));
        // The journeyed row must show button5, which is the button that opens the review screen.
        assertEquals(View.VISIBLE, row.findViewById(R.id.button5).getVisibility());

        row.findViewById(R.id.button5).performClick();
        // Screens.follow gives the activity the hub started from that click.
        Activity review = Screens.follow(hub);
        Screens.settle(1000);
        assertTrue(review instanceof PlayOrderCommentActivity);
        // Each rating bar is a ViewGroup of stars, and its fifth child is clicked. After that the
        // first label is chosen and the comment text is set.
        for (int id : new int[]{R.id.comprehensive_rb, R.id.travel_rb, R.id.service_rb, R.id.performance_rb}) {
            ((ViewGroup) review.findViewById(id)).getChildAt(4).performClick();
        }
        ((ViewGroup) review.findViewById(R.id.label_lt)).getChildAt(0).findViewById(R.id.label_tv).performClick();
        ((EditText) review.findViewById(R.id.comment_et)).setText("茶园很美，领队耐心");
        // Commit is pressed only after the stars, a label and the text are all filled in.
        review.findViewById(R.id.commit_tv).performClick();
        Screens.settle(1500);

        assertEquals("订单评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        // Tab 3 is selected afresh so the hub reloads; the reviewed order must now be there with
        // the completed label.
        assertTrue(Screens.texts(rowWith(tab(hub, 3), "云栖茶山两日徒步")).contains("已完成"));
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        SignIn.as(server, "13800000003");
        // The screen is built straight from an intent holding an order id and a type, with no hub
        // in front of it.
        Activity review = Robolectric.buildActivity(PlayOrderCommentActivity.class,
                new android.content.Intent().putExtra("orderId", "ao2").putExtra("type", 0)).setup().get();
        Screens.settle(1000);
        review.findViewById(R.id.commit_tv).performClick();
        Screens.settle(500);

        assertEquals("请输入您的评价内容", ShadowToast.getTextOfLatestToast());
        // An empty review is refused with a toast and the screen stays open.
        assertFalse(review.isFinishing());
    }
}
