/*
 * Builds WXPayEntryActivity and calls its onResp directly with a PayResp. On ERR_OK the page reads
 * the MerchantPayParams stored on MApplication to choose the next screen. Type 0 with jiafen 1
 * opens HotelOrderWaitToLiveActivity with orderid and price, and type 4 opens
 * SojournWaitTripActivity. A cancel finishes the page without starting anything, while ERR_COMM
 * toasts errStr and leaves the page open. No backend server is involved.
 */
package cn.pelvimex.kjyj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitTripActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitToLiveActivity;
import cn.pelvimex.kjyj.wxapi.WXPayEntryActivity;

/**
 * The WeChat pay result page. The WeChat SDK hands it the result through IWXAPIEventHandler;
 * WeChat can't pay here, so each test hands it the result the SDK would.
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayResultTest {

    /**
     * An empty intent: the page gets its result only through onResp.
     */
    private static Activity resultPage() {
        return Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
    }

    /**
     * The cast fails with ClassCastException if the page stops implementing IWXAPIEventHandler.
     */
    private static void answer(Activity page, int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        ((IWXAPIEventHandler) page).onResp(resp);
    }

    @Test
    public void paidHotelOrderFromWaitConfirmOpensWaitToLive() {
        // As HotelOrderWaitConFirmActivity stores them before it asks WeChat to pay.
        MerchantPayParams params = new MerchantPayParams();
        params.orderId = "ho1";
        params.price = 368;
        // creatOrder false stands for paying an order that already exists, as the waiting screens
        // store it.
        params.creatOrder = false;
        // Type 0 is the one that routes to the hotel wait-to-live screen.
        params.payHotleOrGoodsOrActOrSojourn = 0;
        params.jiafen = 1;
        MApplication.getInstance().setMerchantPayParams(params);

        Activity page = resultPage();
        answer(page, BaseResp.ErrCode.ERR_OK, null);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HotelOrderWaitToLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ho1", next.getStringExtra("orderid"));
        // The price is set as 368 and read back as a double extra, compared within 0.001.
        assertEquals(368, next.getDoubleExtra("price", 0), 0.001);
        assertTrue(page.isFinishing());
    }

    @Test
    public void paidSojournOrderFromWaitPayOpensWaitTrip() {
        // As SojournWaitPayMoneyActivity stores them before it asks WeChat to pay.
        MerchantPayParams params = new MerchantPayParams();
        params.orderId = "so1";
        params.price = 598;
        params.creatOrder = false;
        // Type 4 selects the sojourn route.
        params.payHotleOrGoodsOrActOrSojourn = 4;
        params.jiafen = 1;
        MApplication.getInstance().setMerchantPayParams(params);

        Activity page = resultPage();
        answer(page, BaseResp.ErrCode.ERR_OK, null);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SojournWaitTripActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("so1", next.getStringExtra("orderid"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledOrFailedPaymentOpensNoResultScreen() {
        Activity cancelled = resultPage();
        answer(cancelled, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());

        Activity failed = resultPage();
        answer(failed, BaseResp.ErrCode.ERR_COMM, "支付失败");
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Unlike a cancel, a failure keeps the page open after the toast.
        assertFalse(failed.isFinishing());
    }
}
