/*
 * Tests the owner home screen and owner verification under Robolectric, each test with its own
 * server from Backend.start(). The first test switches to the travel-notes tab and opens a note.
 * The verify helper fills in name and ID number on the verification screen and taps submit. Two
 * tests check the toast for an ID that fails the screen's own check and for one the owner lookup
 * refuses.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.common.HouseOwnerMainActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.OwnerAuthenticationActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.TravelWebActivity;
import stubserver.BackendServer;

/** The points-era owner home: its travel-notes tab opening a note, and owner verification. */
@RunWith(RobolectricTestRunner.class)
public class OwnerCentreTest {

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
    public void notesTabListsSelectedNotesAndOpensOne() {
        // No login here; the notes tab loads without a session.
        Activity home = Robolectric.buildActivity(HouseOwnerMainActivity.class).setup().get();
        Screens.settle(800);
        home.findViewById(R.id.travle_notes).performClick();
        Screens.settle(1000);

        // Row 1 of travel_select_rec holds the note checked here.
        List<String> first = Screens.texts(Notes.row(home, R.id.travel_select_rec, 1));
        assertTrue(first.toString(), first.contains("松陵古巷一夜"));
        // Notes.row lays the list out again and returns the same row to click.
        Notes.row(home, R.id.travel_select_rec, 1).performClick();
        Activity page = Screens.follow(home);
        assertEquals(TravelWebActivity.class, page.getClass());
    }

    private Activity verify(String name, String idCard) {
        Activity verify = Robolectric.buildActivity(OwnerAuthenticationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.name_et)).setText(name);
        ((EditText) verify.findViewById(R.id.card_et)).setText(idCard);
        // The button ignores taps within a second of the app's last accepted tap.
        Screens.settle(1000);
        // The verify screen is returned after the settle, so the tests can read the toast and
        // whether it is finishing.
        verify.findViewById(R.id.authentication_tv).performClick();
        Screens.settle(800);
        return verify;
    }

    @Test
    public void invalidIdNumberIsCaughtOnTheScreen() throws Exception {
        Backend.login(server, "13800000002");
        // Eighteen digits that the screen rejects by itself, so it stays open.
        Activity verify = verify("王小二", "123456789012345678");
        assertEquals("身份证错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void idNumberNotOnTheOwnerRegisterIsRefused() throws Exception {
        Backend.login(server, "13800000002");
        // This number passes the screen's check, so the refusal toast comes from the owner lookup
        // and the screen still stays open.
        Activity verify = verify("王小二", "110101199003074477");
        assertEquals("未查询到您的业主信息，请核对姓名和身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }
}
