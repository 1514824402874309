/*
 * CanUseCouponListActivity lists the goods a user coupon can be spent on. A shop coupon lists the
 * lotus-seed box, while a hotel-only coupon shows the empty-list message instead. The old market
 * home is also checked to list goods, without logging in.
 */
package cn.pelvimex.kjyj.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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
import cn.pelvimex.kjyj.ui.jiafenmarket.CanUseCouponListActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.MarketMainActivity;
import stubserver.BackendServer;

/** The goods a coupon can be used on (as the coupon list opens it), and the older market home. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new screen per coupon id, waits for the load, and returns every text in its window.
     */
    private static List<String> goodsFor(String userCouponId) {
        Activity goods = Robolectric.buildActivity(CanUseCouponListActivity.class,
                new Intent().putExtra("id", userCouponId)).setup().get();
        Screens.settle(800);
        return Screens.texts(goods.getWindow().getDecorView());
    }

    @Test
    public void goodsUsableWithACoupon() throws Exception {
        Backend.login(server, "13800000001");

        List<String> texts = goodsFor("uc1"); // 满200减20, for shop goods
        assertTrue(texts.toString(), texts.contains("青岚湖莲子礼盒"));

        texts = goodsFor("uc2"); // 酒店立减50, for hotels only: no goods are in it
        assertFalse(texts.toString(), texts.contains("青岚湖莲子礼盒"));
        assertTrue(texts.toString(), texts.contains("暂无可使用优惠券的商品"));
    }

    @Test
    public void marketHomeListsGoods() {
        // No login precedes this test, so the market home loads its goods without a user.
        Activity market = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
        Screens.settle(800);

        List<String> texts = Screens.texts(market.findViewById(R.id.change_goods_rec));
        assertTrue(texts.toString(), texts.contains("青岚湖莲子礼盒"));
    }
}
