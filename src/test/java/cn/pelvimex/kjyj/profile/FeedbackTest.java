/*
 * Tests the feedback screen against a stub backend, signing in as 13800000001 and building the
 * screen in setUp. write opens the writing dialog, enters text, taps send and settles. It returns
 * the dialog, so a test can check whether the dialog stayed open. Sent text must then appear in
 * the list, and blank text must be refused with a toast.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import java.util.List;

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
import cn.pelvimex.kjyj.ui.profile.KjFeedBackActivity;
import stubserver.BackendServer;

/** Feedback: the user's earlier feedback with its reply, sending new feedback, and the empty-text rule. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private BackendServer server;
    private KjFeedBackActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
        screen = Robolectric.buildActivity(KjFeedBackActivity.class).setup().get();
        Screens.settle(1500);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the latest dialog shown after a 300 settle, so it depends on the write button having
     * opened a dialog just before.
     */
    private Dialog write(String text) {
        screen.findViewById(R.id.tv_user_write).performClick();
        Screens.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_et)).setText(text);
        dialog.findViewById(R.id.comment_send).performClick();
        Screens.settle(1500);
        return dialog;
    }

    @Test
    public void sentFeedbackJoinsTheList() {
        List<String> before = Screens.texts(screen.findViewById(R.id.rec_feed_back));
        // Earlier feedback comes from the stub data and must be listed before anything is sent.
        assertTrue(before.toString(), before.contains("希望增加更多海边的酒店。"));

        write("房间的热水不够热");

        assertEquals("您的反馈内容已提交", ShadowToast.getTextOfLatestToast());
        List<String> after = Screens.texts(screen.findViewById(R.id.rec_feed_back));
        assertTrue(after.toString(), after.contains("房间的热水不够热"));
    }

    @Test
    public void blankFeedbackIsNotSent() {
        // Three spaces count as blank: the toast asks for content and the dialog stays showing.
        Dialog dialog = write("   ");

        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
