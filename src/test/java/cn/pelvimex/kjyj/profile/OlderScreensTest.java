/*
 * Drives the older profile screens under Robolectric against a stub backend that is started before
 * each test and stopped after it. Each test builds its screen directly and signs in through SignIn
 * where the screen needs an account. It then clicks views by id and reads toasts, dialogs, texts
 * or the next started activity. Views the server fills are read only after a Screens.settle call,
 * and screens reached by a click are taken with Screens.follow. Two helpers query the server
 * itself: pageOf refetches an agreement page's body, and guest lists the saved guests through the
 * app's own network client.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.smtt.sdk.WebView;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.profile.ActAgreementActivity;
import cn.pelvimex.kjyj.ui.profile.FeedBackActivity;
import cn.pelvimex.kjyj.ui.profile.KjFeedBackActivity;
import cn.pelvimex.kjyj.ui.profile.ProfileFragment;
import cn.pelvimex.kjyj.ui.profile.integral.IntegralMainActivity;
import cn.pelvimex.kjyj.ui.profile.JiafenPayAgreementActivityActivity;
import cn.pelvimex.kjyj.ui.profile.address.AddressDetailActivity;
import cn.pelvimex.kjyj.ui.profile.address.AddressListActivity;
import cn.pelvimex.kjyj.ui.profile.wallet.WalletHistoryActivity;
import cn.pelvimex.kjyj.ui.profile.wallet.WalletRechargeActivity;
import stubserver.BackendServer;

/** The older ProfileFragment and screens only it reaches: the wallet, the agreements, the contacts list and feedback. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * Holds the stub backend for the current test; setUp assigns it and tearDown stops it.
     */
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
    public void theWalletHistoryOpensTheRecharge() {
        // setup() takes the activity through create, start and resume, so the header is laid out
        // by the time its texts are read.
        Activity history = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        assertTrue(Screens.texts(history.findViewById(R.id.header_view)).contains("交易记录"));

        // The header's right text leads to the recharge screen; the activity Screens.follow
        // returns is checked to be that screen with its own header.
        history.findViewById(R.id.right_tv).performClick();
        Activity recharge = Screens.follow(history);

        assertTrue(recharge instanceof WalletRechargeActivity);
        assertTrue(Screens.texts(recharge.findViewById(R.id.header_view)).contains("充值"));
    }

    /** The page an agreement screen loaded, as this server answers it now. */
    private String pageOf(Activity screen) throws Exception {
        // The SDK WebView wraps a platform WebView, and getView() is cast to that type so the
        // Robolectric shadow can report the last URL it was asked to load.
        WebView web = screen.findViewById(R.id.web_agreement);
        String loaded = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + new URL(loaded).getPath()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void theAgreementsShowTheirPages() throws Exception {
        // Both the service and privacy agreements come from one activity, chosen by the agreement
        // extra; the trip agreement has its own activity and needs no extra.
        Activity service = Robolectric.buildActivity(JiafenPayAgreementActivityActivity.class,
                new Intent().putExtra("agreement", "jiafen")).setup().get();
        Activity privacy = Robolectric.buildActivity(JiafenPayAgreementActivityActivity.class,
                new Intent().putExtra("agreement", "private")).setup().get();
        Activity trip = Robolectric.buildActivity(ActAgreementActivity.class).setup().get();

        // The title and a phrase from the page are checked for each screen, so an extra that picks
        // the wrong agreement fails on a mismatch.
        assertEquals("用户服务协议", ((TextView) service.findViewById(R.id.title)).getText().toString());
        assertTrue(pageOf(service).contains("注册或登录即表示您同意遵守本协议"));
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.title)).getText().toString());
        assertTrue(pageOf(privacy).contains("不会向第三方出售您的个人信息"));
        assertEquals("活动报名参团协议", ((TextView) trip.findViewById(R.id.title)).getText().toString());
        assertTrue(pageOf(trip).contains("出行人信息真实有效"));
    }

    @Test
    public void theContactsListDeletesTheSelectedAfterConfirming() throws Exception {
        // Sign-in comes before the list is built, so the account is in place for the list's first
        // load.
        SignIn.as(server, "13800000001");
        Activity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Screens.settle(1500);
        // Rows.every gathers the row texts, and the first assertion uses them as its message so a
        // failure shows what the list held.
        List<String> rows = Rows.every((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recycler_view));
        assertTrue(rows.toString(), rows.contains("周明远"));
        assertTrue(rows.contains("沈若溪"));

        // Pressing delete with nothing selected only raises a toast and opens no dialog. Selecting
        // all first is what leads to the confirmation dialog.
        list.findViewById(R.id.delete_tv).performClick();
        Screens.settle(100);
        assertEquals("还未有选中的数据", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.choose_all).performClick();
        list.findViewById(R.id.delete_tv).performClick();
        Screens.settle(300);
        // The latest dialog is the confirmation. After its ensure button is pressed and the
        // request settles, the list is empty and the empty layout shows its message.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ensure_btn).performClick();
        Screens.settle(1500);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptylayout).getVisibility());
        assertEquals("还没有联系人", ((TextView) list.findViewById(R.id.emptytext)).getText().toString());
    }

    /** The saved guest with this name, as the server now lists it. */
    private static UsualUser guest(String name) throws Exception {
        // Calls the network client synchronously with execute() and scans the returned list. The
        // first guest whose name matches is returned, so with duplicate names the earlier one
        // wins.
        for (UsualUser u : NetworkRequest.getInstance().usualUser(1, null, null).execute().body().getData()) {
            if (name.equals(u.userName)) {
                return u;
            }
        }
        // When no guest matches, the test fails here instead of going on with null.
        throw new AssertionError("no guest " + name);
    }

    /**
     * Fills the three form fields, saves and asserts the success toast, so a failed save stops the
     * calling test at this point.
     */
    private static void saveGuest(Activity form, String name, String idCard, String phone) {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.idcard_et)).setText(idCard);
        ((EditText) form.findViewById(R.id.mobile_et)).setText(phone);
        form.findViewById(R.id.save_tv).performClick();
        Screens.settle(1500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGuestFormSavesTheIdCardWhenAddingAndEditing() throws Exception {
        SignIn.as(server, "13800000001");
        Activity add = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        saveGuest(add, "陈一帆", "11010519491231002X", "13900000021");
        // The ID card is checked on the server's copy of the guest, not on the form.
        assertEquals("11010519491231002X", guest("陈一帆").IDCard);

        // The guest is fetched again from the server and passed as the usualUser extra; the cast
        // selects the Parcelable overload of putExtra.
        Activity edit = Robolectric.buildActivity(AddressDetailActivity.class,
                new Intent().putExtra("usualUser", (android.os.Parcelable) guest("陈一帆"))).setup().get();
        // The edit form must already show the stored ID card before the test changes it.
        assertEquals("11010519491231002X", ((EditText) edit.findViewById(R.id.idcard_et)).getText().toString());
        saveGuest(edit, "陈一帆", "330100199001011231", "13900000021");
        assertEquals("330100199001011231", guest("陈一帆").IDCard);
    }

    @Test
    public void theProfileTabShowsTheUserAndOpensEntriesOrTheLogin() throws Exception {
        // A bare FragmentActivity hosts the fragment, and commitNow adds it synchronously so its
        // views exist for the reads that follow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileFragment.newInstance()).commitNow();
        Screens.settle(800);
        assertEquals("请登录", ((TextView) host.findViewById(R.id.name_tv)).getText().toString());
        host.findViewById(R.id.hotel_order_tv).performClick();
        // While signed out, the order entry starts the login screen with openType 1 instead of the
        // entry's own screen.
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("openType", 0));

        SignIn.as(server, "13800000001");
        // A second host is built after signing in, because the first fragment already showed the
        // signed-out state.
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileFragment.newInstance()).commitNow();
        Screens.settle(1500);
        assertEquals("山间来客", ((TextView) again.findViewById(R.id.name_tv)).getText().toString());
        // The score text keeps the decimal part of the account's points.
        assertEquals("5200.5", ((TextView) again.findViewById(R.id.score_tv)).getText().toString());
        again.findViewById(R.id.jscorelayout).performClick();
        assertTrue(Screens.follow(again) instanceof IntegralMainActivity);
    }

    @Test
    public void olderFeedbackIsSentAndEmptyFeedbackIsNot() throws Exception {
        SignIn.as(server, "13800000001");
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Committing empty feedback shows a prompt toast and leaves the screen open.
        feedback.findViewById(R.id.commit_tv).performClick();
        Screens.settle(300);
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((android.widget.EditText) feedback.findViewById(R.id.feed_back_et)).setText("希望增加夜间客服");
        feedback.findViewById(R.id.commit_tv).performClick();
        Screens.settle(1500);
        assertEquals("您的反馈内容已提交", ShadowToast.getTextOfLatestToast());
        // A successful commit finishes the screen, and the separate feedback list built afterwards
        // shows the sent text.
        assertTrue(feedback.isFinishing());
        Activity list = Robolectric.buildActivity(KjFeedBackActivity.class).setup().get();
        Screens.settle(1500);
        assertTrue(Screens.texts(list.findViewById(R.id.rec_feed_back)).contains("希望增加夜间客服"));
    }
}
