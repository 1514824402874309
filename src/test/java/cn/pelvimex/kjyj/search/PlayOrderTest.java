/*
 * Checks the play-order confirmation screen for order "ao6" with isPay set, after logging in as
 * the user who owns that order. It reads the order's number, activity, contact, state, date and
 * price from the whole window. It then clicks the pay button and checks that the started
 * payment-selector intent carries a MerchantPayParams with the same order id and price.
 */
package cn.pelvimex.kjyj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelvimex.kjyj.Backend;
import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.Screens;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.ui.common.PayTypeSelectorActivity;
import cn.pelvimex.kjyj.ui.search.PlayOrdercomfirmActivity;
import stubserver.BackendServer;

/** The play-order confirmation JoinTripActivity opens after a sign-up: the order, then on to paying it. */
@RunWith(RobolectricTestRunner.class)
public class PlayOrderTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmAndGoOnToPay() throws Exception {
        // Log in first, because the screen loads the order as this user and later shows this
        // number as the contact.
        Backend.login(server, "13800000003");
        Activity order = Robolectric.buildActivity(PlayOrdercomfirmActivity.class,
                new Intent().putExtra("playorderid", "ao6").putExtra("isPay", true)).setup().get();
        Screens.settle(1500);
        // Collecting texts from the decor view covers the whole window, so the check does not
        // depend on which view holds each field.
        List<String> shown = Screens.texts(order.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "A202612010006", "松陵古巷夜游", "林澄", "13800000003", "待付款", "3月28日", "129.0元")));
        assertEquals(View.VISIBLE, order.findViewById(R.id.pay_tv).getVisibility());

        order.findViewById(R.id.pay_tv).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayTypeSelectorActivity.class.getName(), pay.getComponent().getClassName());
        // The payment selector receives its parameters as a Parcelable extra under the key
        // "MerchantPayParams".
        MerchantPayParams params = pay.getParcelableExtra("MerchantPayParams");
        assertEquals("ao6", params.orderId);
        // The price is compared as a double within 0.001. The screen shows "129.0元", and the
        // params must carry 129.
        assertEquals(129, params.price, 0.001);
    }
}
