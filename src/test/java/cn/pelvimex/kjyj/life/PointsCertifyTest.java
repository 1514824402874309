/*
 * Tests certification from the points tab of JiaFenAndJiaBiActivity, run against a local
 * BackendServer with a logged-in user. The test switches to the points tab, waits for the
 * uncertified panel, opens the certify dialog and fills in its three fields. Success is checked
 * twice: by the toast text, and by reading the account back from the server. A change that only
 * updates the screen would therefore not pass.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen.JiaFenAndJiaBiActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PointsCertifyTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server and a session for this phone number. tearDown stops the
        // server, so no server state carries over to the next test.
        server = Backend.start();
        Backend.login(server, "13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An uncertified user certifies from the points tab with name, ID card and a query password. */
    @Test
    public void certifyFromThePointsTab() throws Exception {
        JiaFenAndJiaBiActivity screen = Robolectric.buildActivity(JiaFenAndJiaBiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JiaFenAndJiaBiActivity.class)).setup().get();
        ((RadioGroup) screen.findViewById(R.id.radio_group)).check(R.id.jiafen_rb);
        // Lets the tab switch, and any request it starts, run before the panel is polled.
        Screens.settle(200);
        View certify = screen.findViewById(R.id.no_renzhen_ln);
        LifeScreens.until(() -> certify.getVisibility() == View.VISIBLE, 5000);
        LifeScreens.click(screen.findViewById(R.id.renzheng_btn));

        DialogFragment ask = null;
        // The last DialogFragment in the manager is taken as the certify dialog. If none is
        // attached, the assertion below fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ask = (DialogFragment) f;
            }
        }
        assertNotNull(ask);
        Dialog dialog = ask.getDialog();
        ((EditText) dialog.findViewById(R.id.et_real_name)).setText("王小二");
        ((EditText) dialog.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        ((EditText) dialog.findViewById(R.id.et_enquire_pwd)).setText("654321");
        // The confirm button sends the form. The toast is polled because the reply arrives
        // asynchronously.
        LifeScreens.click(dialog.findViewById(R.id.certif_sure));
        LifeScreens.until(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // A synchronous call to the account endpoint confirms that approveStatus was stored on the
        // server, whatever the screen shows.
        assertTrue(NetworkRequest.getInstance().account().execute().body().getData().approveStatus);
        // Lets pending main-looper work finish before tearDown stops the server.
        Screens.settle(300);
    }
}
