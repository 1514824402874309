/*
 * Tests the owner centre's points screens against a stub backend started for each test. pointsCard
 * signs in a phone number, opens the owner centre and taps the points card, so each test starts on
 * whatever that tap opens. For a verified owner that is the account detail; otherwise it is owner
 * verification. From the detail, tests open one account's exchanges or rent totals, or switch to
 * the full exchange history, and read the rows as text. One test calls the deal endpoint over HTTP
 * with the owner's token, to check the server's answer for an account this owner does not hold.
 */
package cn.pelvimex.kjyj.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.ui.common.HouseOwnerMainActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.ExchangeDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.JiaFenDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.OwnerAuthenticationActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.RentMoneyTotalActivity;
import okhttp3.OkHttpClient;
import stubserver.BackendServer;

/** The owner centre's points detail: account detail → its exchanges and rent totals, and the exchange history. */
@RunWith(RobolectricTestRunner.class)
public class OwnerPointsTest {

    /**
     * Stub backend for the current test, started in setUp and stopped in tearDown.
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

    /** Signs in, opens the owner centre and taps its points card. */
    private Activity pointsCard(String phone) throws Exception {
        Backend.login(server, phone);
        HouseOwnerMainActivity home = Owner.home();
        View centre = Owner.ownerCentre(home);
        Activity next = Owner.open(home, centre.findViewById(R.id.score_show_rt));
        Screens.settle(1000);
        return next;
    }

    /**
     * Casts the found view to TextView, so a wrong id or a view of another type fails with an
     * exception rather than an assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void accountDetailListsTheOwnersRoomsAndOpensOneAccountsExchanges() throws Exception {
        Activity detail = pointsCard("13800000001");
        assertEquals(JiaFenDetailActivity.class, detail.getClass());
        // The masked card text and the total points are the stub data for 13800000001.
        assertEquals("银行卡(*7890)", text(detail, R.id.bankcard_show_tv));
        assertEquals("5200.50", text(detail, R.id.owner_total_score));
        RecyclerView accounts = detail.findViewById(R.id.account_detail_rec);
        assertEquals(2, accounts.getAdapter().getItemCount());
        View first = Owner.row(accounts, 0);
        assertTrue(Screens.texts(first).toString(), Screens.texts(first).contains("远川山居"));

        Activity exchanges = Owner.open(detail, first.findViewById(R.id.exchange_history_tv));
        Screens.settle(1000);
        assertEquals(ExchangeDetailActivity.class, exchanges.getClass());
        RecyclerView rows = exchanges.findViewById(R.id.exchange_history_rec);
        // The adapter's data list is counted instead of getItemCount, because in this adapter type
        // the item count can include header and footer views.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        List<String> newest = Screens.texts(Owner.row(rows, 0));
        // Row 0 must be the newest deal, a spend shown as -420.00, and row 1 a rent entry.
        assertTrue(newest.toString(), newest.contains("-420.00"));
        assertTrue(Screens.texts(Owner.row(rows, 1)).contains("房租"));
    }

    @Test
    public void rentTotalsSplitAnAccountsRentPeriods() throws Exception {
        Activity detail = pointsCard("13800000001");
        View first = Owner.row(detail.findViewById(R.id.account_detail_rec), 0);

        Activity rent = Owner.open(detail, first.findViewById(R.id.rent_balance_rt));
        Screens.settle(1000);
        assertEquals(RentMoneyTotalActivity.class, rent.getClass());
        List<String> granted = Screens.texts(Owner.row(rent.findViewById(R.id.grant_rec), 0));
        assertTrue(granted.toString(), granted.contains("2025-01-01"));
        assertTrue(granted.contains("1200.00"));
        // The granted section has to be visible when the first account has a granted rent period;
        // here the period is 2025-01-01 for 1200.00.
        assertEquals(View.VISIBLE, rent.findViewById(R.id.rt_grant).getVisibility());
    }

    @Test
    public void exchangeHistoryListsEveryAccountsDealsNewestFirst() throws Exception {
        Activity detail = pointsCard("13800000001");
        // The tap switches the same detail activity to its history list, so the rows are read from
        // detail and no new activity is opened.
        detail.findViewById(R.id.exchange_history).performClick();
        Screens.settle(1000);

        RecyclerView rows = detail.findViewById(R.id.exchange_history_rec);
        // Four deals are expected from all of the owner's accounts together, with the newest, a
        // gift exchange of -168.00, first.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        List<String> newest = Screens.texts(Owner.row(rows, 0));
        assertTrue(newest.toString(), newest.contains("换礼品"));
        assertTrue(newest.contains("-168.00"));
    }

    @Test
    public void anotherOwnersAccountShowsNoExchanges() throws Exception {
        User owner = Backend.login(server, "13800000001");
        // Calls the deal endpoint directly for ca3, sending the owner's token in the token header,
        // and the body must say 账户不存在. The page number and page size match one page of ten.
        String answer = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/jiafen/deal?contractAccountId=ca3&curPage=1&pageSize=10")
                .header("token", owner.token).build()).execute().body().string();
        assertTrue(answer, answer.contains("账户不存在"));
        // The exchange screen is then built directly for ca3. Since the server refuses it, the
        // list must be left with no adapter bound.
        Activity exchanges = Robolectric.buildActivity(ExchangeDetailActivity.class,
                new Intent().putExtra("contractAccountId", "ca3")).setup().get();
        Screens.settle(1000);
        assertNull(((RecyclerView) exchanges.findViewById(R.id.exchange_history_rec)).getAdapter());
    }

    @Test
    public void anUnverifiedUsersPointsCardAsksForOwnerVerification() throws Exception {
        // 13800000002 is not a verified owner, so the points card leads to
        // OwnerAuthenticationActivity instead of the detail.
        Activity next = pointsCard("13800000002");
        assertEquals(OwnerAuthenticationActivity.class, next.getClass());
    }
}
