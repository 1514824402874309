/*
 * Drives the membership-card screens against a stub backend. It opens the card list, checks the
 * names, prices and taglines the rows show, clicks one card's row and follows the started screen
 * to that card's page. On the card page it checks the name, content and phone, then checks that
 * tapping the bottom bar starts a dial intent for that phone. Each test gets its own BackendServer
 * in setUp, which tearDown stops.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import cn.pelvimex.kjyj.ui.search.TravelMembershipCardDetailActivity;
import cn.pelvimex.kjyj.ui.search.TravelMembershipCardListActivity;
import stubserver.BackendServer;

/** Sojourn membership cards: the list, a card's page and its phone. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardsTest {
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
    public void cardListToCardPage() {
        // setup() takes the activity through create, start, resume and visible in one call.
        Activity list = Robolectric.buildActivity(TravelMembershipCardListActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A list laid out 8000 px tall binds every row, so the text check and rowWith see all
        // cards rather than only the first screenful.
        SearchFlow.showAllRows(rows);
        List<String> shown = Screens.texts(rows);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("旅居金卡", "¥3999", "旅居季卡", "三个月的慢生活")));
        SearchFlow.rowWith(rows, "旅居季卡").performClick();
        Activity card = Screens.follow(list);
        Screens.settle(1500);
        assertEquals(TravelMembershipCardDetailActivity.class, card.getClass());
        assertEquals("旅居季卡", text(card, R.id.card_name));
        assertEquals("三个月内合作酒店九折入住，赠送一晚。", text(card, R.id.card_type_content));
        assertEquals("400-860-0001", text(card, R.id.phone_num));

        card.findViewById(R.id.card_detail_bottom).performClick();
        // getNextStartedActivity returns the oldest started intent not yet read and removes it.
        // The dial intent must therefore be the next one the card page started.
        Intent dial = shadowOf(card).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so the test needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-860-0001", dial.getDataString());
    }

    /**
     * A wrong id gives a NullPointerException and a non-TextView gives a ClassCastException.
     * Neither fails as a plain assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
