/*
 * Runs the update from the settings screen with the installed version set below the server's. The
 * test taps update, then confirms in the dialog, and lets the download finish. It then checks that
 * the package file was written to the external cache directory. It also checks that the
 * signature-check failure toast appears and that no install activity was started.
 */
package cn.pelvimex.kjyj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.qw.soul.permission.InitProvider;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.ProfileSettingActivity;
import stubserver.BackendServer;

/** The app update from the settings screen: the package comes from this machine and must pass the signature check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateDownloadsThePackageHereAndRefusesOneNotSignedLikeTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start-up; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitProvider.class);
        // The update path runs with storage read permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The manifest names no version; here the installed app is 3.5.0, older than the server's 3.6.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.5.0";

        Activity settings = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        Screens.settle(800);
        settings.findViewById(R.id.updeta_tv).performClick();
        Screens.settle(800);
        // The latest dialog is the update prompt that updeta_tv opened; update_tv starts the
        // download.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_tv).performClick();
        Screens.settle(1500);

        // The file name the download writes under the external cache directory.
        File apk = new File(settings.getExternalCacheDir(), "kangjialvju.apk");
        assertTrue(apk.isFile());
        assertEquals("安装包校验失败,请重新下载", ShadowToast.getTextOfLatestToast());
        // Null means the failed check stopped the flow before any install screen was launched.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
