/*
 * Drives the app under Robolectric against a backend server started fresh for each test. The test
 * logs in through the login screen, reading the picture and SMS codes back from the server. It
 * then opens the after-sales chat from the me tab and sends a message. Next it hands an agent
 * reply to the chat manager and checks that the main screen's unread badge shows it. Finally it
 * checks that the badge clears once the chat is opened again. The chat client is one per process,
 * so setUp signs it out before each test, and tearDown stops the server.
 */
package cn.pelvimex.kjyj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.easemob.Preferences;
import cn.pelvimex.kjyj.easemob.ui.ChatActivity;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import stubserver.BackendServer;

/** Customer-service chat from the me tab: chat login with the server's account, the after-sales queue, sending, unread count. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The account logIn types in. The server's codes are looked up by this number, and the test
     * expects it to become the chat login account.
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // The chat client is one per process; an earlier test may have left it signed in.
        ChatClient.getInstance().logout(false, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper before the click so posted setup work has run, and again after it so
     * handlers the click posted run before the caller asserts.
     */
    private static void tap(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only sets the text and runs no looper work, so callers follow it with tap.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen (phone, picture code, SMS code) and returns the main screen it opens. */
    private Activity logIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // The order matters: the picture code must be requested and given time to arrive before
        // lastPictureCode can return it, and the SMS code likewise.
        type(login, R.id.mobile_et, PHONE);
        tap(login, R.id.code_img);
        Screens.settle(800);
        type(login, R.id.code_img_et, server.lastPictureCode(PHONE));
        tap(login, R.id.sms_code_tv);
        Screens.settle(800);
        type(login, R.id.sms_code_et, server.lastSmsCode(PHONE));
        tap(login, R.id.login_tv);
        Screens.settle(1500);
        // follow hands back the activity the login screen started, which is the main screen once
        // login succeeds.
        return Screens.follow(login);
    }

    /**
     * Builds a new main screen on each call so the badge reflects the count when it is created.
     * The returned view stays tied to that instance, so the last assertion reads the same badge
     * after the chat reopens.
     */
    private static TextView unreadOnMain() {
        Activity main = Robolectric.buildActivity(KjyjMainActivity.class).setup().get();
        Screens.settle(500);
        return main.findViewById(R.id.tv_hxmsg_nums_hint_show);
    }

    @Test
    public void meTabOpensTheAfterSalesChatSendsAndCountsTheAgentsReply() {
        Activity main = logIn();
        // Login stored the chat account that account/huanXin gave.
        assertEquals("kefu-kjyj-service", Preferences.getInstance().getCustomerAccount());
        assertEquals(PHONE, Preferences.getInstance().getHxLoginAccount());

        tap(main, R.id.rb_me);
        Screens.settle(1000);
        tap(main, R.id.suggest_rt);
        Activity connecting = Screens.follow(main);
        Screens.settle(300);
        // peek leaves the intent queued so follow can still start it, and the same intent is kept
        // to reopen the chat later.
        Intent open = org.robolectric.Shadows.shadowOf(connecting).peekNextStartedActivity();
        Activity chat = Screens.follow(connecting);
        assertEquals(ChatActivity.class, chat.getClass());
        // The connecting screen finishes itself once it has handed off to the chat.
        assertTrue(connecting.isFinishing());
        assertEquals("kefu-kjyj-service", open.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        assertEquals("shouhou", ((QueueIdentityInfo) open.getSerializableExtra(IntentBuilder.EXTRA_QUEUE_INFO)).getQueueName());

        type(chat, R.id.chat_input_et, "我的订单还没有发货");
        tap(chat, R.id.chat_send_tv);
        assertTrue(Screens.texts(chat.findViewById(R.id.chat_rec)).contains("我的订单还没有发货"));

        // The agent answers; the stand-in has no chat server, so the test hands the reply in.
        ChatClient.getInstance().chatManager().receiveMessage("kefu-kjyj-service", "您好，马上为您查询");
        TextView unread = unreadOnMain();
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        // Reopening the chat with the same intent shows the received reply. The badge built
        // earlier then reads GONE, so opening the chat cleared the unread count and the main
        // screen observed the change.
        Activity again = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        Screens.settle(300);
        assertTrue(Screens.texts(again.findViewById(R.id.chat_rec)).contains("您好，马上为您查询"));
        assertEquals(View.GONE, unread.getVisibility());
    }
}
