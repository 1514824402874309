/*
 * Checks the coupon screens against a fresh BackendServer per test, with each test signing in as
 * the account it needs. The rows helper turns the list adapter's item count into a coupon count.
 * The tests cover listing coupons and opening a barcode, choosing a coupon for an order through
 * the chooser's result intent, and keeping an earlier choice when a later coupon's minimum is not
 * met. The last test redeems invite codes: an empty code, an unknown code, then a valid one, and
 * it then counts the new coupon in the list.
 */
package cn.pelvimex.kjyj.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.BigbarCodeImgActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.ChooseCouponListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.CouponPromoteActivity;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * The adapter holds one more item than there are coupons, so that item is subtracted. For
     * example, 4 items give 3 coupons. A null adapter counts as 0 so that until() can poll before
     * the list loads.
     */
    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rec_coupon);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    /** The user's unused coupons are listed; the offline one's barcode opens large with its code. */
    @Test
    public void listCouponsAndShowTheBarcode() throws Exception {
        Backend.login(server, "13800000001");
        CouponListActivity list = open(CouponListActivity.class);
        // The count is polled up to 5000 and then checked exactly, so an early partial list cannot
        // pass.
        LifeScreens.until(() -> rows(list) > 0, 5000);
        assertEquals(3, rows(list));
        // Row 2 is tapped on its barcode image, not on the row itself, because that image opens
        // the large barcode screen.
        LifeScreens.tapRow((RecyclerView) list.findViewById(R.id.rec_coupon), 2, R.id.img_bar_code);
        List<String> texts = Screens.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("UC5"));
        Activity barcode = Screens.follow(list);
        assertTrue(barcode instanceof BigbarCodeImgActivity);
        assertEquals("UC5", ((TextView) barcode.findViewById(R.id.coupon_code_tv)).getText().toString());
    }

    /** Choosing a coupon for an activity order offers the usable ones and hands the chosen one back. */
    @Test
    public void chooseACouponForAnOrder() throws Exception {
        Backend.login(server, "13800000002");
        // Account 2 redeems code KJ3HX9 through the API directly, where an api_code of "0" counts
        // as success. This gives the account the coupon cp3 for the chooser.
        assertEquals("0", NetworkRequest.getApi().ExchangeCoupon("KJ3HX9").toBlocking().first().getApi_code());
        // useType "2" with correlationId "a1" and a total of 1299.0 is an activity order, for
        // which exactly one of the account's coupons is usable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCouponListActivity.class)
                .putExtra("useType", "2").putExtra("correlationId", "a1").putExtra("allMoney", 1299.0);
        Activity screen = Robolectric.buildActivity(ChooseCouponListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rec_coupon_choose_list);
        LifeScreens.until(() -> list.getAdapter() != null, 5000);
        assertEquals(1, list.getAdapter().getItemCount() - 1);

        LifeScreens.tapRow(list, 0, 0);
        // tv_choose finishes the chooser and sets a result intent whose couponBean extra carries
        // the chosen coupon.
        LifeScreens.click(screen.findViewById(R.id.tv_choose));
        assertTrue(screen.isFinishing());
        CouponList.ApiDataBean chosen = (CouponList.ApiDataBean) Shadows.shadowOf(screen).getResultIntent()
                .getSerializableExtra("couponBean");
        assertEquals("cp3", chosen.getId());
    }

    /** A tap on a coupon whose minimum spend the order misses keeps the coupon chosen before. */
    @Test
    public void aCouponAboveTheOrderAmountDoesNotReplaceTheChoice() throws Exception {
        Backend.login(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCouponListActivity.class)
                .putExtra("useType", "").putExtra("correlationId", "h1").putExtra("allMoney", 250.0);
        Activity screen = Robolectric.buildActivity(ChooseCouponListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rec_coupon_choose_list);
        LifeScreens.until(() -> list.getAdapter() != null, 5000);

        LifeScreens.tapRow(list, 0, 0); // 满200减20
        LifeScreens.tapRow(list, 1, 0); // 酒店立减50, from 300 on
        LifeScreens.click(screen.findViewById(R.id.tv_choose));
        CouponList.ApiDataBean chosen = (CouponList.ApiDataBean) Shadows.shadowOf(screen).getResultIntent()
                .getSerializableExtra("couponBean");
        assertEquals("cp1", chosen.getId());
    }

    /**
     * Redeeming a friend's invite code: an empty code is caught on the screen with its own
     * message, an unknown one shows the server's refusal, the friend's code gives a coupon once.
     */
    @Test
    public void redeemAFriendsInviteCode() throws Exception {
        // Account 2 starts with no coupons, so a successful redeem shows up as exactly one coupon
        // in the list.
        Backend.login(server, "13800000002");
        CouponPromoteActivity screen = open(CouponPromoteActivity.class);
        TextView myCode = screen.findViewById(R.id.tv_me_invite_code);
        // Waits until the account's own invite code has loaded, so the screen is ready before any
        // redeem.
        LifeScreens.until(() -> myCode.getText().length() > 0, 5000);
        EditText code = screen.findViewById(R.id.et_invite_code);
        View redeem = screen.findViewById(R.id.btn_coupon_exchange);
        TextView hint = screen.findViewById(R.id.coupon_exchange_err_hint);

        // A code of spaces only counts as empty. The screen answers with its own 请输入邀请码 toast.
        code.setText("  ");
        LifeScreens.click(redeem);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());

        code.setText("NOPE00");
        // A pause of 1100 comes before each further redeem click.
        Screens.settle(1100);
        LifeScreens.click(redeem);
        // An unknown code is refused by the server, and its message shows in the hint view rather
        // than in a toast.
        LifeScreens.expectText(hint, "邀请码不存在");

        code.setText("KJ7Q2M");
        Screens.settle(1100);
        LifeScreens.click(redeem);
        // After a successful redeem, ln_can_hide goes GONE, so the redeem form disappears.
        LifeScreens.until(() -> screen.findViewById(R.id.ln_can_hide).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, screen.findViewById(R.id.ln_can_hide).getVisibility());

        CouponListActivity list = open(CouponListActivity.class);
        LifeScreens.until(() -> rows(list) > 0, 5000);
        assertEquals(1, rows(list));
    }
}
