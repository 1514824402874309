/*
 * Covers a used merchant order for user 13800000003, who logs in before each test against a stub
 * backend. status asks the API for the order's state, so each test checks the server's record and
 * not only the screen. The state is 4 before a comment and 5 after one.
 */
package cn.pelvimex.kjyj.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.ui.explore.MerchantOrderDetailActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderCommentActivity;
import stubserver.BackendServer;

/** A used merchant order: its detail, and commenting it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrderTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login(server, "13800000003");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int status(String orderId) throws Exception {
        // Every link of the chain is used unchecked, so a failed call throws here.
        return NetworkRequest.getInstance().orderFun(orderId).execute().body().getData().orderFun.status;
    }

    @Test
    public void usedOrderIsCommentedFromItsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantOrderDetailActivity.class).putExtra("orderId", "fo9001");
        Activity detail = Robolectric.buildActivity(MerchantOrderDetailActivity.class, intent).setup().get();
        Screens.settle(800);
        List<String> texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("订单号：F202611200001"));
        assertTrue(texts.toString(), texts.contains("·双人湖鲜套餐"));
        // A used order shows no pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_tv).getVisibility());
        detail.findViewById(R.id.comment_tv).performClick();

        Activity comment = Screens.follow(detail);
        assertEquals(OrderCommentActivity.class, comment.getClass());
        Screens.settle(500);
        ((EditText) comment.findViewById(R.id.comment_et)).setText("湖鱼鲜美，窗外就是湖。");
        ((ViewGroup) comment.findViewById(R.id.comprehensive_rb)).getChildAt(4).performClick();
        comment.findViewById(R.id.commit_tv).performClick();
        Screens.settle(800);

        assertEquals("订单评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, status("fo9001"));
        // The comment is stored under merchant m1 and is read back as the first entry on page 1.
        assertEquals("湖鱼鲜美，窗外就是湖。", NetworkRequest.getInstance().funComment("m1", 1).execute().body().getData().get(0).comment);
    }

    @Test
    public void emptyCommentIsRefusedWithTheScreensMessage() throws Exception {
        // Opens the comment screen directly with orderId and type 1, without going through the
        // detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class)
                .putExtra("orderId", "fo9001").putExtra("type", 1);
        Activity comment = Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
        Screens.settle(500);
        comment.findViewById(R.id.commit_tv).performClick();
        Screens.settle(300);

        assertEquals("请输入您的评价内容", ShadowToast.getTextOfLatestToast());
        // A refused comment leaves the order's state at 4.
        assertEquals(4, status("fo9001"));
    }
}
