/*
 * Feeds JPush custom messages to the app by starting PushService with a message-received intent
 * whose extra is a JSON body of code, title and msg. Code TS0006 shows a NoticeDialog carrying
 * msg. Code TS0002 starts LoginDialogActivity with msg and clears the current user, and that
 * dialog's ensure button opens LoginActivity. The second test checks that the launcher main screen
 * reacts only while alive: after it is destroyed, another notice adds no dialog on it.
 */
package cn.pelvimex.kjyj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.service.JCommonService;
import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.dialog.NoticeDialog;
import cn.pelvimex.kjyj.receiver.PushService;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.HomeActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.common.LoginDialogActivity;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import stubserver.BackendServer;

/** Push messages delivered through the JPush stand-in's service reach the screen listening for them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What JPush does with a custom message: it starts the app's push service with it. */
    private static void push(String code, String title, String msg) {
        // The JSON is assembled by string concatenation, so code, title and msg must not contain
        // double quotes or backslashes.
        Intent message = new Intent(JCommonService.ACTION_MESSAGE_RECEIVED).putExtra(JCommonService.EXTRA_MESSAGE,
                "{\"code\":\"" + code + "\",\"title\":\"" + title + "\",\"msg\":\"" + msg + "\"}");
        // Runs the service through one create, startCommand and destroy per message, then settles
        // so work it posts reaches the listening screens.
        Robolectric.buildService(PushService.class, message).create().startCommand(0, 1).destroy();
        Screens.settle(300);
    }

    @Test
    public void noticeIsShownAndAForcedLogoutAsksToLogInAgain() throws Exception {
        // Clears clientId so the later non-empty check can only pass if HomeActivity's start-up
        // stored one from the server.
        SharePreHelper.getIns().setTextData("clientId", "");
        Backend.login(server, "13800000001");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.settle(1000);
        // Device validation sent the push registration id; the server accepted it and gave a client id.
        assertFalse(SharePreHelper.getIns().getTextData("clientId", "").isEmpty());

        push("TS0006", "系统通知", "今晚 23:00 起系统维护一小时");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(Screens.texts(notice.getWindow().getDecorView()).contains("今晚 23:00 起系统维护一小时"));

        push("TS0002", "下线通知", "您的账号已在其他设备登录");
        // HomeActivity starts it from the application context.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so the dialog screen is built
        // from the captured intent.
        Activity ask = Robolectric.buildActivity(LoginDialogActivity.class, asked).setup().get();
        assertEquals(LoginDialogActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
        // A null user shows the forced logout dropped the logged-in account.
        assertNull(MApplication.getInstance().getUser_2());
        ask.findViewById(cn.pelvimex.kjyj.R.id.dialog_ensure_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
    }

    /** The launcher's main screen listens the same way while it is up: a notice on it, a forced logout asks to log in. */
    @Test
    public void launcherMainScreenListensUntilItCloses() throws Exception {
        Backend.login(server, "13800000001");
        ActivityController<KjyjMainActivity> main = Robolectric.buildActivity(KjyjMainActivity.class).setup();
        Screens.settle(1000);
        push("TS0006", "系统通知", "今晚 23:00 起系统维护一小时");
        // Counts only dialogs attached to this screen, so notices raised on screens left open by
        // other tests don't change the number.
        assertEquals(1, noticesOn(main.get()));
        push("TS0002", "下线通知", "您的账号已在其他设备登录");
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), asked.getComponent().getClassName());

        main.destroy();
        push("TS0006", "系统通知", "今晚 23:00 起系统维护一小时");
        // Still 1 after destroy: the destroyed screen raised no second notice.
        assertEquals(1, noticesOn(main.get()));
    }

    /** Notices shown on the given screen (screens left open by other tests may still listen on the bus). */
    private static long noticesOn(Activity screen) {
        // A dialog's context is a ContextWrapper around the activity, so its base context is
        // compared by identity with the screen.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog
                && ((ContextWrapper) d.getContext()).getBaseContext() == screen).count();
    }
}
