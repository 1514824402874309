/*
 * Drives the limited-time buy activity under Robolectric against a backend that is started before
 * each test and stopped after it, signing in first. The test finds the session tab that has not
 * begun and taps the remind control on a goods row in it. It checks that the row now reads 已提醒,
 * then builds a second, separate activity and checks that the mark comes back there too, so the
 * reminder has to outlive the first screen instance. The helpers scroll the tab strip before
 * reading a tab, because a tab that is not laid out has no view holder.
 */
package cn.pelvimex.kjyj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.shop.LimitedTimeBuyActivity;
import stubserver.BackendServer;

/** The limited-time buy screen the shop tab's "more" opens: session tabs with a countdown, and the reminder switch. */
@RunWith(RobolectricTestRunner.class)
public class LimitedTimeBuyTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void remindMeOnAComingSessionIsKept() throws Exception {
        Backend.login(server, "13800000001");
        Activity buy = Robolectric.buildActivity(LimitedTimeBuyActivity.class).setup().get();
        // The pause comes before any view is read, so the session list and countdown have had time
        // to fill in.
        Screens.settle(800);
        RecyclerView tabs = buy.findViewById(R.id.rec_limited_buy_time);
        assertEquals(2, tabs.getAdapter().getItemCount()); // the two daily sessions
        // The countdown label only has to hold some text; its exact value changes with the clock,
        // so it is not compared.
        assertTrue(((TextView) buy.findViewById(R.id.tv_miaosha_minter)).getText().length() > 0);

        // Which position is the coming session depends on the time the test runs, so it is worked
        // out from the tab texts rather than fixed.
        tab(tabs, comingTab(tabs)).performClick();
        Screens.settle(300);
        TextView remind = ShopUser.withText(buy.findViewById(R.id.rec_limited_buy_goods), "提醒我");
        // The label only serves to locate its enclosing ln_not_start_buy container, and it is that
        // container which receives the tap.
        ancestorWithId(remind, R.id.ln_not_start_buy).performClick();
        Screens.settle(600);
        assertNotNull(ShopUser.withText(buy.findViewById(R.id.rec_limited_buy_goods), "已提醒"));

        // A new activity instance starts with fresh views, so seeing 已提醒 here shows the reminder
        // was kept outside the first screen.
        Activity again = Robolectric.buildActivity(LimitedTimeBuyActivity.class).setup().get();
        Screens.settle(800);
        RecyclerView againTabs = again.findViewById(R.id.rec_limited_buy_time);
        tab(againTabs, comingTab(againTabs)).performClick();
        Screens.settle(300);
        assertNotNull(ShopUser.withText(again.findViewById(R.id.rec_limited_buy_goods), "已提醒"));
    }

    /** A session that has not started yet (at most one of the two runs now). */
    private static int comingTab(RecyclerView tabs) {
        // If tab 0 already shows 已开抢, that session is running and the coming one must be tab 1.
        // Otherwise tab 0 is taken. For example, a tab 0 reading 已开抢 gives 1.
        return Screens.texts(tab(tabs, 0)).contains("已开抢") ? 1 : 0;
    }

    /** The tab at that position, scrolled into view (the strip shows about one at a time). */
    private static View tab(RecyclerView tabs, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the strip is scrolled first and given a moment to lay out.
        tabs.scrollToPosition(position);
        Screens.settle(50);
        return tabs.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View ancestorWithId(View v, int id) {
        // The view itself or one of its ancestors must carry the id, because the walk climbs
        // parents until it finds a match and has no other stop.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }
}
