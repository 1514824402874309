/*
 * Tests the address list and the add/edit screen against the server. One account with no addresses
 * adds one and sees it listed. One account with a single address edits it and then deletes it. A
 * third case checks the empty-receiver validation. Each server call is confirmed by its toast. The
 * list is re-read after each return from the add/edit screen, which shows that it reloads itself.
 */
package cn.pelvimex.kjyj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.jiafenmarket.address.AddOrEditAdrActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.address.RecGoodsAdrListActivity;
import stubserver.BackendServer;

/** Delivery addresses, reached from the me tab: list, add (with the province/city picker), edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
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
    public void addedAddressShowsInTheList() throws Exception {
        // This account starts with no addresses, so the empty layout is shown.
        Backend.login(server, "13800000002");
        Activity list = Robolectric.buildActivity(RecGoodsAdrListActivity.class).setup().get();
        Screens.settle(500);
        assertTrue(list.findViewById(R.id.emptylayout).isShown());

        list.findViewById(R.id.add_tv).performClick();
        Activity add = Screens.follow(list);
        Screens.settle(1000); // the province list is parsed on a worker thread
        ((EditText) add.findViewById(R.id.name_et)).setText("李想");
        ((EditText) add.findViewById(R.id.phone_et)).setText("13912345678");
        add.findViewById(R.id.chooseAdr).performClick();
        // Opening the region picker and pressing its confirm button accepts whatever the picker
        // has selected by default.
        ShopUser.withText(add.getWindow().getDecorView(), "确定").performClick();
        ((EditText) add.findViewById(R.id.input_detail_adr)).setText("青石巷12号");
        Screens.settle(100); // ButterKnife takes one click per main-loop turn
        add.findViewById(R.id.save_adr).performClick();
        Screens.settle(800);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The list screen reloaded after the add screen finished; texts.toString() gives the
        // failure message its contents.
        List<String> texts = Screens.texts(list.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.contains("李想"));
        assertTrue(texts.contains("青石巷12号"));
    }

    @Test
    public void editThenDeleteAnAddress() throws Exception {
        // This account has one address, so row 0 is that address, and deleting it leaves the list
        // empty.
        Backend.login(server, "13800000001");
        Activity list = Robolectric.buildActivity(RecGoodsAdrListActivity.class).setup().get();
        Screens.settle(500);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(Screens.texts(rows).contains("周明远"));

        // The row's button opens the edit screen for that address.
        rows.getChildAt(0).findViewById(R.id.rec_person_address_btn).performClick();
        Activity edit = Screens.follow(list);
        Screens.settle(500);
        ((EditText) edit.findViewById(R.id.input_detail_adr)).setText("湖滨路8号");
        edit.findViewById(R.id.save_adr).performClick();
        Screens.settle(800);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The same RecyclerView is read again, so the edit shows up only if the list reloaded.
        assertTrue(Screens.texts(rows).contains("湖滨路8号"));

        rows.getChildAt(0).findViewById(R.id.rec_person_address_btn).performClick();
        Activity again = Screens.follow(list);
        Screens.settle(300);
        again.findViewById(R.id.delete_adr).performClick();
        Screens.settle(800);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list.findViewById(R.id.emptylayout).isShown());
    }

    @Test
    public void emptyReceiverShowsTheCodesMessage() throws Exception {
        Backend.login(server, "13800000002");
        // Built directly with no address extras, so it is in add mode with only the phone filled
        // in.
        Activity add = Robolectric.buildActivity(AddOrEditAdrActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.phone_et)).setText("13912345678");
        add.findViewById(R.id.save_adr).performClick();
        Screens.settle(300);

        // Validation stops the save: the receiver-required toast shows, and the screen neither
        // finishes nor opens anything.
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
