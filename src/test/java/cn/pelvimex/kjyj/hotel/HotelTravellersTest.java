/*
 * Checks adding a guest and editing a saved traveller, with the ID card number checked on the form
 * before saving. Every test logs the same account in during setUp. saved() reads that account's
 * people back from the server, so a save is proven beyond its toast.
 */
package cn.pelvimex.kjyj.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import java.util.ArrayList;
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
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.jiafenhotel.chooseliveperson.ChooseLivePersonActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson.TravelPersonMsgEditActivity;
import cn.pelvimex.kjyj.ui.profile.addconnectperson.ConnectPersonMsgActivity;
import stubserver.BackendServer;

/** Guests and travellers: added and edited, with the ID-card check. */
@RunWith(RobolectricTestRunner.class)
public class HotelTravellersTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging in here means every test works on the same account's saved people.
        Backend.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<UsualUser> saved() throws Exception {
        // Reads page 1 with both filters empty. The edit test relies on its order and takes the
        // second entry.
        return NetworkRequest.getInstance().usualUser(1, "", "").execute().body().api_data;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void guestIsAddedFromThePickerAfterTheIdCardCheck() throws Exception {
        // Empty userIds and a chosen size of 0 open the picker with nobody ticked.
        ChooseLivePersonActivity picker = Robolectric.buildActivity(ChooseLivePersonActivity.class,
                new Intent().putExtra("userIds", "").putExtra("chooseUserSize", 0)).setup().get();
        Screens.settle(1500);
        HotelFlow.showAllRows(picker.findViewById(R.id.recycler_view));
        assertTrue(Screens.texts(picker.findViewById(R.id.recycler_view)).contains("沈若溪"));

        picker.findViewById(R.id.add_tv).performClick();
        Activity form = Screens.follow(picker);
        assertEquals(ConnectPersonMsgActivity.class, form.getClass());
        type(form, R.id.name_et, "顾清和");
        // This number differs from the accepted one below only in its last character, so the
        // form's check covers that final character.
        type(form, R.id.idcard_et, "330106199506182713");
        type(form, R.id.mobile_et, "13800000021");
        form.findViewById(R.id.save).performClick();
        Screens.settle(100);
        // The form stays open after the refusal, so the same fields are corrected and saved again.
        assertEquals("请输入正确的身份证号码", HotelFlow.lastToast());

        type(form, R.id.idcard_et, "330106199506182712");
        form.findViewById(R.id.save).performClick();
        Screens.settle(1500);

        assertEquals("保存成功", HotelFlow.lastToast());
        List<String> names = new ArrayList<>();
        for (UsualUser u : saved()) {
            names.add(u.userName);
        }
        // The new guest is now stored on the server under this account.
        assertTrue(names.toString(), names.contains("顾清和"));
        // The picker that opened the form is laid out again and lists the new guest without being
        // rebuilt.
        HotelFlow.showAllRows(picker.findViewById(R.id.recycler_view));
        assertTrue(Screens.texts(picker.findViewById(R.id.recycler_view)).contains("顾清和"));
    }

    @Test
    public void travellerIsEditedAfterTheIdCardCheck() throws Exception {
        // The second saved person, passed whole as a Parcelable to the edit screen.
        UsualUser traveller = saved().get(1);
        Activity edit = Robolectric.buildActivity(TravelPersonMsgEditActivity.class, new Intent()
                .putExtra("usualUser", (Parcelable) traveller).putExtra("credentials", "")
                .putExtra("activityId", "").putExtra("chooseType", 0).putExtra("isAdd", false)).setup().get();
        Screens.settle(500);
        // The edit screen fills its fields from the passed traveller.
        assertEquals(traveller.userName, ((EditText) edit.findViewById(R.id.name_et)).getText().toString());

        // Only 17 characters long, so the check refuses it.
        type(edit, R.id.idcard_et, "33010219881312456");
        edit.findViewById(R.id.save).performClick();
        Screens.settle(100);
        assertEquals("请输入正确的身份证号码", HotelFlow.lastToast());

        // Restoring the traveller's own number passes the check, so only the phone changes.
        type(edit, R.id.idcard_et, traveller.IDCard);
        type(edit, R.id.mobile_et, "13900000011");
        edit.findViewById(R.id.save).performClick();
        Screens.settle(1500);

        assertEquals("保存成功", HotelFlow.lastToast());
        // The second entry now carries the new phone on the server.
        assertEquals("13900000011", saved().get(1).phone);
    }
}
