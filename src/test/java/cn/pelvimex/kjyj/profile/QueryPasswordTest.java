/*
 * Drives the query-password change screen against a stub backend server. Each test starts a fresh
 * server, signs the seed phone in, builds RevisePayAndEnquireActivity, then fills and submits the
 * form through change. change requests an SMS code before anything is typed, because the code it
 * enters is read back from the server for that phone. Each outcome is read from the latest toast
 * and from whether the screen is finishing.
 */
package cn.pelvimex.kjyj.profile;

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

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.pay.RevisePayAndEnquireActivity;
import stubserver.BackendServer;

/** The points query password, changed from settings with the SMS code and the old password. */
@RunWith(RobolectricTestRunner.class)
public class QueryPasswordTest {
    private BackendServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
        screen = Robolectric.buildActivity(RevisePayAndEnquireActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills and submits the form the way a user does. The SMS code has to be requested first,
     * since its value only exists on the server once the request has been handled.
     */
    private void change(String oldPassword, String newPassword, String again) {
        screen.findViewById(R.id.tv_get_sms_code).performClick();
        // The settle sits between the code request and lastSmsCode, so the request has reached the
        // server before the code is read back.
        Screens.settle(1000);
        ((EditText) screen.findViewById(R.id.tv_sms_code)).setText(server.lastSmsCode("13800000001"));
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_new_pwd_again)).setText(again);
        // The second settle lets the submit reply be handled before callers read the toast and
        // isFinishing.
        screen.findViewById(R.id.update_tv).performClick();
        Screens.settle(1000);
    }

    @Test
    public void theOldPasswordAndSmsCodeChangeIt() {
        // The old password 123456 is the one the server accepts for this seed user, while 111111
        // below is refused.
        change("123456", "667788", "667788");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        change("111111", "667788", "667788");
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        // On refusal the screen stays open rather than finishing.
        assertFalse(screen.isFinishing());
    }
}
