/*
 * Tests the hotel order hub and the per-state order screens against a fresh local backend started
 * before each test and stopped after it. Each test signs in, then either opens the hub and picks a
 * page, or starts one state's screen directly with an "orderid" extra. It then presses the
 * screen's action and confirms the dialog. Results are read back from the server: orderIds lists a
 * state's first page and points reads the balance. In those calls, the numeric types used are 0
 * for unpaid, 3 for waiting for a review, 4 for completed and 5 for refunds.
 */
package cn.pelvimex.kjyj.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;

import java.util.ArrayList;
import java.util.List;

import com.qw.soul.permission.InitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.kjbeans.HotelNoteListBean;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderCompleteActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderHadOverdueActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderReturnedMoneyActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitCommentActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitConFirmActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitToLiveActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.WriteLiveCommentActivity;
import cn.pelvimex.kjyj.ui.profile.order.JiaFenHotelAllOrdersActivity;
import stubserver.BackendServer;

/** The hotel orders hub and the screens of each order state. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrdersTest {
    /**
     * One server per test keeps cancels, refunds and deletions from leaking into later tests.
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

    /**
     * Returns the ids of the first page of orders of the given type, in server order; an empty
     * page gives an empty list.
     */
    private static List<String> orderIds(int type) throws Exception {
        List<String> ids = new ArrayList<>();
        for (HotelOrdersNewBean o : NetworkRequest.getInstance().getOrderHotels(type, 1).execute().body().api_data) {
            ids.add(o.getId());
        }
        return ids;
    }

    /**
     * Reads the signed-in account's point balance straight from the server, not from the screen.
     */
    private static double points() throws Exception {
        return NetworkRequest.getInstance().account().execute().body().getData().score;
    }

    /** Clicks the confirming button of the cancel/refund/delete dialog the screen opened. */
    private static void confirmDialog() {
        // Cancel, refund and delete all use the same dialog layout, whose return_money button
        // confirms. The latest dialog is the one the screen just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.return_money).performClick();
        Screens.settle(1500);
    }

    private static Activity start(Class<? extends Activity> screen, String orderId) {
        // Each order screen loads its order from the "orderid" extra during setup.
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("orderid", orderId)).setup().get();
        Screens.settle(1500);
        return a;
    }

    @Test
    public void hubListsOrdersByStateAndWritesAStayReview() throws Exception {
        Backend.login(server, "13800000001");
        JiaFenHotelAllOrdersActivity hub = Robolectric.buildActivity(JiaFenHotelAllOrdersActivity.class).setup().get();
        Screens.settle(1500);
        // The first page (type 0) is empty for this account, so the hub shows its empty-list text.
        assertTrue(Screens.texts(hub.getWindow().getDecorView()).contains("你还没有此类订单"));

        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(2);
        Screens.settle(1500);
        // Page 2 shows type 3, the orders waiting for a review. Its row button opens the review
        // screen.
        HotelFlow.rowWith(visibleList(hub), "云栖竹里民宿").findViewById(R.id.btn_status).performClick();
        Activity write = Screens.follow(hub);
        assertEquals(WriteLiveCommentActivity.class, write.getClass());

        write.findViewById(R.id.publish_comment).performClick();
        // Publishing with no text is refused with a toast, before any request is sent.
        assertEquals("请输入您的评价内容", HotelFlow.lastToast());
        ((EditText) write.findViewById(R.id.comment_edit)).setText("竹林很安静，茶也好喝。");
        // Four and a half stars for the surroundings, five for the rest: the score is 19.5 / 4.
        View surroundings = write.findViewById(R.id.environmentalRatingBar);
        // A single ACTION_UP at 90% of the bar's width sets the surroundings rating. The label
        // below confirms it as 4.5.
        surroundings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, surroundings.getWidth() * 0.9f, surroundings.getHeight() / 2f, 0));
        assertEquals("4.5", ((TextView) write.findViewById(R.id.environmentalNum)).getText().toString());
        pickPhoto(write);
        write.findViewById(R.id.publish_comment).performClick();
        Screens.settle(1500);

        assertEquals("订单评论成功", HotelFlow.lastToast());
        assertTrue(orderIds(4).contains("ho2"));
        assertTrue(orderIds(3).isEmpty());
        // The newest note comes first in the list, so index 0 is the review just written.
        HotelNoteListBean.ApiDataBean newest = NetworkRequest.getApi().getHotelNoteList(1, 10).toBlocking().first().getApi_data().get(0);
        assertEquals("竹林很安静，茶也好喝。", newest.getComment());
        assertEquals(1, newest.getPictures().size());
        // 19.5 / 4 = 4.875. The 0.001 tolerance would not accept 4.875, so the server must return
        // it rounded to 4.88.
        assertEquals(4.88, newest.getScore(), 0.001);
    }

    /** Taps the grid's add tile and answers the picker it opens with one picture. */
    private static void pickPhoto(Activity write) throws Exception {
        GridView grid = write.findViewById(R.id.grid_view);
        // The add tile is the grid's last cell; before any pick it is the only one.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Uri photo = Uri.parse("content://test.photos/stay.png");
        // The URI is registered with these bytes so the screen can open the picked picture through
        // its content resolver.
        shadowOf(write.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        shadowOf(write).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Loading the picture runs asynchronously. The loop settles up to 50 × 100 ms until the
        // adapter grows from one item to two, then stops early.
        for (int i = 0; i < 50 && grid.getAdapter().getCount() < 2; i++) {
            Screens.settle(100);
        }
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** Taps the row of the hotel on the refund page and starts the screen it asks for. */
    private static Activity openRefund(JiaFenHotelAllOrdersActivity hub, String hotelName) {
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(4);
        // Page 4 shows type 5, the refund list.
        Screens.settle(1500);
        RecyclerView list = visibleList(hub);
        // Rows beyond the visible height are bound first so rowWith can reach any hotel.
        HotelFlow.showAllRows(list);
        HotelFlow.rowWith(list, hotelName).performClick();
        // Which screen opens depends on the order's refund state, so callers check its class.
        Activity next = Screens.follow(hub);
        Screens.settle(1500);
        return next;
    }

    @Test
    public void refundPageOpensTheFailedAndTheInProgressRefundsAndCallsTheOrdersPhone() throws Exception {
        Backend.login(server, "13800000001");
        // The phone button needs CALL_PHONE, so it is granted before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission library's provider is created here so it exists within this test.
        Robolectric.setupContentProvider(InitProvider.class);
        JiaFenHotelAllOrdersActivity hub = Robolectric.buildActivity(JiaFenHotelAllOrdersActivity.class).setup().get();
        Screens.settle(1500);

        Activity failed = openRefund(hub, "霞浦湾观日酒店");
        assertEquals(HotelOrderReturnedMoneyActivity.class, failed.getClass());
        List<String> texts = Screens.texts(failed.getWindow().getDecorView());
        // A failed refund shows its state, its order number and the guest names joined with "／".
        assertTrue(texts.toString(), texts.contains("退款失败") && texts.contains("H202611200006") && texts.contains("周明远／沈若溪"));
        failed.findViewById(R.id.btn_to_connect_phone).performClick();
        Screens.settle(300);
        Intent dial = shadowOf(failed).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the phone number taken from the order.
        assertEquals("tel:13800000001", dial.getDataString());

        // The same hub is reused; openRefund re-selects page 4 and finds the next row.
        Activity inProgress = openRefund(hub, "松陵古巷客栈");
        assertEquals(HotelOrderReturnedMoneyActivity.class, inProgress.getClass());
        texts = Screens.texts(inProgress.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("退款中") && texts.contains("H202612020005"));
    }

    @Test
    public void refundedOrderOpensItsScreenAndIsDeleted() throws Exception {
        Backend.login(server, "13800000001");
        JiaFenHotelAllOrdersActivity hub = Robolectric.buildActivity(JiaFenHotelAllOrdersActivity.class).setup().get();
        Screens.settle(1500);

        Activity refunded = openRefund(hub, "云栖竹里民宿");
        assertEquals(HotelOrderHadOverdueActivity.class, refunded.getClass());
        assertTrue(Screens.texts(refunded.getWindow().getDecorView()).contains("H202610200007"));
        refunded.findViewById(R.id.btn_to_delete_order).performClick();
        // Confirms the delete dialog; the screen then closes and the order leaves the refund list.
        confirmDialog();

        assertEquals("操作成功", HotelFlow.lastToast());
        assertTrue(refunded.isFinishing());
        // Only ho7 is deleted; ho6 stays in the same type 5 list.
        assertTrue(orderIds(5).toString(), !orderIds(5).contains("ho7") && orderIds(5).contains("ho6"));
    }

    /** The list of the hub's current page. */
    private static RecyclerView visibleList(JiaFenHotelAllOrdersActivity hub) {
        // Pager items map to order types through {0, 1, 3, 4, 5}; for example, item 2 shows type 3
        // and item 4 shows type 5.
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Pages kept by the pager may have no view yet. Only a fragment with a view whose "type"
        // argument matches the current item counts.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null
                    && f.getArguments().getInt("type") == new int[]{0, 1, 3, 4, 5}[pager.getCurrentItem()]) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Reached when no attached fragment shows the current type.
        throw new AssertionError("no page shown");
    }

    @Test
    public void waitingStayIsRefundedAndThePointsComeBack() throws Exception {
        Backend.login(server, "13800000001");
        // ho1 is a paid order waiting for the stay.
        Activity waitToLive = start(HotelOrderWaitToLiveActivity.class, "ho1");
        assertTrue(Screens.texts(waitToLive.getWindow().getDecorView()).contains("青岚湖畔度假酒店"));

        waitToLive.findViewById(R.id.btn_to_apply_after_sale).performClick();
        confirmDialog();

        // Confirming the refund dialog succeeds at once; the order moves to the refund list.
        assertEquals("操作成功", HotelFlow.lastToast());
        assertTrue(orderIds(5).contains("ho1"));
        // The points come back: 5200.5 + 776 = 5976.5.
        assertEquals(5200.5 + 776, points(), 0.001);
    }

    @Test
    public void unpaidOrderIsCancelled() throws Exception {
        Backend.login(server, "13800000003");
        // ho4 is this account's only unpaid order, so cancelling it must leave type 0 empty.
        Activity waitPay = start(HotelOrderWaitConFirmActivity.class, "ho4");

        waitPay.findViewById(R.id.cancel_order).performClick();
        confirmDialog();

        assertTrue(waitPay.isFinishing());
        assertTrue(orderIds(0).isEmpty());
    }

    @Test
    public void payingWithMorePointsThanTodaysQuotaIsRefusedByTheServer() throws Exception {
        Backend.login(server, "13800000003");
        HotelOrderWaitConFirmActivity waitPay = (HotelOrderWaitConFirmActivity) start(HotelOrderWaitConFirmActivity.class, "ho4");

        // Paying with points first asks to continue, then asks for the pay password, as on the
        // booking screen.
        waitPay.findViewById(R.id.btn_to_pay_money).performClick();
        Screens.settle(500);
        HotelFlow.dialogView(waitPay, R.id.pay_continue).performClick();
        Screens.settle(1500);
        HotelFlow.typePassword(HotelFlow.dialogView(waitPay, R.id.pswView), "123456");
        Screens.settle(1500);

        // This time the server, not the screen, rejects the payment over today's quota.
        assertEquals("今日可抵现额度不足", HotelFlow.lastToast());
        // The balance and the unpaid order are unchanged: 980 points remain and ho4 is still in
        // type 0.
        assertEquals(980, points(), 0.001);
        assertTrue(orderIds(0).contains("ho4"));
    }

    @Test
    public void waitCommentScreenLeadsToTheReviewAndClosesAfterIt() throws Exception {
        Backend.login(server, "13800000001");
        // ho2 is the order waiting for a review; the screen shows its order number.
        Activity waitComment = start(HotelOrderWaitCommentActivity.class, "ho2");
        assertTrue(Screens.texts(waitComment.getWindow().getDecorView()).contains("H202611050002"));

        waitComment.findViewById(R.id.btn_to_comment).performClick();
        Activity write = Screens.follow(waitComment);
        assertEquals("竹影双床房", ((TextView) write.findViewById(R.id.hotel_order_room_type)).getText().toString());
        ((EditText) write.findViewById(R.id.comment_edit)).setText("院子里很安静。");
        write.findViewById(R.id.publish_comment).performClick();
        Screens.settle(1500);

        // Publishing closes the waiting screen as well as the review.
        assertTrue(waitComment.isFinishing());
        assertTrue(orderIds(4).contains("ho2"));
    }

    @Test
    public void completedOrderIsDeleted() throws Exception {
        Backend.login(server, "13800000001");
        // ho3 is this account's only completed order, so deleting it empties type 4.
        Activity complete = start(HotelOrderCompleteActivity.class, "ho3");
        assertTrue(Screens.texts(complete.getWindow().getDecorView()).contains("海澄听潮酒店"));

        complete.findViewById(R.id.btn_to_delete_order).performClick();
        confirmDialog();

        assertTrue(orderIds(4).isEmpty());
    }
}
