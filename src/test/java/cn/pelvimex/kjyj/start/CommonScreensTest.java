/*
 * Checks several unrelated screens, each built with Robolectric against a backend server started
 * in setUp and stopped in tearDown. Most assertions read what Robolectric's shadows recorded: a
 * result intent, the last loaded URL, the latest dialog or the next started activity. The merchant
 * payment test creates its order through NetworkRequest before opening the pay screen, then reads
 * the account again to check the deduction. The last test sends a stale token through NetUtils and
 * checks that the app goes to login and drops the stored user.
 */
package cn.pelvimex.kjyj.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.HotelInfoBean;
import cn.pelvimex.kjyj.beans.MerchantOrder;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.ChooseCityActivity;
import cn.pelvimex.kjyj.ui.common.GuideActivity;
import cn.pelvimex.kjyj.ui.common.HomeActivity;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.common.MapActivity;
import cn.pelvimex.kjyj.ui.common.PaySuccessActivity;
import cn.pelvimex.kjyj.ui.common.PayTypeSelectorActivity;
import cn.pelvimex.kjyj.ui.common.WebActivity;
import cn.pelvimex.kjyj.utils.common.SharePreHelper;
import stubserver.BackendServer;

/** City picker, web page, map, merchant pay-type choice, the older screens, and the not-logged-in rule. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /**
     * Created fresh for each test so that logins, SMS codes and balances start from the same
     * state.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Taps.reset is called before the server starts, in every test class that uses Taps.
        Taps.reset();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cityPickerShowsHotCitiesAndReturnsTheOneTapped() {
        Activity picker = Robolectric.buildActivity(ChooseCityActivity.class, new Intent()).setup().get();
        Screens.settle(1000);
        assertTrue(Screens.texts(picker.getWindow().getDecorView()).contains("海澄市"));
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // The child at index 2 of the grid is tapped, and the test expects that cell to be 海澄市,
        // the same name the picker must return.
        Taps.tap(grid.getChildAt(2));
        assertTrue(picker.isFinishing());
        // The chosen city comes back in the result intent's city extra, and the picker is expected
        // to finish itself straight after the tap.
        assertEquals("海澄市", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void webPageLoadsTheGivenAddress() {
        // The address is built from NetworkRequest's base URL, and the check is that WebActivity
        // loads exactly the url extra, unchanged.
        String url = NetworkRequest.getBaseUrl() + "h5/activity/a1";
        Intent intent = new Intent().putExtra("title", "活动详情").putExtra("url", url);
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.web_view);
        // Robolectric's ShadowWebView records the last URL given to the WebView, which is compared
        // with the extra.
        assertEquals(url, ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(view)).getLastLoadedUrl());
    }

    @Test
    public void mapOpensOnTheHotelAndStartsTheNearbyFoodSearch() {
        HotelInfoBean hotel = new HotelInfoBean();
        hotel.setName("青岚湖畔度假酒店");
        hotel.setAddress("青岚市湖滨路 1 号");
        hotel.setLat(30.25);
        hotel.setLng(120.15);
        ArrayList<HotelInfoBean> hotels = new ArrayList<>();
        hotels.add(hotel);
        // The hotel list travels as an ArrayList extra. With searchType 2 the test expects the
        // screen to show the 附近美食 label after settling.
        Intent intent = new Intent().putExtra("hotelInfos", hotels).putExtra("searchType", 2).putExtra("city", "青岚市");
        Activity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        Screens.settle(1500);
        assertTrue(Screens.texts(map.getWindow().getDecorView()).contains("附近美食"));
    }

    @Test
    public void merchantWalletPaymentWithSmsCodeAndPayPasswordEndsOnPaySuccess() throws Exception {
        User user = Backend.login(server, "13800000001");
        HashMap<String, Object> order = new HashMap<>();
        order.put("funId", "m1");
        order.put("businessCoupon", "fc1");
        order.put("num", 1);
        // The order is made synchronously through the API rather than the UI, because execute()
        // blocks on the test thread. The assertion uses api_message as its failure text so that a
        // refusal shows the server's reason.
        BaseObjectModel<MerchantOrder> made = NetworkRequest.getInstance().orderFun(order).execute().body();
        assertEquals(made.api_message, "0", made.api_code);
        MerchantPayParams params = new MerchantPayParams();
        params.orderId = made.getData().id;
        params.price = made.getData().price;
        params.type = 1;

        Activity pay = Robolectric.buildActivity(PayTypeSelectorActivity.class,
                new Intent().putExtra("MerchantPayParams", params)).setup().get();
        // Wallet is chosen before commit, and the dialog is fetched only after commit and a
        // settle, so the taps must stay in this order.
        Taps.tap(pay.findViewById(R.id.wallet_tv));
        Taps.tap(pay.findViewById(R.id.commit_tv));
        Screens.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping code_tv asks the server to send an SMS code, which the server then holds under
        // the user's phone for the next lines.
        Taps.tap(dialog.findViewById(R.id.code_tv));
        Screens.settle(1000);
        assertNotNull(server.lastSmsCode(user.phone));
        // The code and password inputs sit inside grid views, so field digs out the EditText. The
        // code typed is the one the server recorded for this phone.
        field(dialog, R.id.code_view).setText(server.lastSmsCode(user.phone));
        field(dialog, R.id.pswView).setText("123456");
        // No confirm tap follows, so filling the inputs and settling is expected to carry the flow
        // on to PaySuccessActivity.
        Screens.settle(1000);

        Activity success = Screens.follow(pay);
        assertEquals(PaySuccessActivity.class, success.getClass());
        BaseObjectModel<User> account = NetworkRequest.getInstance().account().execute().body();
        // Worked example: a starting score of 5200.5 minus 168 for the order gives 5032.5, and the
        // 0.001 delta absorbs floating-point error.
        assertEquals(5200.5 - 168, account.getData().score, 0.001);
    }

    /**
     * Returns the first EditText among the grid's direct children. Nested children are not
     * searched, and a grid with no EditText fails the test.
     */
    private static EditText field(Dialog dialog, int gridId) {
        ViewGroup grid = dialog.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) {
                return (EditText) grid.getChildAt(i);
            }
        }
        throw new AssertionError("no input in the grid");
    }

    @Test
    public void olderHomeAndGuideScreensStart() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle(1000);
        assertTrue(!home.isFinishing());
        // The flag is set true so GuideActivity shows its pages. A second GuideActivity is then
        // expected to start HomeActivity, which passes only if the first run changed what the
        // guide checks.
        SharePreHelper.getIns().setBooleanData("isFirstOpen", true);
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Screens.settle(500);
        assertTrue(!guide.isFinishing());
        // The guide is expected to have exactly three pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_activity)).getAdapter().getCount());
        Activity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notLoggedInAnswerSendsToLoginAndForgetsTheUser() throws Exception {
        User user = Backend.login(server, "13800000001");
        // Replacing the token makes the account call come back as not logged in, and the user
        // object is stored again so the bad token is the one sent.
        user.token = "expired";
        MApplication.getInstance().setUser(user);
        // A bare Activity is enough as the context from which NetUtils starts LoginActivity.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // An array element so the anonymous callback can record a call; it must remain false
        // because the success callback is expected to be skipped.
        final boolean[] called = {false};
        new NetUtils<BaseObjectModel<User>>(screen).enqueue(NetworkRequest.getInstance().account(),
                new ResponseCallBack<BaseObjectModel<User>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<User> objectModel) {
                        called[0] = true;
                    }

                    @Override
                    public void onFailureCallback() {
                    }
                });
        Screens.settle(1000);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, MApplication.getInstance().getUser_2());
        assertTrue(!called[0]);
    }
}
