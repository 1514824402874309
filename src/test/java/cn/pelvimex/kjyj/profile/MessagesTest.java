/*
 * Tests the message centre against a stub backend, signing in as 13800000001 before each test. One
 * test reads the me tab's message list for order and content. The other clears all messages
 * through the confirmation dialog. It then checks both the empty view and a direct request for
 * page 1, which must come back with no messages.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.MessageBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.profile.KjMsgActivity;
import cn.pelvimex.kjyj.ui.profile.MessageListActivity;
import stubserver.BackendServer;

/** The message centre: the me tab's list, and clearing all messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theListShowsTheUsersMessagesNewestFirst() {
        KjMsgActivity screen = Robolectric.buildActivity(KjMsgActivity.class).setup().get();
        Screens.settle(1500);
        List<String> texts = Screens.texts(screen.findViewById(R.id.rec));
        // The presence check comes first, so that a missing newer message, with index -1, cannot
        // pass the order check.
        assertTrue(texts.toString(), texts.indexOf("积分变动") >= 0);
        assertTrue(texts.indexOf("积分变动") < texts.indexOf("订单已确认"));
        // This message must not be on the me tab's list.
        assertFalse(texts.contains("活动提醒"));
    }

    @Test
    public void clearingDeletesEveryMessageAndShowsTheEmptyView() throws Exception {
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        Screens.settle(1500);
        screen.findViewById(R.id.clean_all).performClick();
        // Clean all only opens a confirmation; the ensure button on the latest dialog does the
        // deleting.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ensure_btn).performClick();
        Screens.settle(1500);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptylayout).getVisibility());
        // Reads page 1 from the server through the app's request client after clearing. A null
        // data list and an empty one both count as cleared.
        List<MessageBean> left = NetworkRequest.getInstance().getMessage(1).execute().body().getData();
        assertTrue(left == null || left.isEmpty());
    }
}
