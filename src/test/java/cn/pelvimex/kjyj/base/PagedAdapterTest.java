/*
 * Tests paging through the contacts list adapter against a stub backend, logged in as one fixed
 * phone number before each test. The test counts the contacts that already exist through the API,
 * adds 17 more, then builds the adapter on a bare activity. It records the adapter's empty flag
 * and counts its load-finished callbacks while loading further pages and refreshing. Both the
 * first load and a refresh show 15 rows.
 */
package cn.pelvimex.kjyj.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.profile.addconnectperson.ConnectPersonListAdapter;
import stubserver.BackendServer;

/** The paged list adapter, through the contacts list: first page, next pages, refresh from the top. */
@RunWith(RobolectricTestRunner.class)
public class PagedAdapterTest {
    private static final String PHONE = "13800000002";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login(server, PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsPageByPageAndRefreshStartsOver() throws Exception {
        int before = count();
        // 17 added rows are more than one 15-row page, so at least one loadMore is needed even
        // when the list started empty.
        for (int i = 0; i < 17; i++) {
            String id = idCard(100 + i);
            BaseObjectModel added = NetworkRequest.getInstance().addUsualUsers(0, "旅客" + (char) ('甲' + i), id, "1390000" + (1000 + i), "", "", "", "")
                    .execute().body();
            // On failure the assertion message is the server's api_message.
            assertEquals(added.api_message, "0", added.api_code);
        }
        int total = before + 17;
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous class and the lambda change values that the test
        // reads afterwards.
        final boolean[] empty = {true};
        final int[] finished = {0};
        ConnectPersonListAdapter adapter = new ConnectPersonListAdapter(screen, "") {
            @Override
            public void showEmpty(boolean isEmpty) {
                empty[0] = isEmpty;
            }
        };
        adapter.setOnDataLoadFinishLisener(() -> finished[0]++);
        Screens.settle(1500);
        assertEquals(15, adapter.getItemCount());
        assertFalse(empty[0]);

        // Each round must add rows, so a load that brings nothing fails the test instead of
        // looping forever.
        while (adapter.getItemCount() < total) {
            int shown = adapter.getItemCount();
            adapter.loadMore(null);
            Screens.settle(1500);
            assertTrue(adapter.getItemCount() > shown);
        }
        assertEquals(total, adapter.getItemCount());
        // Past the end, one more loadMore must leave the count unchanged.
        adapter.loadMore(null);
        Screens.settle(1500);
        assertEquals(total, adapter.getItemCount());

        adapter.refresh(null);
        Screens.settle(1500);
        assertEquals(15, adapter.getItemCount());
        // At least four callbacks: the first load, at least one loadMore, the extra loadMore past
        // the end, and the refresh.
        assertTrue(finished[0] >= 4);
    }

    private int count() throws Exception {
        int rows = 0;
        // Walks the pages from 1 and stops at the first page that is null or empty.
        for (int page = 1; ; page++) {
            java.util.List<?> data = NetworkRequest.getInstance().usualUser(page, "", "").execute().body().getData();
            if (data == null || data.isEmpty()) {
                return rows;
            }
            rows += data.size();
        }
    }

    /** A made-up mainland ID number with a right check digit. */
    private static String idCard(int sequence) {
        // 14 fixed digits plus a three-digit sequence make the 17 digits the loop reads; the 100
        // to 116 used here always have three digits.
        String body = "11010519800101" + sequence;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // Sequence 100 gives a weighted sum of 122; 122 % 11 = 1 picks '0', so the number ends in
        // "1000".
        return body + "10X98765432".charAt(sum % 11);
    }
}
