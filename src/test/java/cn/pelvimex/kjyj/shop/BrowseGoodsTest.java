/*
 * Opens SecondMarketActivity at type 0, which shows a secondary-menu fragment with tabs and a
 * goods page nested in its child fragment manager. shown picks the fragment the pager currently
 * displays. The test checks that only that type's goods are listed and opens one row's web detail,
 * whose buy button starts GoodsOrderActivity with the product id. The other tests check that a
 * detail URL without a goods id starts nothing, and that search results gathered across scrolling
 * match the keyword.
 */
package cn.pelvimex.kjyj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsOrderActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTypeFragment;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsTypeSecondaryMenuFragment;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SearchGoodsActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.SecondMarketActivity;
import stubserver.BackendServer;

/** Goods by type and secondary menu (as the shop tab's type grid opens them), search, and a goods detail. */
@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typeAndSecondaryMenuListTheirGoodsAndOpenTheDetail() throws Exception {
        Backend.login(server, "13800000001");
        // pos 0 selects the first goods type, whose goods include the lotus-seed box and not the
        // osmanthus cake.
        AppCompatActivity market = Robolectric.buildActivity(SecondMarketActivity.class,
                new Intent().putExtra("pos", 0)).setup().get();
        Screens.settle(1500);

        // The pager keeps neighbouring pages alive, so the visible fragment is chosen rather than
        // the first match.
        Fragment menu = shown(market.getSupportFragmentManager().getFragments(), GoodsTypeSecondaryMenuFragment.class);
        List<String> tabs = Screens.texts(menu.getView().findViewById(R.id.magic_indicator));
        assertTrue(tabs.toString(), tabs.contains("湖鲜干货") && tabs.contains("糕点小食"));
        Fragment page = shown(menu.getChildFragmentManager().getFragments(), GoodsTypeFragment.class);
        RecyclerView goods = page.getView().findViewById(R.id.recyclerView);
        List<String> names = Screens.texts(goods);
        assertTrue(names.toString(), names.contains("青岚湖莲子礼盒") && names.contains("霞浦湾海苔脆片"));
        assertFalse(names.contains("松陵桂花糕"));

        // Scans laid-out rows for the wanted goods. If none matches, row stays null and
        // performClick throws, failing the test.
        View row = null;
        for (int i = 0; i < goods.getChildCount() && row == null; i++) {
            if (Screens.texts(goods.getChildAt(i)).contains("青岚湖莲子礼盒")) {
                row = goods.getChildAt(i);
            }
        }
        row.performClick();
        Activity detail = Screens.follow(market);
        assertTrue(detail instanceof GoodsWebDetailActivity);
        Screens.settle(800);
        detail.findViewById(R.id.btn_change_state).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsOrderActivity.class.getName(), order.getComponent().getClassName());
        // g1 is the id the server gives that goods.
        assertEquals("g1", order.getStringExtra("productId"));
    }

    @Test
    public void aDetailLinkWithoutAGoodsIdOpensWithNothingToBuy() throws Exception {
        Backend.login(server, "13800000001");
        // Both the page and its serviceAddress point at the local server; the URL has a type but
        // no goods id.
        String url = "http://127.0.0.1:" + server.port() + "/h5/goods/list?type=1&serviceAddress=http://127.0.0.1:" + server.port() + "/";
        Activity detail = Robolectric.buildActivity(GoodsWebDetailActivity.class,
                new Intent().putExtra("detailUrl", url)).setup().get();
        Screens.settle(800);
        detail.findViewById(R.id.btn_change_state).performClick();
        // With no goods id, the buy button starts no order screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void searchListsMatchingGoods() {
        // Runs without a login.
        Activity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("茶");
        search.findViewById(R.id.search_img).performClick();
        Activity results = Screens.follow(search);
        Screens.settle(800);

        RecyclerView list = results.findViewById(R.id.recycler_view);
        List<String> names = Screens.texts(list);
        // The scroll lays out later rows. Earlier rows may be recycled, which is why names keeps
        // the first batch and adds the second.
        list.scrollBy(0, 5000); // the screen shows one row at a time
        Screens.settle(100);
        names.addAll(Screens.texts(list));
        assertTrue(names.toString(), names.contains("云栖明前绿茶") && names.contains("竹里白茶饼"));
        assertFalse(names.contains("青岚湖莲子礼盒"));
    }

    /** The fragment of that class the pager shows now. */
    private static Fragment shown(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown among " + fragments);
    }
}
