/*
 * Opens an order hub in Robolectric against a stub backend with the first test account signed in,
 * and reads what one tab shows. The tab helper builds the hub and asserts its tab titles in order
 * before selecting one. It then returns every text the pager shows after that tab's list has
 * loaded.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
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
import cn.pelvimex.kjyj.ui.profile.order.JiaFenHotelAllOrdersActivity;
import stubserver.BackendServer;

/**
 * The order hubs the me tab opens: one tab per order state, each listing the user's orders in that
 * state. The hubs are built alike, so the hotel hub stands for them (the sojourn and posthouse hubs
 * are sojourn/OrderHubsTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHubsTest {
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

    /** Opens the hub, checks its tabs, selects one and answers the texts the pager then shows. */
    private static List<String> tab(Class<? extends Activity> hub, int index, String... titles) {
        // The hub class is passed in, so the same helper could serve any hub built with these view
        // ids.
        Activity screen = Robolectric.buildActivity(hub).setup().get();
        Screens.settle(1000);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // Titles are compared as an ordered list before anything is selected, so a renamed,
        // missing or reordered tab fails here before any list is read.
        assertEquals(Arrays.asList(titles), shown);
        tabs.getTabAt(index).select();
        // Selecting the tab makes the pager load that state's orders; the settle lets the list
        // fill before the texts are read.
        Screens.settle(1500);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return Screens.texts(pager);
    }

    @Test
    public void hotelOrdersToStayIn() {
        List<String> texts = tab(JiaFenHotelAllOrdersActivity.class, 1, "待支付", "待入住", "待评价", "已完成", "退款");
        assertTrue(texts.toString(), texts.contains("青岚湖畔度假酒店"));
    }
}
