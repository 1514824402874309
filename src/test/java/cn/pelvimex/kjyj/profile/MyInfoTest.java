/*
 * Tests the my-info screen against a stub backend, signing in as 13800000001 and building the
 * screen in setUp. Each test edits fields, or picks an avatar by answering the picker request with
 * a file, then taps save. It checks the success toast, and checks through SignIn.fresh that the
 * server now holds the new values, so a test covers both the screen and what was stored.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.ui.profile.MyInfoActivity;
import stubserver.BackendServer;

/** My info: the name, sex and avatar the user edits are what the server then holds. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    private BackendServer server;
    /**
     * Built in setUp after sign-in and a 500 settle, so it shows the signed-in user's stored name
     * and phone.
     */
    private MyInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
        screen = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Screens.settle(500);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEditedNameAndSexAreSaved() throws Exception {
        EditText name = screen.findViewById(R.id.name_tv);
        // The starting name and phone are the stub data for 13800000001.
        assertEquals("山间来客", name.getText().toString());
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.phone_tv)).getText().toString());
        name.setText("湖边的周");
        ((RadioButton) screen.findViewById(R.id.femalebutoon)).setChecked(true);
        screen.findViewById(R.id.save).performClick();
        Screens.settle(1000);

        assertEquals("个人信息设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Reads the user as the server now holds it, so the check covers what was sent and not
        // just the screen.
        User saved = SignIn.fresh();
        assertEquals("湖边的周", saved.name);
        assertEquals("女", saved.sex);
    }

    @Test
    public void anEditedAddressIsSaved() throws Exception {
        ((EditText) screen.findViewById(R.id.adr_tv)).setText("杭州市");
        ((EditText) screen.findViewById(R.id.adrdetail_tv)).setText("西湖路2号");
        screen.findViewById(R.id.save).performClick();
        Screens.settle(1000);

        User saved = SignIn.fresh();
        assertEquals("杭州市", saved.area);
        assertEquals("西湖路2号", saved.areaDetail);
    }

    @Test
    public void aPickedAvatarIsUploaded() throws Exception {
        // Writes a real 40x40 PNG into the cache dir, so the picked uri points at a file that can
        // be read and uploaded.
        File picture = new File(screen.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.avatar_iv).performClick();
        // The avatar tap must start an activity for a result with ACTION_GET_CONTENT. The captured
        // request's intent is sent back below so the result matches that request.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns RESULT_OK with the file's uri, as if the user had picked the picture.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.settle(1500);

        screen.findViewById(R.id.save).performClick();
        Screens.settle(1500);

        assertEquals("个人信息设置成功", ShadowToast.getTextOfLatestToast());
        // After save, the stored picture path must contain /files/, which shows the picked image
        // was uploaded.
        assertTrue(SignIn.fresh().picture, SignIn.fresh().picture.contains("/files/"));
    }
}
