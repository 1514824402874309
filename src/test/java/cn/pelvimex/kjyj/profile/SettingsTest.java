/*
 * Exercises the signed-in settings screen against a stub backend, with a fresh server and a
 * freshly built ProfileSettingActivity for each test. Outcomes are checked in three places:
 * locally through toasts, files, labels and the login state; on the server through SignIn.fresh or
 * a raw account request; and in the screens started from here. The logout test depends on the user
 * kept from setUp to probe the ended session.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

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
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.profile.AboutActivity;
import cn.pelvimex.kjyj.ui.profile.ProfileSettingActivity;
import cn.pelvimex.kjyj.ui.profile.pay.RevisePayAndEnquireActivity;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import stubserver.BackendServer;

/** Settings: clearing the cache, the message switch, about, the password entry, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private BackendServer server;
    private User user;
    private ProfileSettingActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The user is kept so the logout test can put it back after the session ends.
        user = SignIn.as(server, "13800000001");
        screen = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        Screens.settle(1000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws Exception {
        File cached = new File(screen.getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 20000 bytes is enough that the cache size label no longer starts with "0".
            out.write(new byte[20000]);
        }
        // The screen is built again because the one from setUp read the cache size before this
        // file existed.
        screen = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        String before = ((TextView) screen.findViewById(R.id.clearsize)).getText().toString();
        // Passing the label as the message shows its text when the check fails.
        assertFalse(before, before.startsWith("0"));

        screen.findViewById(R.id.cache_tv).performClick();
        // Clearing goes through a confirmation dialog, and only its ensure button starts the
        // clear.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure_btn).performClick();
        // This settle is longer than the others here; the toast, the file and the refreshed label
        // are all read after it.
        Screens.settle(2500);

        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertTrue(((TextView) screen.findViewById(R.id.clearsize)).getText().toString().startsWith("0"));
    }

    @Test
    public void theMessageSwitchTurnsReceivingOffOnTheServer() throws Exception {
        screen.findViewById(R.id.messageswitch).performClick();
        Screens.settle(1000);

        assertEquals("消息接收已关闭", ShadowToast.getTextOfLatestToast());
        // The switch is checked on the server through SignIn.fresh, not only through the toast.
        assertFalse(SignIn.fresh().accountMall.receiveMessage);
    }

    @Test
    public void aboutAndThePasswordEntryOpenTheirScreens() {
        screen.findViewById(R.id.about_tv).performClick();
        assertTrue(Screens.follow(screen) instanceof AboutActivity);
        screen.findViewById(R.id.pay_tv).performClick();
        Activity next = Screens.follow(screen);
        assertTrue(next instanceof RevisePayAndEnquireActivity);
        // The password screen opened from here is expected to show the signed-in phone.
        assertEquals("13800000001", ((TextView) next.findViewById(R.id.tv_phone_num)).getText().toString());
    }

    @Test
    public void loggingOutEndsTheSessionHereAndOnTheServer() throws Exception {
        screen.findViewById(R.id.logout_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        Screens.settle(1000);

        assertFalse(LoginUtils.isLogined());
        assertTrue(screen.isFinishing());
        // Putting the old user back sends the account request with the session that logout ended.
        // An api_code of "2" for it shows the server no longer serves that session.
        MApplication.getInstance().setUser(user);
        assertEquals("2", NetworkRequest.getInstance().account().execute().body().api_code);
    }
}
