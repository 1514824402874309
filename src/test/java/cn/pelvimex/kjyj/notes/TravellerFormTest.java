/*
 * Checks the traveller form against a stub backend started fresh for each test, signing in before
 * the form is opened. The form is reached the way the app reaches it: a person picker is built for
 * activity a1, and its add button starts the form. Each test fills the three fields and saves,
 * then reads the backend's traveller list for that same activity id. A saved traveller is stored
 * once, and a refused one leaves the list empty.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.TriperPersonalMsgActivity;
import cn.pelvimex.kjyj.ui.search.AdTriperActivity;
import stubserver.BackendServer;

/** The traveller form the person pickers open with their add button. */
@RunWith(RobolectricTestRunner.class)
public class TravellerFormTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity formFromPicker() {
        // The picker starts with an empty userIds extra, and the activity id a1 is the one later
        // used to read the saved travellers back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdTriperActivity.class)
                .putExtra("userIds", "").putExtra("type", true).putExtra("activityId", "a1");
        Activity picker = Robolectric.buildActivity(AdTriperActivity.class, intent).setup().get();
        Screens.settle(500);
        picker.findViewById(R.id.add_tv).performClick();
        // The screen the add button started, which must be the form.
        Activity form = Screens.follow(picker);
        assertEquals(TriperPersonalMsgActivity.class, form.getClass());
        return form;
    }

    /**
     * Fills name, id number and phone, taps save and waits; callers then assert on the toast and
     * the backend.
     */
    private static void fill(Activity form, String name, String idCard, String phone) {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.idcard_et)).setText(idCard);
        ((EditText) form.findViewById(R.id.mobile_et)).setText(phone);
        form.findViewById(R.id.save_triper_msg).performClick();
        Screens.settle(800);
    }

    @Test
    public void savedTravellerIsKept() throws Exception {
        Backend.login(server, "13800000002");
        Activity form = formFromPicker();

        // This id number is expected to pass the form's check; the refused one in the next test
        // differs only in its last character.
        fill(form, "陈一舟", "11010519491231002X", "13900000021");

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Reads the travellers for the same activity id the picker was opened with.
        List<UsualUser> kept = NetworkRequest.getInstance().usualUserList(1, "", "a1").execute().body().api_data;
        assertEquals(1, kept.size());
        assertEquals("陈一舟", kept.get(0).userName);
    }

    @Test
    public void invalidIdNumberIsRefused() throws Exception {
        Backend.login(server, "13800000002");
        Activity form = formFromPicker();

        fill(form, "陈一舟", "110105194912310021", "13900000021");

        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // Empty, because the form refused the id number before anything was saved.
        assertTrue(NetworkRequest.getInstance().usualUserList(1, "", "a1").execute().body().api_data.isEmpty());
    }
}
