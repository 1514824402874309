/*
 * Checks the screen for choosing a contract account to pay for an activity. Each test gets a fresh
 * stub server and a sign-in as the same phone. The test opens the chooser with order extras and
 * checks that the stub's contract rows are shown. It then taps one row and reads the chosen
 * `ChildAccount` back from the result intent.
 */
package cn.pelvimex.kjyj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.jiafenmarket.accountbean.ChildAccount;
import cn.pelvimex.kjyj.ui.jiafentravelact.ChooseActPayAccountActivity;
import stubserver.BackendServer;

/** The owner's contract points accounts offered for an activity (activity/account). */
@RunWith(RobolectricTestRunner.class)
public class ActAccountTest {
    /**
     * Created in `setUp` and stopped in `tearDown`, so no server outlives its test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void contractAccountsAreListedAndOneIsChosen() {
        // `allmoney` must be a double and `payType` an int, because the extras are typed. The two
        // string extras are present but empty.
        Intent intent = new Intent().putExtra("allmoney", 899.0).putExtra("activityId", "a1")
                .putExtra("projectName", "").putExtra("jiaFenAccountType", "").putExtra("payType", 2);
        ChooseActPayAccountActivity screen = Robolectric.buildActivity(ChooseActPayAccountActivity.class, intent).setup().get();
        Screens.settle(1500);
        RecyclerView accounts = screen.findViewById(R.id.account_rec);
        // Without a tall layout the RecyclerView binds only the rows that fit its default size, so
        // later rows would be missing from the text check.
        ActFlow.showAllRows(accounts);
        List<String> texts = Screens.texts(accounts);
        assertTrue(texts.toString(), texts.contains("霞浦湾海上木屋") && texts.contains("A-03房") && texts.contains("1200.0")
                && texts.contains("300.0") && texts.contains("松陵老宅改造计划"));

        // Child index 2 is the third laid-out row. The assertions below expect it to be the
        // contract account jca1 with a balance of 300.0.
        accounts.getChildAt(2).performClick();

        // Checked right after the click without settling, so the chooser sets its result and
        // finishes synchronously on tap.
        assertTrue(screen.isFinishing());
        ChildAccount chosen = (ChildAccount) shadowOf(screen).getResultIntent().getSerializableExtra("accountMsg");
        assertEquals("jca1", chosen.getContractAccountId());
        assertEquals("300.0", chosen.getChildRentBalanceScore());
    }
}
