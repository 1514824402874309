/*
 * Robolectric tests for the coin and points screens. Each test runs against a BackendServer
 * started in setUp and stopped in tearDown, and is signed in as 13800000001. Screens are built
 * through open, then read after polling with LifeScreens.until or after letting queued work run
 * with Screens.settle. The points tests share two helpers: passwordAsked finds the password
 * DialogFragment, and wrongThenRightPassword types 111111, waits for the refusal toast, then types
 * 123456. Some tests first store the refused 111111 in SharedPreferences under the phone-number
 * key, then check that it no longer reads back.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import com.google.gson.Gson;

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
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjbeans.JiaBiGoodsList;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen.JiaBiInvestListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen.JiaBiOrderActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen.JiaFenAndJiaBiActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiafendetail.KjJiafenDetailActivity;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CoinAndPointsTest {

    /**
     * A new one comes from Backend.start before each test and is stopped after it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Every test here runs as this number, and the same number is the SharedPreferences key
        // the stored-password tests write to.
        Backend.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the activity from an explicit Intent naming cls and drives it through Robolectric's
     * setup lifecycle (create, start, resume, visible), returning the live instance. Tests that
     * need extras build their own Intent instead.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The dialog that asks for the query password, once the screen shows it. */
    private static Dialog passwordAsked(AppCompatActivity screen) {
        // A one-element array because the lambda given to until can only capture effectively final
        // locals; it carries the found fragment out.
        DialogFragment[] ask = new DialogFragment[1];
        LifeScreens.until(() -> {
            // Rescans all fragments on each poll and keeps the last DialogFragment in the list, so
            // with several attached the last-listed one is returned.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    ask[0] = (DialogFragment) f;
                }
            }
            return ask[0] != null;
        }, 5000);
        // Fails here if no dialog turned up before until gave up.
        assertNotNull(ask[0]);
        return ask[0].getDialog();
    }

    /** The coin tab shows the balance and the coin records. */
    @Test
    public void coinBalanceAndRecords() {
        JiaFenAndJiaBiActivity screen = open(JiaFenAndJiaBiActivity.class);
        TextView balance = screen.findViewById(R.id.jiabi_score);
        // The balance is 860, the same figure buyingCoinsLeavesAnUnpaidOrder later reads from the
        // account.
        LifeScreens.expectText(balance, "860");
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        // The whole text list is the failure message, so a miss shows what the screen did hold.
        // Both the top-up record and the hotel spend record must be listed.
        assertTrue(texts.toString(), texts.contains("加币充值") && texts.contains("酒店消费"));
    }

    /** Buying coins makes a WeChat order; it stays unpaid here, so the balance does not change. */
    @Test
    public void buyingCoinsLeavesAnUnpaidOrder() throws Exception {
        JiaBiInvestListActivity products = open(JiaBiInvestListActivity.class);
        RecyclerView list = products.findViewById(R.id.rec_jiabi_invest_list);
        // Waits for an adapter so the tap below has a row to hit.
        LifeScreens.until(() -> list.getAdapter() != null, 5000);
        LifeScreens.tapRow(list, 1, 0);
        // The tap must have opened the order screen, which the next line asserts.
        Activity order = Screens.follow(products);
        assertTrue(order instanceof JiaBiOrderActivity);
        assertEquals("490", ((TextView) order.findViewById(R.id.tv_order_total_money_show)).getText().toString());

        LifeScreens.click(order.findViewById(R.id.btn_to_pay));
        // Lets the payment request's work run, then checks that the order screen did not finish
        // itself.
        Screens.settle(1500);
        assertFalse(order.isFinishing());
        // Asks the backend for the account directly, outside any screen, so the balance check does
        // not depend on what the UI shows.
        User me = NetworkRequest.getInstance().account().execute().body().getData();
        // Still 860, compared within 0.001 because the balance is a double: the unpaid order must
        // not move it.
        assertEquals(860.0, me.coinBalance, 0.001);
    }

    /** A coin product without pictures can still be ordered: paying makes the unpaid order. */
    @Test
    public void coinProductWithoutPicturesCanBeOrdered() throws Exception {
        // The product is parsed from JSON with an empty picture array, which is the case under
        // test, and is passed as the goodsInvestDataBean extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaBiOrderActivity.class).putExtra("goodsInvestDataBean",
                new Gson().fromJson("{\"id\":\"jb-500\",\"name\":\"500加币\",\"picture\":[],\"price\":490}", JiaBiGoodsList.ApiDataBean.class));
        Activity order = Robolectric.buildActivity(JiaBiOrderActivity.class, intent).setup().get();
        // The total shown is the price field, 490, unchanged.
        assertEquals("490", ((TextView) order.findViewById(R.id.tv_order_total_money_show)).getText().toString());

        LifeScreens.click(order.findViewById(R.id.btn_to_pay));
        Screens.settle(1500);
        // Getting here without an exception, with the screen still open, is the pass condition for
        // a product without pictures.
        assertFalse(order.isFinishing());
    }

    /** Enters a wrong query password, waits for its refusal, then enters the right one. */
    private static void wrongThenRightPassword(Dialog dialog) {
        EditText password = dialog.findViewById(R.id.et_look_enquire_pwd);
        // 111111 is the password the backend refuses; the 123456 below is the one it accepts.
        password.setText("111111");
        LifeScreens.click(dialog.findViewById(R.id.look_sure));
        // Waiting keeps the two submissions apart: the right password is typed only after the
        // wrong one's refusal has shown.
        LifeScreens.until(() -> "查询密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("查询密码错误", ShadowToast.getTextOfLatestToast());

        // Reuses the same field and button, so the dialog must still be open after a refusal.
        password.setText("123456");
        LifeScreens.click(dialog.findViewById(R.id.look_sure));
    }

    /** The points records need the query password: a wrong one is refused, the right one shows them. */
    @Test
    public void pointsRecordsNeedTheQueryPassword() {
        KjJiafenDetailActivity screen = open(KjJiafenDetailActivity.class);
        wrongThenRightPassword(passwordAsked(screen));
        // The score view reads 300.0 once the right password is accepted.
        LifeScreens.expectText((TextView) screen.findViewById(R.id.cant_discount_score), "300.0");
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        // The records must include the rent transfer-in entry.
        assertTrue(texts.toString(), texts.contains("租金转入"));
    }

    /** A stored query password that the backend refuses is forgotten, so the records screen asks again. */
    @Test
    public void pointsRecordsForgetARefusedStoredPassword() {
        // Stores the refused password before the screen opens, so the screen tries it without
        // asking; the toast below comes from that attempt.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "13800000001", "111111");
        open(KjJiafenDetailActivity.class);
        LifeScreens.until(() -> "查询密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The stored value must now read back as the default passed in, so the refused password
        // was dropped.
        assertEquals("", SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "13800000001", ""));
        // A second open must show the password dialog again, which passwordAsked asserts.
        passwordAsked(open(KjJiafenDetailActivity.class));
    }

    /**
     * The points tab posts the query password in the form, not in the address, and the backend
     * checks only a posted one: a wrong one is refused, the right one lists the records.
     */
    @Test
    public void pointsTabPostsTheQueryPassword() {
        // Opens on the coin tab; checking jiafen_rb on the radio group switches to the points tab,
        // which brings up the password dialog.
        JiaFenAndJiaBiActivity screen = open(JiaFenAndJiaBiActivity.class);
        ((RadioGroup) screen.findViewById(R.id.radio_group)).check(R.id.jiafen_rb);
        wrongThenRightPassword(passwordAsked(screen));
        RecyclerView records = screen.findViewById(R.id.jiafen_history_rec);
        // The records list becomes visible only after acceptance, and the assert repeats the check
        // so that a timeout fails the test.
        LifeScreens.until(() -> records.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, records.getVisibility());
        // At least one record must be listed, not just a visible empty list.
        assertTrue(records.getAdapter().getItemCount() > 0);
    }

    /** A stored query password that the backend refuses is asked for again, and the right one lists the records. */
    @Test
    public void pointsTabAsksAgainForARefusedStoredPassword() {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "13800000001", "111111");
        JiaFenAndJiaBiActivity screen = open(JiaFenAndJiaBiActivity.class);
        ((RadioGroup) screen.findViewById(R.id.radio_group)).check(R.id.jiafen_rb);
        // Here the dialog follows the refused stored password, so the refusal toast is already the
        // latest one when passwordAsked returns.
        Dialog dialog = passwordAsked(screen);
        assertEquals("查询密码错误", ShadowToast.getTextOfLatestToast());
        // Reads preferences through the screen's context; the refused value must already be gone.
        assertEquals("", SharedPreferencesUtils.getParam(screen, "13800000001", ""));

        ((EditText) dialog.findViewById(R.id.et_look_enquire_pwd)).setText("123456");
        // Only the right password is entered this time, in the same dialog.
        LifeScreens.click(dialog.findViewById(R.id.look_sure));
        RecyclerView records = screen.findViewById(R.id.jiafen_history_rec);
        LifeScreens.until(() -> records.getVisibility() == View.VISIBLE, 5000);
        assertTrue(records.getAdapter().getItemCount() > 0);
    }
}
