/*
 * Tests `LoginActivity` against a backend started for each test, reading the picture and SMS codes
 * the server issued back out of it instead of predicting them. `askForCodes` must run before any
 * code is typed, because it types the phone and the picture code and then triggers the SMS.
 * Results are checked on the `MApplication` singleton (user and token), on the activity's started
 * intents and finishing state, and on the latest toast. A separate test logs in through
 * `Backend.login` and logs out from `ProfileSettingActivity`, checking the device state and the
 * server's answer for the old user.
 */
package cn.pelvimex.kjyj.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;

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
import cn.pelvimex.kjyj.beans.ImgErrorHint;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.profile.JiafenPayAgreementActivityActivity;
import cn.pelvimex.kjyj.ui.profile.ProfileSettingActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.view.CodeHintPopupWindow;
import stubserver.BackendServer;

/** Login by phone, picture code and SMS code on LoginActivity; logout from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Differs from the number the logout test logs in with through `Backend.login`.
     */
    private static final String PHONE = "13800000002";

    private BackendServer server;
    private Activity login;

    @Before
    public void setUp() {
        // `Taps` is reset before the backend starts and before the activity is built.
        Taps.reset();
        server = Backend.start();
        // A fresh `LoginActivity` with an empty intent is built for every test, including the
        // logout test, which never uses it.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Phone, then the picture code the server drew, then the SMS code it sent. */
    private void askForCodes() {
        type(R.id.mobile_et, PHONE);
        Taps.tap(login.findViewById(R.id.code_img));
        Screens.settle(800);
        assertNotNull("picture code made", server.lastPictureCode(PHONE));
        // The picture code is read from the server for the same phone number and must be typed
        // before the SMS code is requested.
        type(R.id.code_img_et, server.lastPictureCode(PHONE));
        Taps.tap(login.findViewById(R.id.sms_code_tv));
        Screens.settle(800);
        assertNotNull("SMS code sent", server.lastSmsCode(PHONE));
    }

    @Test
    public void phonePictureCodeAndSmsCodeLogInAndOpenTheMainScreen() {
        askForCodes();
        type(R.id.sms_code_et, server.lastSmsCode(PHONE));
        Taps.tap(login.findViewById(R.id.login_tv));
        Screens.settle(1000);

        assertEquals(PHONE, MApplication.getInstance().getUser_2().phone);
        // A session token must be stored as well as the user.
        assertFalse(MApplication.getInstance().getToken().isEmpty());
        assertEquals(KjyjMainActivity.class, Screens.follow(login).getClass());
        // A successful login opens the main screen and also finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        askForCodes();
        String right = server.lastSmsCode(PHONE);
        // Picks a code that cannot equal the real one: "000000" normally, or "111111" when the
        // server happened to send "000000".
        type(R.id.sms_code_et, right.equals("000000") ? "111111" : "000000");
        Taps.tap(login.findViewById(R.id.login_tv));
        Screens.settle(1000);

        assertNull(MApplication.getInstance().getUser_2());
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused code leaves no user, starts no activity and keeps the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void pictureCodePopupStopsTakingErrorHintsOnceDismissed() {
        CodeHintPopupWindow popup = new CodeHintPopupWindow(login, null, "");
        popup.showAtLocation(login.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Screens.settle(300);
        popup.dismiss();

        // Posted only after the popup is dismissed; its code field must stay empty.
        RxBusNew.getDefault().post(new ImgErrorHint("验证码错误"));
        Screens.settle(300);

        assertEquals("", ((EditText) popup.getContentView().findViewById(R.id.code_et)).getText().toString());
    }

    @Test
    public void agreementLinkOpensTheAgreement() {
        Taps.tap(login.findViewById(R.id.jiafen_agreement_btn));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(JiafenPayAgreementActivityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jiafen", next.getStringExtra("agreement"));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndOnTheDevice() throws Exception {
        // The returned user is kept so it can be put back after logout.
        User user = Backend.login(server, "13800000001");
        Activity settings = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        Screens.settle(500);
        Taps.tap(settings.findViewById(R.id.logout_tv));
        // The logout tap shows a confirmation dialog, and the logout only goes ahead after its
        // confirm button is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Taps.tap(confirm.findViewById(R.id.confirm));
        Screens.settle(1000);

        assertNull(MApplication.getInstance().getUser_2());
        assertTrue(settings.isFinishing());
        // Putting the old user back on the device makes the account call go out as that user, so
        // the answer shows the server's view of the ended session; the call is expected to return
        // `api_code` "2".
        MApplication.getInstance().setUser(user);
        BaseObjectModel<?> after = NetworkRequest.getInstance().account().execute().body();
        assertEquals("2", after.api_code);
    }
}
