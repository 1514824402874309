/*
 * Drives the older favourites screens end to end in Robolectric against a stub backend, with the
 * first test account signed in before every test. Each test gets its own server from Backend.start
 * and stops it afterwards. Both tests follow the same order. They let the list load from the
 * server, read its rows through Rows.every, check one or more rows, and ask for a delete. They
 * then check the toast and what the list shows once the server has answered.
 */
package cn.pelvimex.kjyj.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.ui.profile.collection.CollectionActivity;
import cn.pelvimex.kjyj.ui.profile.collection.CollectionMerchantFragment;
import stubserver.BackendServer;

/**
 * The older favourites (ProfileFragment → my favourites): the collected hotels with select-all
 * and delete, and the merchant favourites list of one kind (CollectionMerchantFragment, which no
 * screen hosts yet; it runs here in a plain host).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderFavouritesTest {
    /**
     * Set in setUp and stopped in tearDown; SignIn.as takes it so the sign-in lands on the same
     * server the screens then call.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SignIn.as(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void selectingAllHotelsAndDeletingEmptiesTheList() {
        // setup() takes the activity through create, start and resume, so its first load is
        // already under way when the settle below begins.
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Screens.settle(1500);
        List<String> rows = Rows.every((RecyclerView) screen.findViewById(R.id.recycler_view));
        assertTrue(rows.toString(), rows.indexOf("海澄听潮酒店") >= 0);
        // indexOf gives -1 for a missing row, so the assertion above first proves the earlier
        // hotel is present; this one then checks that it comes before the second.
        assertTrue(rows.indexOf("海澄听潮酒店") < rows.indexOf("青岚湖畔度假酒店"));

        // check_tv toggles select-all; its label turning to the cancel-all text is how the test
        // knows every row is now checked.
        screen.findViewById(R.id.check_tv).performClick();
        Screens.settle(100);
        assertEquals("取消全选", ((TextView) screen.findViewById(R.id.check_tv)).getText().toString());
        screen.findViewById(R.id.delete_tv).performClick();
        Screens.settle(300);
        // Delete asks for confirmation instead of deleting at once; the dialog is reached through
        // ShadowDialog and its ensure button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ensure_btn).performClick();
        Screens.settle(1500);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With every hotel deleted, the screen must fall back to its empty layout and message.
        assertEquals("暂无收藏", ((TextView) screen.findViewById(R.id.emptytext)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptylayout).getVisibility());
    }

    @Test
    public void foodMerchantFavouritesListNewestFirstAndDeleteTheChecked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment has no screen of its own, so it is added to android.R.id.content of a bare
        // FragmentActivity. commitNow builds its views before the settle, which lets findViewById
        // on the host reach them.
        CollectionMerchantFragment food = CollectionMerchantFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, food).commitNow();
        Screens.settle(1500);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        List<String> rows = Rows.every(list);
        assertTrue(rows.toString(), rows.indexOf("竹里茶食铺") >= 0);
        assertTrue(rows.indexOf("竹里茶食铺") < rows.indexOf("湖畔鱼米小馆"));
        // A favourite of another kind must not appear in the list this argument selects.
        assertFalse(rows.contains("潮声冲浪俱乐部"));

        // With nothing checked, delete only answers with a toast. A row's check_iv is then pressed
        // and delete is called again, now with one row checked.
        food.delete();
        assertEquals("请选择需要删除的数据", ShadowToast.getTextOfLatestToast());
        Rows.with(list, "竹里茶食铺").findViewById(R.id.check_iv).performClick();
        food.delete();
        Screens.settle(1500);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<String> after = Rows.every(list);
        // Only the checked row is removed; the unchecked one is still listed after the reload.
        assertFalse(after.toString(), after.contains("竹里茶食铺"));
        assertTrue(after.contains("湖畔鱼米小馆"));
    }
}
