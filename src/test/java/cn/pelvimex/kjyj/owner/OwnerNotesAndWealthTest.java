/*
 * Runs the owner's home screen under Robolectric against a stub backend that is started before
 * each test and stopped after it. Each test hosts a fragment or opens a page on the owner home
 * activity. It reads a RecyclerView's rows as text, taps a view, and checks which activity was
 * started and what extras it carried. Project taps are checked through assertProjectPage, which
 * reads the next started activity of the Activity passed in, so callers must pass the activity the
 * tap was made from.
 */
package cn.pelvimex.kjyj.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.activity.WealthActivity;
import cn.pelvimex.kjyj.ui.common.HouseOwnerMainActivity;
import cn.pelvimex.kjyj.ui.cooperation.ChangeLiveWebActivity;
import cn.pelvimex.kjyj.ui.cooperation.CooperationModelCommonActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.JiafenInstructionActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.NewFirstFragment;
import cn.pelvimex.kjyj.ui.jiafenhotel.TravelNotesFragment;
import cn.pelvimex.kjyj.ui.jiafenhotel.TravelWebActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.WealthFragment;
import stubserver.BackendServer;

/** The travel notes as swipe cards, and the wealth and cooperation places with their project pages. */
@RunWith(RobolectricTestRunner.class)
public class OwnerNotesAndWealthTest {

    /**
     * Stub backend for the current test, set in setUp and stopped in tearDown so that no server
     * outlives its test.
     */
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
    public void swipeCardsShowTheNewestSelectedNoteOnTopAndOpenIt() {
        HouseOwnerMainActivity home = Owner.home();
        View cards = Owner.host(home, TravelNotesFragment.newInstance());
        RecyclerView deck = cards.findViewById(R.id.tantan_rec);
        // The top card is read at the last adapter position: with three cards, itemCount - 1 gives
        // position 2.
        View top = Owner.row(deck, deck.getAdapter().getItemCount() - 1);
        // The row's own texts are the failure message, so a failing run prints what the card
        // actually showed.
        assertTrue(Screens.texts(top).toString(), Screens.texts(top).contains("松陵古巷一夜"));

        top.findViewById(R.id.next_tv).performClick();
        // The settle sits between the tap and the re-read, so the top card is read again only
        // after the tap on next has been handled.
        Screens.settle(300);
        top = Owner.row(deck, deck.getAdapter().getItemCount() - 1);
        assertTrue(Screens.texts(top).toString(), Screens.texts(top).contains("霞浦湾追日出"));

        // The note page that opens must carry the id of the card now on top, t1, not the id of the
        // card swiped away.
        Activity page = Owner.open(home, top.findViewById(R.id.item_rt));
        assertEquals(TravelWebActivity.class, page.getClass());
        assertEquals("t1", page.getIntent().getStringExtra("travelId"));
    }

    @Test
    public void wealthPlacesOpenTheirProjectPageAndModesTheirModePage() {
        HouseOwnerMainActivity home = Owner.home();
        View wealth = Owner.host(home, WealthFragment.newInstance());
        RecyclerView places = wealth.findViewById(R.id.rec);
        // The wealth list must hold exactly three places from the stub data.
        assertEquals(3, places.getAdapter().getItemCount());
        View first = Owner.row(places, 0);
        assertTrue(Screens.texts(first).toString(), Screens.texts(first).contains("远川山居（筹建中）"));

        first.performClick();
        // The settle comes before assertProjectPage, because it reads the started activity right
        // away.
        Screens.settle(1500);
        assertProjectPage(home, "p1");

        // The mode button's intent is checked apart from the row tap, so both ways into the
        // cooperation pages are covered.
        Intent mode = Owner.asked(home, wealth.findViewById(R.id.img_left));
        assertEquals(CooperationModelCommonActivity.class.getName(), mode.getComponent().getClassName());
        // Only a substring check is made, because extras() flattens every key and value into one
        // string.
        assertTrue(extras(mode), extras(mode).contains("cm2"));
    }

    @Test
    public void ownerCentreOpensTheWealthPage() {
        HouseOwnerMainActivity home = Owner.home();
        View centre = Owner.ownerCentre(home);
        Intent wealth = Owner.asked(home, centre.findViewById(R.id.wealth_btn_img));
        assertEquals(WealthActivity.class.getName(), wealth.getComponent().getClassName());
    }

    @Test
    public void pointsExplanationListsCooperationPlacesThatOpenTheirProjectPage() {
        HouseOwnerMainActivity home = Owner.home();
        View page = Owner.shown(home, NewFirstFragment.class);
        Activity explain = Owner.open(home, page.findViewById(R.id.explain_rt));
        Screens.settle(1000);
        assertEquals(JiafenInstructionActivity.class, explain.getClass());
        RecyclerView places = explain.findViewById(R.id.project_hot_rec);
        // The first listed place is expected at adapter position 1 rather than 0, and the tap
        // below uses the same position.
        List<String> first = Screens.texts(Owner.row(places, 1));
        assertTrue(first.toString(), first.contains("远川山居（筹建中）"));

        Owner.row(places, 1).performClick();
        Screens.settle(1500);
        // The project page must be started from the explanation activity, not from home, so
        // explain is what gets inspected.
        assertProjectPage(explain, "p1");
    }

    /** The screen asked for the project page of a project. */
    private static void assertProjectPage(Activity from, String projectId) {
        Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ChangeLiveWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(extras(next), extras(next).contains("h5/project/" + projectId));
    }

    /**
     * Builds "key=value " pairs from every extra, for substring checks and failure messages. An
     * intent with no extras bundle makes getExtras() return null, so this throws.
     */
    private static String extras(Intent intent) {
        StringBuilder out = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            out.append(key).append('=').append(intent.getExtras().get(key)).append(' ');
        }
        return out.toString();
    }
}
