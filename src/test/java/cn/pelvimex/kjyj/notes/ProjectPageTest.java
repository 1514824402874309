/*
 * Opens the project page under Robolectric at a URL on a per-test server and checks three ways out
 * of it. The share sheet builds a chooser carrying the project title and page URL. A tel: link
 * goes through a confirm dialog to ACTION_DIAL. An in-page link opens the second project screen,
 * whose share works the same way and whose close-all button finishes both screens.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.qw.soul.permission.InitProvider;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.activity.ProjectWithVideoActivity;
import cn.pelvimex.kjyj.ui.activity.ProjectWithVideoTwoActivity;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import stubserver.BackendServer;

/** A project page as a banner of hrefType 6 opens it: share it, call its number, follow a link to its second page. */
@RunWith(RobolectricTestRunner.class)
public class ProjectPageTest {

    private BackendServer server;
    /**
     * The server URL with a trailing slash, built in setUp once the port is known; the page URL
     * and every expected link are made from it.
     */
    private String base;

    @Before
    public void setUp() {
        server = Backend.start();
        base = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectWithVideoActivity.class)
                .putExtra("projectUrl", base + "h5/project/p1").putExtra("projectId", "p1");
        Activity page = Robolectric.buildActivity(ProjectWithVideoActivity.class, intent).setup().get();
        Screens.settle(800);
        return page;
    }

    @Test
    public void shareSendsTheProjectsTitleAndPage() {
        Activity page = open();

        page.findViewById(R.id.share_url_tv).performClick();
        // The share sheet is a Dialog, so ShadowDialog's latest dialog is the one just shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat).performClick();

        // The wechat button starts a system chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("远川山居（筹建中）", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text only has to contain the page URL, so extra words around it still pass.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(base + "h5/project/p1"));
    }

    @Test
    public void phoneLinkAsksThenDials() {
        // Android creates the manifest's providers at start-up; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitProvider.class);
        // CALL_PHONE is granted up front so the call path meets no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity page = open();
        WebView web = page.findViewById(R.id.web_project);
        // getView gives the platform android.webkit.WebView inside the library WebView; its shadow
        // holds the client the page installed.
        android.webkit.WebView inner = (android.webkit.WebView) web.getView();

        // Calling the client's shouldOverrideUrlLoading directly acts as the page following the
        // tel: link.
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "tel:0571-8800-4101");
        Screens.settle(300);
        View ask = null;
        // The confirm dialog is a BaseNiceDialog fragment; the loop keeps the last such fragment
        // in the list.
        for (Fragment f : ((AppCompatActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                ask = f.getView();
            }
        }
        assertEquals("确定要拨打0571-8800-4101吗？", ((TextView) ask.findViewById(R.id.phone_show)).getText().toString());
        ask.findViewById(R.id.call).performClick();
        Screens.settle(300);

        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-8800-4101", dial.getDataString());
    }

    @Test
    public void linkOpensTheSecondPageThatSharesAndClosesBoth() {
        Activity page = open();
        android.webkit.WebView inner = (android.webkit.WebView) ((WebView) page.findViewById(R.id.web_project)).getView();

        // A link on the same project page with part=video must open the second screen rather than
        // load in place.
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, base + "h5/project/p1?part=video");
        Activity second = Screens.follow(page);
        assertEquals(ProjectWithVideoTwoActivity.class, second.getClass());
        android.webkit.WebView secondInner = (android.webkit.WebView) ((WebView) second.findViewById(R.id.web_project)).getView();
        // The second screen must load the exact link it was handed.
        assertEquals(base + "h5/project/p1?part=video", shadowOf(secondInner).getLastLoadedUrl());

        second.findViewById(R.id.share_url_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        Intent send = ((Intent) shadowOf(second).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals("远川山居（筹建中）", send.getStringExtra(Intent.EXTRA_SUBJECT));

        Screens.settle(100);
        // exper_close_all must finish both the second screen and the first screen that opened it.
        second.findViewById(R.id.exper_close_all).performClick();
        assertTrue(second.isFinishing());
        assertTrue(page.isFinishing());
    }
}
