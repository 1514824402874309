/*
 * Exercises the explore screens against a stub backend that each test starts and then stops.
 * ExploreFragment is hosted in a bare activity, and tabNames reads the merchant names out of each
 * tab's list. The location is set in the application before the fragment is created, so its first
 * load depends on it. The city picker's result is handed back by hand. Later tests open a
 * merchant's comments and buy a play merchant's tickets, following each started screen through
 * Screens.follow down to the payment, then check the unpaid order through the API.
 */
package cn.pelvimex.kjyj.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.LocationAddress;
import cn.pelvimex.kjyj.beans.MerchantOrder;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.common.PayTypeSelectorActivity;
import cn.pelvimex.kjyj.ui.explore.ExploreFragment;
import cn.pelvimex.kjyj.ui.explore.MerchantCommentActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantFoodDetailActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantFragment;
import cn.pelvimex.kjyj.ui.explore.MerchantPlayDetailActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantPlayOrderActivity;
import cn.pelvimex.kjyj.ui.explore.MerchantPlayOrderEditActivity;
import stubserver.BackendServer;

/** Exploring merchants by type and city, a merchant's comments, and buying a play merchant's tickets. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsExploreTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The merchant names each tab of the explore screen lists (food tab first). */
    private static List<List<String>> tabNames(AppCompatActivity host) {
        List<List<String>> tabs = new ArrayList<>();
        // The tabs are child fragments of the fragment in android.R.id.content; the order of
        // getFragments gives the order of the tabs.
        for (Fragment f : host.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments()) {
            if (f instanceof MerchantFragment) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                List<String> names = new ArrayList<>();
                // Positions 0 and the last one are skipped, so a list holding only those two rows
                // yields an empty list of names.
                for (int i = 1; i <= list.getAdapter().getItemCount() - 2; i++) {
                    names.add(((TextView) Coop.row(list, i).findViewById(R.id.name_tv)).getText().toString());
                }
                tabs.add(names);
            }
        }
        return tabs;
    }

    @Test
    public void exploreListsByTypeNearbyThenInTheChosenCity() {
        LocationAddress here = new LocationAddress();
        here.latitude = 30.2600;
        here.longitude = 120.1400;
        here.city = "青岚市";
        here.address = "青岚市湖滨路";
        // Set before the fragment exists, so that its first load lists merchants near this point.
        MApplication.getInstance().setLocationAddress(here);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's views exist before the settle and the lookups.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ExploreFragment.newInstance()).commitNow();
        Screens.settle(1500);
        assertEquals(Arrays.asList(Arrays.asList("湖畔鱼米小馆", "竹里茶食铺"), Arrays.asList("古巷评弹书场", "潮声冲浪俱乐部")), tabNames(host));

        host.findViewById(R.id.city_tv).performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        // The picked city is handed back by hand under the "city" extra.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "松陵县"));
        Screens.settle(1500);
        assertEquals("松陵县", ((TextView) host.findViewById(R.id.location_tv)).getText().toString());
        // In this city the food tab is empty and the other tab has one merchant.
        assertEquals(Arrays.asList(Arrays.<String>asList(), Arrays.asList("古巷评弹书场")), tabNames(host));
    }

    @Test
    public void aCityPickedWithoutAnyLocationFixFillsBothTabs() {
        // With no location at all, picking a city must still give the same lists as in the test
        // above.
        MApplication.getInstance().setLocationAddress(null);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ExploreFragment.newInstance()).commitNow();
        Screens.settle(500);

        host.findViewById(R.id.city_tv).performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "松陵县"));
        Screens.settle(1500);
        assertEquals(Arrays.asList(Arrays.<String>asList(), Arrays.asList("古巷评弹书场")), tabNames(host));
    }

    @Test
    public void commentsOfAMerchantWithTheirAverage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantFoodDetailActivity.class).putExtra("merchantId", "m1");
        Activity detail = Robolectric.buildActivity(MerchantFoodDetailActivity.class, intent).setup().get();
        Screens.settle(800);
        // Row 1 of the detail list opens the comments screen.
        Coop.row((RecyclerView) detail.findViewById(R.id.recycler_view), 1).performClick();

        Activity comments = Screens.follow(detail);
        assertEquals(MerchantCommentActivity.class, comments.getClass());
        Screens.settle(1000);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        // The last row is skipped as well, so only the comments themselves are read.
        for (int i = 2; i <= list.getAdapter().getItemCount() - 2; i++) { // after the refresh and average headers
            shown.add(((TextView) Coop.row(list, i).findViewById(R.id.comment_tv)).getText().toString());
        }
        assertEquals(Arrays.asList("排队有点久。", "鱼很新鲜，靠窗能看湖。"), shown);
        // The average is shown in the header at position 1.
        assertEquals("4", ((TextView) Coop.row(list, 1).findViewById(R.id.comprehensive_tv)).getText().toString());
    }

    private static Activity playDetail() {
        // m3 is the play merchant whose tickets the tests buy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantPlayDetailActivity.class).putExtra("merchantId", "m3");
        Activity detail = Robolectric.buildActivity(MerchantPlayDetailActivity.class, intent).setup().get();
        Screens.settle(800);
        return detail;
    }

    @Test
    public void noTicketChosenIsRefused() {
        Activity detail = playDetail();
        detail.findViewById(R.id.commit_tv).performClick();
        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and starts no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Two tickets, the confirmation, the order the server makes, then Alipay: it cannot pay here, so the order waits. */
    @Test
    public void ticketsAreOrderedAndAlipayLeavesTheOrderUnpaid() throws Exception {
        Backend.login(server, "13800000001");
        Activity detail = playDetail();
        View ticket = Coop.row((RecyclerView) detail.findViewById(R.id.recycler_view), 1);
        assertEquals("冲浪体验课", ((TextView) ticket.findViewById(R.id.sale_title_tv)).getText().toString());
        ticket.findViewById(R.id.sale_add_tv).performClick();
        // Two taps give a count of 2.
        ticket.findViewById(R.id.sale_add_tv).performClick();
        assertEquals("2", ((TextView) detail.findViewById(R.id.count_tv)).getText().toString());
        detail.findViewById(R.id.commit_tv).performClick();

        Activity confirm = Screens.follow(detail);
        assertEquals(MerchantPlayOrderActivity.class, confirm.getClass());
        // Two tickets total ￥520.00, and the edit screen repeats the same amount.
        assertEquals("￥520.00", ((TextView) confirm.findViewById(R.id.total_price_tv)).getText().toString());
        confirm.findViewById(R.id.commit_tv).performClick();

        Activity edit = Screens.follow(confirm);
        assertEquals(MerchantPlayOrderEditActivity.class, edit.getClass());
        Screens.settle(800);
        assertEquals("￥520.00", ((TextView) edit.findViewById(R.id.pay_price_tv)).getText().toString());
        assertEquals("2", ((TextView) edit.findViewById(R.id.ticket_num_tv)).getText().toString());
        edit.findViewById(R.id.commit_tv).performClick();

        Activity pay = Screens.follow(edit);
        assertEquals(PayTypeSelectorActivity.class, pay.getClass());
        // Confirms with the selector's default choice; no screen starts, and the order stays
        // unpaid.
        pay.findViewById(R.id.commit_tv).performClick();
        Screens.settle(1500);
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Page 1 of type 0 holds exactly this one order, at the full 520.
        List<MerchantOrder> unpaid = NetworkRequest.getInstance().orderFun(0, 1).execute().body().getData();
        assertEquals(1, unpaid.size());
        assertEquals("潮声冲浪俱乐部", unpaid.get(0).name);
        assertEquals(520, unpaid.get(0).price, 0.001);
    }
}
