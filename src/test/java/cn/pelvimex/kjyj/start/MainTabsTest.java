/*
 * Builds KjyjMainActivity for each test and checks its four bottom tabs. A tab is chosen by
 * tapping its radio button, texts are gathered from the fragment container, and a link tap is
 * checked through the next activity Robolectric recorded. Two goods tests skip the server and push
 * JSON straight into the first tab's goods adapter to check how rows bind. The last test posts a
 * RetrunMainSkipWhichFragment event on RxBusNew instead of tapping and checks that the shop tab
 * becomes current.
 */
package cn.pelvimex.kjyj.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.beans.RetrunMainSkipWhichFragment;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.ui.KjyjMainActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhotelnote.KjHotelTypeActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.shop.LimitedTimeBuyActivity;
import cn.pelvimex.kjyj.ui.profile.ProfileSettingActivity;
import cn.pelvimex.kjyj.ui.rankvip.TravelSearchWithTypeActivity;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import stubserver.BackendServer;

/** The main screen's four tabs, each filled from the backend stand-in and opening what it links to. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Started before each test and stopped after it, so the tabs always load the same data.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        Taps.reset();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and sets up the main screen, then settles for 1500 so the first tab's data has
     * arrived before callers read texts.
     */
    private static Activity main() {
        Activity main = Robolectric.buildActivity(KjyjMainActivity.class).setup().get();
        Screens.settle(1500);
        return main;
    }

    /**
     * Collects texts under container_fragment only, not the whole window.
     */
    private static List<String> texts(Activity a) {
        return Screens.texts(a.findViewById(R.id.container_fragment));
    }

    /**
     * Returns null when nothing was started, so an assertEquals against a class name fails with a
     * readable mismatch instead of a NullPointerException.
     */
    private static String nextScreen(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstTabShowsSojournsAndActivitiesAndItsSearchOpensTheActivitySearch() {
        Activity main = main();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("云栖茶园旅居七日"));
        assertTrue(texts.toString(), texts.contains("云栖茶山两日徒步"));
        Taps.tap(main.findViewById(R.id.search_ln));
        assertEquals(TravelSearchWithTypeActivity.class.getName(), nextScreen(main));
    }

    /** Puts these goods types (FirstRankVipBean JSON) into the first tab's goods list. */
    private static void showGoods(Activity main, String json) {
        // The adapter is cast to raw BaseQuickAdapter so that replaceData accepts the parsed list.
        // The TypeToken supplies the generic element type Gson needs to build IntegralProductsBean
        // items rather than maps.
        RecyclerView goods = main.findViewById(R.id.rec_new_first_goods);
        ((BaseQuickAdapter) goods.getAdapter()).replaceData(new Gson().<List<FirstRankVipBean.ApiDataBean.IntegralProductsBean>>fromJson(json,
                new TypeToken<List<FirstRankVipBean.ApiDataBean.IntegralProductsBean>>() { }.getType()));
        Screens.settle(500);
    }

    @Test
    public void firstTabShowsGoodsThatHaveNoPicture() {
        Activity main = main();
        // Both products have an empty picture array, and the check is on the second product, so
        // binding must carry on past the first product's missing picture.
        showGoods(main, "[{\"productTypeName\":\"地方特产\",\"list\":[{\"name\":\"无图礼盒\",\"picture\":[]},{\"name\":\"无图糕点\",\"picture\":[]}]}]");
        assertTrue(texts(main).toString(), texts(main).contains("无图糕点"));
    }

    @Test
    public void firstTabGoodsTypeWithOneProductKeepsNoEarlierProduct() {
        Activity main = main();
        // 霞浦湾海苔脆片 comes from the first load. Once the data is replaced by a type holding a single
        // product, it must no longer show, so a row must not keep a product bound earlier.
        assertTrue(texts(main).toString(), texts(main).contains("霞浦湾海苔脆片"));
        showGoods(main, "[{\"productTypeName\":\"地方特产\",\"list\":[{\"name\":\"青岚湖莲子礼盒\"}]}]");
        assertFalse(texts(main).toString(), texts(main).contains("霞浦湾海苔脆片"));
    }

    @Test
    public void hotelTabShowsRecommendedHotelsAndOpensTheHotelTypes() {
        Activity main = main();
        Taps.tap(main.findViewById(R.id.rb_hotel));
        Screens.settle(1500);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("青岚湖畔度假酒店"));
        Taps.tap(main.findViewById(R.id.kjhotel_look_more));
        assertEquals(KjHotelTypeActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void shopTabShowsGoodsAndOpensTheFlashSale() {
        Activity main = main();
        Taps.tap(main.findViewById(R.id.rb_shop));
        Screens.settle(1500);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("青岚湖莲子礼盒"));
        Taps.tap(main.findViewById(R.id.limited_time_look_more));
        assertEquals(LimitedTimeBuyActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void meTabShowsTheAccountAndOpensTheSettings() throws Exception {
        // Logging in before the screen is built is what lets the Me tab show the user's name
        // instead of the logged-out view.
        User user = Backend.login(server, "13800000001");
        Activity main = main();
        Taps.tap(main.findViewById(R.id.rb_me));
        Screens.settle(1500);
        assertTrue(texts(main).toString(), texts(main).contains(user.name));
        Taps.tap(main.findViewById(R.id.setting_iv));
        assertEquals(ProfileSettingActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void meTabLoggedOutSendsToLogin() {
        Activity main = main();
        Taps.tap(main.findViewById(R.id.rb_me));
        Screens.settle(1000);
        // no_login_rt is the logged-out entry on the Me tab, and tapping it is expected to start
        // LoginActivity.
        Taps.tap(main.findViewById(R.id.no_login_rt));
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void otherScreensSwitchTabsThroughTheBus() {
        Activity main = main();
        // The event is posted as another screen would post it, with 2 as its second argument. The
        // test expects the shop radio button to become checked and the shop fragment's flash-sale
        // link to be visible, which shows the content switched and not only the button.
        RxBusNew.getDefault().post(new RetrunMainSkipWhichFragment(true, 2, ""));
        Screens.settle(1000);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_shop)).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.limited_time_look_more).getVisibility());
    }
}
