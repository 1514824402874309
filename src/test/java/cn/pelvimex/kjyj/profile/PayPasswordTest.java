/*
 * Covers the pay password flows in Robolectric against a stub backend, signing in per test with an
 * account that has no pay password or one that has one. passCheck drives a check screen: it asks
 * for an SMS code, copies the code the stub issued, fills any extra field and presses next. It
 * returns the pad screen that opens, or null when the check refuses. type enters six digits on
 * that pad's own keyboard. Each flow needs two equal entries, and hasPassword asks the server
 * directly whether one is now set.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.jiafenhotel.pwdsetting.VirtualKeyboardView;
import cn.pelvimex.kjyj.ui.profile.pay.FindPassWordActivity;
import cn.pelvimex.kjyj.ui.profile.pay.PasswordStepOneWActivity;
import cn.pelvimex.kjyj.ui.profile.pay.ProfilePayHomeActivity;
import cn.pelvimex.kjyj.ui.profile.pay.ProfilePayPasswordActivity;
import cn.pelvimex.kjyj.ui.profile.pay.ProfileVerifyPayPasswordActivity;
import cn.pelvimex.kjyj.ui.profile.pay.RevisePassWordActivity;
import cn.pelvimex.kjyj.ui.profile.pay.SettingPayPassWordsActivity;
import stubserver.BackendServer;

/**
 * The pay password: set by SMS code and double entry, changed with the old one, found with the
 * SMS code and the ID card; and the checks each step rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types six digits on the screen's own keypad (positions 0-8 are 1-9, 10 is 0). */
    private static void type(Activity pad, String digits) {
        // getGridView exposes the keypad's grid, and performItemClick drives its item listener the
        // way a tap would.
        GridView keys = ((VirtualKeyboardView) pad.findViewById(R.id.virtualKeyboardView)).getGridView();
        for (char c : digits.toCharArray()) {
            // Digits 1 to 9 map to positions 0 to 8 and 0 maps to 10, so "135790" presses 0, 2, 4,
            // 6, 8, 10.
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
        // Runs what the taps posted to the main looper, so the pad has reacted before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Asks for the SMS code on a check screen, types it (and fills the given field), then goes on. */
    private Activity passCheck(Activity screen, String phone, int fieldId, String fieldText) {
        // get_code asks the stub server for a code, and after the settle lastSmsCode reads the one
        // it issued for this phone.
        screen.findViewById(R.id.get_code).performClick();
        Screens.settle(1000);
        ((EditText) screen.findViewById(R.id.et_sms_code)).setText(server.lastSmsCode(phone));
        // A fieldId of 0 means the screen has no extra field, as with the setting screen.
        if (fieldId != 0) {
            ((EditText) screen.findViewById(fieldId)).setText(fieldText);
        }
        screen.findViewById(R.id.next_step).performClick();
        Screens.settle(1000);
        // Screens.follow gives the screen next started, or null when the check was refused and
        // nothing opened.
        return Screens.follow(screen);
    }

    private static boolean hasPassword() throws Exception {
        // Synchronous call on the test thread; its body and data are unwrapped without checks.
        return NetworkRequest.getInstance().hasPayPassword().execute().body().getData();
    }

    @Test
    public void aUserWithoutOneSetsItBySmsCodeAndDoubleEntry() throws Exception {
        SignIn.as(server, "13800000002");
        ProfilePayHomeActivity home = Robolectric.buildActivity(ProfilePayHomeActivity.class).setup().get();
        Screens.settle(1000);
        // For this account the home screen opens the setting screen by itself once it has loaded.
        Activity setting = Screens.follow(home);
        assertTrue(setting instanceof SettingPayPassWordsActivity);

        Activity pad = passCheck(setting, "13800000002", 0, null);
        assertTrue(pad instanceof PasswordStepOneWActivity);
        type(pad, "135790");
        // After the first six digits the hint changes to ask for the second entry.
        assertEquals("再次输入支付密码", ((TextView) pad.findViewById(R.id.hint_a)).getText().toString());
        type(pad, "135790");
        Screens.settle(800);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.isFinishing());
        // The server now reports a password for this user.
        assertTrue(hasPassword());
    }

    @Test
    public void twoDifferentEntriesShowTheMismatchHintAndSetNothing() throws Exception {
        SignIn.as(server, "13800000002");
        Activity setting = Robolectric.buildActivity(SettingPayPassWordsActivity.class).setup().get();
        Activity pad = passCheck(setting, "13800000002", 0, null);
        type(pad, "135790");
        // The second entry differs from the first.
        type(pad, "246801");

        TextView hint = pad.findViewById(R.id.error_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("两次输入的密码不一致，请重新输入", hint.getText().toString());
        // The mismatch hint is visible right away and hidden again after this settle; the pad
        // stays open and the server still has no password.
        Screens.settle(1500);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        assertFalse(pad.isFinishing());
        assertFalse(hasPassword());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        SignIn.as(server, "13800000002");
        Activity setting = Robolectric.buildActivity(SettingPayPassWordsActivity.class).setup().get();
        setting.findViewById(R.id.get_code).performClick();
        Screens.settle(1000);
        // Picks a code that cannot match what was issued: "111111" when the real code is "000000",
        // otherwise "000000".
        String wrong = "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000";
        ((EditText) setting.findViewById(R.id.et_sms_code)).setText(wrong);
        setting.findViewById(R.id.next_step).performClick();
        Screens.settle(1000);

        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.follow(setting));
    }

    @Test
    public void theOldPasswordChangesIt() throws Exception {
        SignIn.as(server, "13800000001");
        Activity revise = Robolectric.buildActivity(RevisePassWordActivity.class).setup().get();
        // The old-password field gets this account's current password along with the SMS code.
        Activity pad = passCheck(revise, "13800000001", R.id.old_pwd_show, "123456");
        type(pad, "908172");
        type(pad, "908172");
        Screens.settle(800);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        Activity again = Robolectric.buildActivity(RevisePassWordActivity.class).setup().get();
        // A second check with the new password passing through to the pad shows that the change
        // reached the server.
        assertTrue(passCheck(again, "13800000001", R.id.old_pwd_show, "908172") instanceof PasswordStepOneWActivity);
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        SignIn.as(server, "13800000001");
        Activity revise = Robolectric.buildActivity(RevisePassWordActivity.class).setup().get();

        // With the wrong old password the check opens nothing and names the error in a toast.
        assertNull(passCheck(revise, "13800000001", R.id.old_pwd_show, "654321"));
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmsCodeAndIdCardFindIt() throws Exception {
        SignIn.as(server, "13800000001");
        Activity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        // The recovery check also asks for the last six characters of the ID card.
        Activity pad = passCheck(find, "13800000001", R.id.idcard_last_six, "011234");
        type(pad, "112233");
        type(pad, "112233");
        Screens.settle(800);

        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.isFinishing());
    }

    @Test
    public void aWrongIdCardEndIsRefused() throws Exception {
        SignIn.as(server, "13800000001");
        Activity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();

        // Only the final digit differs from the accepted value, and that alone is refused.
        assertNull(passCheck(find, "13800000001", R.id.idcard_last_six, "011235"));
        assertEquals("身份证号后六位不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVerifyScreenThePayChoiceOpensSetsItWithTheSmsCodeNameAndIdCard() throws Exception {
        SignIn.as(server, "13800000002");
        Activity verify = Robolectric.buildActivity(ProfileVerifyPayPasswordActivity.class).setup().get();
        // This screen uses its own ids and asks for a name and an ID card number besides the code.
        verify.findViewById(R.id.code_tv).performClick();
        Screens.settle(1000);
        ((EditText) verify.findViewById(R.id.code_et)).setText(server.lastSmsCode("13800000002"));
        ((EditText) verify.findViewById(R.id.name_et)).setText("陈一帆");
        ((EditText) verify.findViewById(R.id.idcard_et)).setText("11010519491231002X");
        verify.findViewById(R.id.next_tv).performClick();
        Screens.settle(1000);
        Activity pad = Screens.follow(verify);
        assertTrue(pad instanceof ProfilePayPasswordActivity);

        // The password view is a ViewGroup whose last child is an EditText; setting six digits
        // there completes the entry with no second pass.
        ViewGroup grid = pad.findViewById(R.id.pswView);
        ((EditText) grid.getChildAt(grid.getChildCount() - 1)).setText("135790");
        Screens.settle(1000);

        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.isFinishing());
        // Success finishes both the pad and the verify screen behind it.
        assertTrue(verify.isFinishing());
        assertTrue(hasPassword());
    }
}
