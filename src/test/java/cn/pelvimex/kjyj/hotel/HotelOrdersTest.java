package cn.pelvimex.kjyj.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderCompleteActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitConFirmActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitToLiveActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.WriteLiveCommentActivity;
import cn.pelvimex.kjyj.ui.profile.order.JiaFenHotelAllOrdersActivity;
import stubserver.BackendServer;

/** The hotel orders hub and the screens of each order state. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrdersTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> orderIds(int type) throws Exception {
        List<String> ids = new ArrayList<>();
        for (HotelOrdersNewBean o : NetworkRequest.getInstance().getOrderHotels(type, 1).execute().body().api_data) {
            ids.add(o.getId());
        }
        return ids;
    }

    private static double points() throws Exception {
        return NetworkRequest.getInstance().account().execute().body().getData().score;
    }

    /** Clicks the confirming button of the cancel/refund/delete dialog the screen opened. */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.return_money).performClick();
        Screens.settle(1500);
    }

    private static Activity start(Class<? extends Activity> screen, String orderId) {
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("orderid", orderId)).setup().get();
        Screens.settle(1500);
        return a;
    }

    @Test
    public void hubListsOrdersByStateAndWritesAStayReview() throws Exception {
        HotelFlow.login(server, "13800000001");
        JiaFenHotelAllOrdersActivity hub = Robolectric.buildActivity(JiaFenHotelAllOrdersActivity.class).setup().get();
        Screens.settle(1500);
        assertTrue(Screens.texts(hub.getWindow().getDecorView()).contains("你还没有此类订单"));

        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.settle(1500);
        HotelFlow.rowWith(visibleList(hub), "云栖竹里民宿").findViewById(R.id.btn_status).performClick();
        Activity write = Screens.follow(hub);
        assertEquals(WriteLiveCommentActivity.class, write.getClass());

        write.findViewById(R.id.publish_comment).performClick();
        assertEquals("请输入您的评价内容", HotelFlow.lastToast());
        ((EditText) write.findViewById(R.id.comment_edit)).setText("竹林很安静，茶也好喝。");
        write.findViewById(R.id.publish_comment).performClick();
        Screens.settle(1500);

        assertEquals("订单评论成功", HotelFlow.lastToast());
        assertTrue(orderIds(4).contains("ho2"));
        assertTrue(orderIds(3).isEmpty());
    }

    /** The list of the hub's current page. */
    private static RecyclerView visibleList(JiaFenHotelAllOrdersActivity hub) {
        ViewPager pager = hub.findViewById(R.id.view_pager);
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null
                    && f.getArguments().getInt("type") == new int[]{0, 1, 3, 4, 5}[pager.getCurrentItem()]) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void waitingStayIsRefundedAndThePointsComeBack() throws Exception {
        HotelFlow.login(server, "13800000001");
        Activity waitToLive = start(HotelOrderWaitToLiveActivity.class, "ho1");
        assertTrue(Screens.texts(waitToLive.getWindow().getDecorView()).contains("青岚湖畔度假酒店"));

        waitToLive.findViewById(R.id.btn_to_apply_after_sale).performClick();
        confirmDialog();

        assertEquals("操作成功", HotelFlow.lastToast());
        assertTrue(orderIds(5).contains("ho1"));
        assertEquals(5200.5 + 776, points(), 0.001);
    }

    @Test
    public void unpaidOrderIsCancelled() throws Exception {
        HotelFlow.login(server, "13800000003");
        Activity waitPay = start(HotelOrderWaitConFirmActivity.class, "ho4");

        waitPay.findViewById(R.id.cancel_order).performClick();
        confirmDialog();

        assertTrue(waitPay.isFinishing());
        assertTrue(orderIds(0).isEmpty());
    }

    @Test
    public void payingWithMorePointsThanTodaysQuotaIsRefusedByTheServer() throws Exception {
        HotelFlow.login(server, "13800000003");
        HotelOrderWaitConFirmActivity waitPay = (HotelOrderWaitConFirmActivity) start(HotelOrderWaitConFirmActivity.class, "ho4");

        waitPay.findViewById(R.id.btn_to_pay_money).performClick();
        Screens.settle(500);
        HotelFlow.dialogView(waitPay, R.id.pay_continue).performClick();
        Screens.settle(1500);
        HotelFlow.typePassword(HotelFlow.dialogView(waitPay, R.id.pswView), "123456");
        Screens.settle(1500);

        assertEquals("今日可抵现额度不足", HotelFlow.lastToast());
        assertEquals(980, points(), 0.001);
        assertTrue(orderIds(0).contains("ho4"));
    }

    @Test
    public void completedOrderIsDeleted() throws Exception {
        HotelFlow.login(server, "13800000001");
        Activity complete = start(HotelOrderCompleteActivity.class, "ho3");
        assertTrue(Screens.texts(complete.getWindow().getDecorView()).contains("海澄听潮酒店"));

        complete.findViewById(R.id.btn_to_delete_order).performClick();
        confirmDialog();

        assertTrue(orderIds(4).isEmpty());
    }
}
