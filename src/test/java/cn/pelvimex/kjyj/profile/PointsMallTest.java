/*
 * Drives the older points mall under Robolectric against a stub backend started fresh for each
 * test. It covers the goods grid, a goods page, the exchange form shown as a bottom dialog, the
 * address book the form opens, the exchange records, the points details and the rule page.
 * goodsPage opens a goods page with the points passed in its intent, and exchangeForm presses the
 * page's button and returns the dialog view that dialogOf finds. The address helpers work on the
 * book while the form stays open behind it. Balances after exchanges are read through
 * SignIn.fresh(), not from the screens.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.integral.IntegralMainActivity;
import cn.pelvimex.kjyj.ui.profile.integral.InterChangeHistoryActivity;
import cn.pelvimex.kjyj.ui.profile.integral.InterDetailActivity;
import cn.pelvimex.kjyj.ui.profile.integral.InterRuleActivity;
import cn.pelvimex.kjyj.ui.profile.integral.OneGoodsDetailActivity;
import cn.pelvimex.kjyj.ui.profile.integral.RecGoodsActivity;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import stubserver.BackendServer;

/**
 * The older points mall (me → points in ProfileFragment): goods, a goods page, exchanging goods
 * for points to an address, the exchange records, the points details and the rule.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {
    /**
     * Holds the stub backend for the current test; setUp assigns it and tearDown stops it.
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

    /** A goods page as the mall opens it: the goods id and the user's points. */
    private static OneGoodsDetailActivity goodsPage(String productId, double points) {
        // The points go in as a double extra named integral. The page judges the button from this
        // value, which is why a page opened with stale points still opens a form in the limit
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneGoodsDetailActivity.class)
                .putExtra("productId", productId).putExtra("integral", points);
        OneGoodsDetailActivity page = Robolectric.buildActivity(OneGoodsDetailActivity.class, intent).setup().get();
        Screens.settle(1500);
        return page;
    }

    /** The view of the bottom dialog (a NiceDialog) a screen shows, or null. */
    private static View dialogOf(FragmentActivity screen) {
        // Returns the first BaseNiceDialog fragment that has a view and skips one without a view;
        // null means no such dialog is showing.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static View exchangeForm(OneGoodsDetailActivity page) {
        // Returns null when the press opens no form, as with too few points.
        page.findViewById(R.id.btn_change_state).performClick();
        Screens.settle(1500);
        return dialogOf(page);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMallListsGoodsAndOpensOneWithTheUsersPoints() throws Exception {
        SignIn.as(server, "13800000001");
        IntegralMainActivity mall = Robolectric.buildActivity(IntegralMainActivity.class).setup().get();
        Screens.settle(1500);
        RecyclerView grid = mall.findViewById(R.id.change_goods_rec);
        // The grid's texts serve as the failure message; besides the goods name, the grid shows
        // the remaining-stock label.
        assertTrue(Screens.texts(grid).toString(), Screens.texts(grid).contains("青岚湖莲子礼盒"));
        assertTrue(Screens.texts(grid).toString(), Screens.texts(grid).contains("剩余50"));

        // Pressing the first grid cell opens that goods page, whose button reads as exchangeable
        // and has a click listener.
        grid.getChildAt(0).performClick();
        Activity page = Screens.follow(mall);
        Screens.settle(1500);

        assertTrue(page instanceof OneGoodsDetailActivity);
        TextView button = page.findViewById(R.id.btn_change_state);
        assertEquals("立即兑换", button.getText().toString());
        assertTrue(button.hasOnClickListeners());
    }

    @Test
    public void anExchangeTakesThePointsAndJoinsTheRecords() throws Exception {
        SignIn.as(server, "13800000001");
        // Opens goods g1 with 5200.5 points, the same balance the profile tab shows for this
        // account.
        OneGoodsDetailActivity page = goodsPage("g1", 5200.5);
        View form = exchangeForm(page);
        // The form is filled in advance with the account's default receiver and the goods' price
        // of 128 points.
        assertEquals("周明远", text(form, R.id.recive_goods_person));
        assertEquals("128积分", text(form, R.id.recive_goods_inters));

        ((EditText) form.findViewById(R.id.user_suggestion)).setText("请周末送达");
        form.findViewById(R.id.change).performClick();
        Screens.settle(1500);

        assertEquals(View.VISIBLE, form.findViewById(R.id.change_ok_show).getVisibility());
        // Worked: 5200.5 − 128 = 5072.5, so exactly one exchange at the listed price was charged.
        assertEquals(5072.5, SignIn.fresh().score, 0.001);
        // The look button on the success view opens the exchange records, where the new row shows
        // the goods and the user's message after its prefix.
        form.findViewById(R.id.look_btn).performClick();
        Activity records = Screens.follow(page);
        Screens.settle(1500);
        assertTrue(records instanceof InterChangeHistoryActivity);
        List<String> rows = Screens.texts(records.findViewById(R.id.change_history_rec));
        assertTrue(rows.toString(), rows.contains("青岚湖莲子礼盒"));
        assertTrue(rows.contains("用户留言:请周末送达"));
    }

    @Test
    public void tooFewPointsShowTheCodesLabelAndOpenNoForm() throws Exception {
        SignIn.as(server, "13800000002");
        // This account's real balance is passed in, so the page's label reflects an actual
        // shortfall.
        OneGoodsDetailActivity page = goodsPage("g2", SignIn.fresh().score);

        assertEquals("积分不足", text(page.getWindow().getDecorView(), R.id.btn_change_state));
        page.findViewById(R.id.btn_change_state).performClick();
        Screens.settle(800);
        // No dialog with a view exists, so pressing the shortfall button opened no form.
        assertNull(dialogOf(page));
    }

    @Test
    public void theLimitStopsTheButtonAndTheServerRefusesPointsItNoLongerHas() throws Exception {
        SignIn.as(server, "13800000003");
        OneGoodsDetailActivity first = goodsPage("g4", 980);
        // Runs three full exchanges, each closed with the know button so that the next press opens
        // a fresh form.
        for (int i = 0; i < 3; i++) {
            View form = exchangeForm(first);
            form.findViewById(R.id.change).performClick();
            Screens.settle(1500);
            form.findViewById(R.id.know_btn).performClick();
            Screens.settle(300);
        }
        // After three exchanges the same page shows the limit label. Worked: 980 − 176 = 804
        // points over three exchanges, 268 each.
        assertEquals("超过兑换次数", text(first.getWindow().getDecorView(), R.id.btn_change_state));
        assertEquals(176, SignIn.fresh().score, 0.001);

        // A page opened with the points the app held before these exchanges.
        View stale = exchangeForm(goodsPage("g5", 980));
        // The form opens because the page relies on its 980 intent points, but the server refuses:
        // a shortfall toast appears, the success view stays gone and the balance stays at 176.
        stale.findViewById(R.id.change).performClick();
        Screens.settle(1500);

        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, stale.findViewById(R.id.change_ok_show).getVisibility());
        assertEquals(176, SignIn.fresh().score, 0.001);
    }

    @Test
    public void aNewAddressFromTheFormIsAddedAndUsed() throws Exception {
        SignIn.as(server, "13800000003");
        OneGoodsDetailActivity page = goodsPage("g3", 980);
        View form = exchangeForm(page);
        // The form starts with the account's existing address.
        assertEquals("滨海大道9号", text(form, R.id.recive_goods_adr));
        RecGoodsActivity book = addressBook(page, form);

        // Adding with empty fields raises the receiver prompt and saves nothing; the test then
        // fills the fields and saves with the same button.
        book.findViewById(R.id.add_adr).performClick();
        Screens.settle(300);
        View add = dialogOf(book);
        add.findViewById(R.id.add_and_use).performClick();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_person)).setText("林澄");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000003");
        ((EditText) add.findViewById(R.id.et_adr)).setText("海澄市环岛路66号");
        add.findViewById(R.id.add_and_use).performClick();
        Screens.settle(1500);
        List<String> rows = Screens.texts(book.findViewById(R.id.address_rec));
        // The new address is checked to be present first, because indexOf returns −1 on a miss and
        // −1 would pass the ordering check below.
        assertTrue(rows.toString(), rows.indexOf("海澄市环岛路66号") >= 0);
        // The new address is listed above the existing one.
        assertTrue(rows.indexOf("海澄市环岛路66号") < rows.indexOf("滨海大道9号"));

        // Using the chosen row closes the book and writes its address and phone into the exchange
        // form, which is still open.
        book.findViewById(R.id.use_choose_adr).performClick();
        assertTrue(book.isFinishing());
        assertEquals("海澄市环岛路66号", text(form, R.id.recive_goods_adr));
        assertEquals("13900000003", text(form, R.id.recive_goods_phone));
    }

    /** The row of the address book that shows this text. */
    private static View addressRow(RecGoodsActivity book, String text) {
        // Only the list's current children are searched; when nothing matches, the failure message
        // lists every text seen.
        RecyclerView rows = book.findViewById(R.id.address_rec);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + Screens.texts(rows));
    }

    /** The address book that the exchange form's address row opens. */
    private static RecGoodsActivity addressBook(OneGoodsDetailActivity page, View form) {
        form.findViewById(R.id.change_adr).performClick();
        RecGoodsActivity book = (RecGoodsActivity) Screens.follow(page);
        Screens.settle(1500);
        return book;
    }

    /** Deletes the row that shows this address, confirming in the dialog. */
    private static void deleteAddress(RecGoodsActivity book, String address) {
        // Each row has its own delete button, and the confirmation is a NiceDialog on the book,
        // found with dialogOf.
        addressRow(book, address).findViewById(R.id.delete).performClick();
        Screens.settle(300);
        dialogOf(book).findViewById(R.id.sure_tv).performClick();
        Screens.settle(1500);
    }

    private static void addAddress(RecGoodsActivity book, String address) {
        // The receiver and phone are fixed, so calls differ only in the address.
        book.findViewById(R.id.add_adr).performClick();
        Screens.settle(300);
        View add = dialogOf(book);
        ((EditText) add.findViewById(R.id.et_person)).setText("林澄");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000003");
        ((EditText) add.findViewById(R.id.et_adr)).setText(address);
        add.findViewById(R.id.add_and_use).performClick();
        Screens.settle(1500);
    }

    @Test
    public void deletingANewlyAddedChoiceChoosesTheFirstLeft() throws Exception {
        SignIn.as(server, "13800000003");
        OneGoodsDetailActivity page = goodsPage("g3", 980);
        View form = exchangeForm(page);
        RecGoodsActivity book = addressBook(page, form);
        // Trace, with new rows on top as the add test shows: the first add puts the new address
        // above the original; the original row is then chosen with rt; the second add puts the
        // other new address at the top.
        addAddress(book, "海澄市环岛路66号");
        addressRow(book, "滨海大道9号").findViewById(R.id.rt).performClick();
        Screens.settle(100);
        addAddress(book, "海澄市中山路8号");

        // Deleting the top row, which was added last, leaves the first added address at the top,
        // and the form receives that address.
        deleteAddress(book, "海澄市中山路8号");
        assertFalse(Screens.texts(book.findViewById(R.id.address_rec)).contains("海澄市中山路8号"));

        book.findViewById(R.id.use_choose_adr).performClick();
        assertEquals("海澄市环岛路66号", text(form, R.id.recive_goods_adr));
    }

    @Test
    public void deletingARowAboveTheChoiceAfterAnAddKeepsTheChoice() throws Exception {
        SignIn.as(server, "13800000003");
        OneGoodsDetailActivity page = goodsPage("g3", 980);
        View form = exchangeForm(page);
        RecGoodsActivity book = addressBook(page, form);
        // Trace: two adds give the newer address, then the first added one, then the original; the
        // middle row is chosen, and deleting the top row must keep that choice even though the
        // chosen row moves up one place.
        addAddress(book, "海澄市环岛路66号");
        addAddress(book, "海澄市中山路8号");
        addressRow(book, "海澄市环岛路66号").findViewById(R.id.rt).performClick();
        Screens.settle(100);

        deleteAddress(book, "海澄市中山路8号");
        // Deleting the chosen row itself leaves only the original address, which the form then
        // receives.
        deleteAddress(book, "海澄市环岛路66号");

        book.findViewById(R.id.use_choose_adr).performClick();
        assertEquals("滨海大道9号", text(form, R.id.recive_goods_adr));
    }

    @Test
    public void thePointsDetailsListGainsAndSpendingNewestFirst() throws Exception {
        SignIn.as(server, "13800000001");
        IntegralMainActivity mall = Robolectric.buildActivity(IntegralMainActivity.class).setup().get();
        // The details entry opens the points details list, which is read only after the settle.
        mall.findViewById(R.id.inter_detail).performClick();
        Activity details = Screens.follow(mall);
        Screens.settle(1500);

        assertTrue(details instanceof InterDetailActivity);
        List<String> rows = Screens.texts(details.findViewById(R.id.inter_detail_rec));
        // Presence is checked before ordering for the same −1 reason as in the add test; the mall
        // exchange label comes above the rent transfer label, so the newer entry comes first, and
        // the +600 gain also appears.
        assertTrue(rows.toString(), rows.indexOf("-100") >= 0);
        assertTrue(rows.indexOf("积分商城兑换") < rows.indexOf("租金转入"));
        assertTrue(rows.contains("+600"));
    }

    @Test
    public void theRuleShowsTheServersText() {
        // No sign-in here, so the rule page loads without an account.
        IntegralMainActivity mall = Robolectric.buildActivity(IntegralMainActivity.class).setup().get();
        mall.findViewById(R.id.rule_rt_1).performClick();
        Activity rule = Screens.follow(mall);
        Screens.settle(1000);

        assertTrue(rule instanceof InterRuleActivity);
        String shown = text(rule.getWindow().getDecorView(), R.id.rule_show);
        assertTrue(shown, shown.contains("同一账户每件商品最多兑换3次"));
        // No raw paragraph tag in the text means that any HTML in the rule is rendered rather than
        // shown as markup.
        assertFalse(shown.contains("<p>"));
    }
}
