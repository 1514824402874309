/*
 * Tests the saved-contacts list against a stub backend. Before each test it signs in as
 * 13800000001 and builds the list activity. Adding and editing go through the form the list
 * starts, which fill completes and saves. The test then reads the same list activity again, so it
 * also checks that the list refreshes once the form closes. The ID-card test checks that the form
 * refuses a number and stays open, so nothing reaches the list.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.addconnectperson.AddConnectPersonActivity;
import stubserver.BackendServer;

/** Saved contacts: adding, editing and deleting, and the ID-card check on the form. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private BackendServer server;
    /**
     * The list activity from setUp. Tests read it both before a form opens and after the form
     * finishes.
     */
    private AddConnectPersonActivity list;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
        list = Robolectric.buildActivity(AddConnectPersonActivity.class).setup().get();
        // The 1500 settle lets the contacts load before any test reads the list.
        Screens.settle(1500);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects all texts under the recycler view into one list, used for contains checks and
     * failure messages.
     */
    private List<String> shown() {
        return Screens.texts(list.findViewById(R.id.recycler_view));
    }

    /**
     * Returns the first attached child whose texts include text. Only laid-out children are
     * searched, so a row scrolled out of view is not found and the method throws an AssertionError
     * listing what is shown.
     */
    private android.view.View row(String text) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + shown());
    }

    /**
     * Sets name, ID card and phone, taps save and settles 1500, so callers can check the toast and
     * isFinishing right after it returns.
     */
    private static void fill(Activity form, String name, String idCard, String phone) {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.idcard_et)).setText(idCard);
        ((EditText) form.findViewById(R.id.mobile_et)).setText(phone);
        form.findViewById(R.id.save).performClick();
        Screens.settle(1500);
    }

    @Test
    public void anAddedContactJoinsTheList() {
        assertTrue(shown().toString(), shown().contains("周明远"));
        list.findViewById(R.id.add_tv).performClick();
        Activity form = Screens.follow(list);

        // This number must be accepted; its last character is X.
        fill(form, "陈一帆", "11010519491231002X", "13900000021");

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertTrue(shown().toString(), shown().contains("陈一帆"));
        assertTrue(shown().contains("11010519491231002X"));
    }

    @Test
    public void aWrongIdCardNumberIsRefusedOnTheForm() {
        list.findViewById(R.id.add_tv).performClick();
        Activity form = Screens.follow(list);

        // The number differs from the accepted one only in its last character, 1 instead of X, so
        // the refusal rests on that final character.
        fill(form, "陈一帆", "110105194912310021", "13900000021");

        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // When the number is refused, the form stays open and the list does not gain the contact.
        assertFalse(form.isFinishing());
        assertFalse(shown().contains("陈一帆"));
    }

    @Test
    public void editingATappedContactChangesItsRow() {
        row("周明远").performClick();
        Activity form = Screens.follow(list);
        // The form must come pre-filled from the tapped row.
        assertEquals("周明远", ((EditText) form.findViewById(R.id.name_et)).getText().toString());

        fill(form, "周明远", "330100199001011231", "13911112222");

        assertTrue(shown().toString(), shown().contains("13911112222"));
        // The old phone must be gone, which shows the row was replaced and not joined by a second
        // one.
        assertFalse(shown().contains("13800000001"));
    }

    @Test
    public void deletingAfterConfirmingRemovesTheContact() {
        // The delete icon only opens a confirmation dialog; the sure button on the latest dialog
        // is what sends the delete.
        row("周明远").findViewById(R.id.delete_connect).performClick();
        Screens.settle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.sure).performClick();
        Screens.settle(1500);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown().toString(), shown().contains("周明远"));
        // The other contact stays, so only the confirmed one was removed.
        assertTrue(shown().contains("沈若溪"));
    }
}
