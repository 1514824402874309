/*
 * Robolectric tests for a travel note's detail screen, each against its own BackendServer, signing
 * in as 13800000001 or 13800000002 where an action needs a user. open builds the detail screen for
 * a note id and settles it. sendComment opens the comment box, finds it through dialog, then types
 * and sends. Results are read back from the screen's text views and comment rows, the latest
 * toast, the next started activity, or straight from NetworkRequest for what the screen does not
 * show.
 */
package cn.pelvimex.kjyj.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.TopicTravelListAllBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.activity.adapter.TravelCommentListAdapter;
import cn.pelvimex.kjyj.ui.activity.travel.TopicTravelDetailActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.view.TopicTravelCommentListView;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import stubserver.BackendServer;

/** A note's page: like, comment (empty comments refused), delete one's own comment, share (counted once a target is picked). */
@RunWith(RobolectricTestRunner.class)
public class TravelNoteDetailTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open(String travelId) {
        // detailType and position are 0 in every test; only the note id varies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicTravelDetailActivity.class)
                .putExtra("travelId", travelId).putExtra("detailType", "0").putExtra("position", 0);
        Activity detail = Robolectric.buildActivity(TopicTravelDetailActivity.class, intent).setup().get();
        // Lets the note's load finish before a test reads counts from the screen.
        Screens.settle(800);
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The bottom dialog the screen showed last (comment box or long-press menu). */
    private static View dialog(Activity a) {
        // Stays null when no BaseNiceDialog is attached, so a caller that uses the result without
        // checking would throw a NullPointerException.
        View view = null;
        // Keeps the last BaseNiceDialog in the fragment list, which is taken as the one shown most
        // recently.
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                view = f.getView();
            }
        }
        return view;
    }

    private static void sendComment(Activity detail, String comment) {
        // The comment box needs a short settle after the tap before dialog can find it.
        detail.findViewById(R.id.travel_comment_im).performClick();
        Screens.settle(300);
        View box = dialog(detail);
        ((EditText) box.findViewById(R.id.comment_et)).setText(comment);
        // Settles after sending so the counter and list reflect the server's reply.
        box.findViewById(R.id.comment_send).performClick();
        Screens.settle(800);
    }

    @Test
    public void likeCountsTheUsersLike() throws Exception {
        Backend.login(server, "13800000002");
        Activity detail = open("t2");
        // Before any like, the label shows text rather than a zero count.
        assertEquals("点赞", text(detail, R.id.travel_thumb_num));

        detail.findViewById(R.id.travel_thumb_im).performClick();
        Screens.settle(800);

        assertEquals("1", text(detail, R.id.travel_thumb_num));
        // Opening the note again also shows 1, so the like was stored on the server and not only
        // counted on screen.
        assertEquals("1", text(open("t2"), R.id.travel_thumb_num));
    }

    @Test
    public void likeWhenLoggedOutOpensLogin() {
        Activity detail = open("t2");
        detail.findViewById(R.id.travel_thumb_im).performClick();
        // With no login, the like must open the login screen.
        assertEquals(LoginActivity.class, Screens.follow(detail).getClass());
    }

    @Test
    public void sentCommentIsListed() throws Exception {
        Backend.login(server, "13800000002");
        Activity detail = open("t2");

        sendComment(detail, "下次带上雨衣");

        // Note t2 starts with no comments, so one sent comment makes the count 1 and puts it in
        // row 0.
        assertEquals("1", text(detail, R.id.ic_travel_comment_num));
        List<String> comments = Screens.texts(Notes.row(detail, R.id.travel_comment_list, 0));
        assertTrue(comments.toString(), comments.contains("下次带上雨衣"));
    }

    @Test
    public void commentAfterAClosedUnsentReplyIsAPlainComment() throws Exception {
        Backend.login(server, "13800000002");
        Activity detail = open("t1");
        // Tapping a comment row starts a reply, and cancelling the dialog leaves that reply
        // unsent.
        Notes.row(detail, R.id.travel_comment_list, 0).performClick();
        Screens.settle(300);
        ShadowDialog.getLatestDialog().cancel();
        Screens.settle(300);

        sendComment(detail, "下次带上雨衣");

        List<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> comments =
                NetworkRequest.getInstance().getTravelComments("t1").execute().body().getData();
        // The newest comment is the last in the server's list; type 0 shows it went out as a plain
        // comment, not a reply to the cancelled row.
        TopicTravelListAllBean.ApiDataBean.TravelCommentListBean sent = comments.get(comments.size() - 1);
        assertEquals("下次带上雨衣", sent.getComment());
        assertEquals(0, sent.getType());
    }

    @Test
    public void emptyCommentIsRefusedWithTheServersMessage() throws Exception {
        Backend.login(server, "13800000002");
        Activity detail = open("t2");

        // Whitespace only; the refusal text checked next is the server's message.
        sendComment(detail, "   ");

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The label stays at its zero-comment text.
        assertEquals("评论", text(detail, R.id.ic_travel_comment_num));
    }

    @Test
    public void shareIsCountedOnlyOnceATargetIsPicked() throws Exception {
        Backend.login(server, "13800000002");
        Activity detail = open("t1");
        // Note t1 starts with 3 shares.
        assertEquals("3", text(detail, R.id.travel_forward_im_num));

        detail.findViewById(R.id.travel_forward_im).performClick();
        // Picks the share target button in the share dialog. This starts a chooser but must not be
        // counted yet.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        Screens.settle(800);

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share subject carries the writer's name.
        assertEquals("来自 海边的阿澄 的游记分享",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
        // Still 3: opening the chooser is not yet a share.
        assertEquals("3", text(detail, R.id.travel_forward_im_num));

        // The user picks a target: the chooser sends its IntentSender with the chosen component
        // (SDK 35's createChooser files the sender under the chooser-result key).
        IntentSender onPick = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        // Fires the chooser's IntentSender the way the system does after a pick, with
        // EXTRA_CHOSEN_COMPONENT set; only this raises the count to 4.
        onPick.sendIntent(detail, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")), null, null);
        Screens.settle(800);
        assertEquals("4", text(detail, R.id.travel_forward_im_num));
    }

    @Test
    public void ownCommentCanBeDeleted() throws Exception {
        Backend.login(server, "13800000001");
        Activity detail = open("t1");
        // Note t1 has two comments, and row 0 is the signed-in user's own, which the long press
        // targets.
        assertEquals("2", text(detail, R.id.ic_travel_comment_num));

        Notes.row(detail, R.id.travel_comment_list, 0).performLongClick();
        Screens.settle(300);
        // The long press opened a BaseNiceDialog menu, and its delete entry removes the comment.
        dialog(detail).findViewById(R.id.delete_comment).performClick();
        Screens.settle(800);

        assertEquals("1", text(detail, R.id.ic_travel_comment_num));
        // The deleted text must be gone from the whole screen, not just from the counter.
        assertFalse(Screens.texts(detail.getWindow().getDecorView()).contains("太美了，明年也去。"));
    }

    @Test
    public void commentListRowShowsTheCommentAndItsTime() throws Exception {
        List<TopicTravelListAllBean.ApiDataBean.TravelCommentListBean> comments =
                NetworkRequest.getInstance().getTravelComments("t1").execute().body().getData();
        // The adapter is built outside the detail screen, in a plain Activity with a bare comment
        // list view, and row 0 is rendered with no recycled view.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TopicTravelCommentListView list = new TopicTravelCommentListView(screen);

        List<String> row = Screens.texts(new TravelCommentListAdapter(screen, list, comments).getView(0, null, list));

        assertTrue(row.toString(), row.contains(comments.get(0).getComment()));
        // The row must show the comment and its createDate as the server returned them.
        assertTrue(row.toString(), row.contains(comments.get(0).getCreateDate()));
    }
}
