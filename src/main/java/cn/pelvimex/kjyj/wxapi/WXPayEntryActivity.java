/*
 * Receives the WeChat SDK's payment result and moves the app to the matching screen. onCreate and
 * onNewIntent both hand the incoming intent to the IWXAPI, which calls back onReq or onResp on
 * this activity. On success, onResp reads the shared MerchantPayParams from the application
 * object. From it, onResp decides which order screen to open and which earlier screens to close,
 * then notifies other screens through RxBusNew. A communication error shows the SDK's message, a
 * user cancel just closes this screen, and any other code leaves it open.
 */
package cn.pelvimex.kjyj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.beans.RefreshOrderListBean;
import cn.pelvimex.kjyj.beans.RefreshPosthouseOrderList;
import cn.pelvimex.kjyj.beans.RefreshSojournOrderList;
import cn.pelvimex.kjyj.kjbeans.RxJiaBiInvestNotif;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournOrderActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitPayMoneyActivity;
import cn.pelvimex.kjyj.ui.TravelAndLive.SojournWaitTripActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitConFirmActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWaitToLiveActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.HotelOrderWithJiaFenActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsOrderActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWaitDeliverActivity;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWaitPayActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseOrderActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitPayActivity;
import cn.pelvimex.kjyj.ui.jiafenposthouse.PosthouseWaitUseActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWaitJournActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.ActWaitPayMoneyActivity;
import cn.pelvimex.kjyj.ui.jiafentravelact.TravelActOrderActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen.JiaBiInvestListActivity;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.jiabijiafen.JiaBiOrderActivity;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    Log.e("wechat pay resp", "onPayFinish, errCode = 1111111111");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passing this activity as the handler is what routes the parsed request or response into
        // onReq and onResp below.
        api.handleIntent(getIntent(), this);
    }

    @Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent rather than the one
        // that first launched the activity. This matters when the same instance receives another
        // result.
        setIntent(intent);
        api.handleIntent(intent, this);
	    Log.e("wechat pay resp", "onPayFinish, errCode =2222222222 ");
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests are only logged. All payment handling happens in onResp.
		Log.i("------------", "onPayFinish, errCode = 4444444444"+req.getType());

	}

	@Override
	public void onResp(BaseResp resp) {
	    Log.i("------------", "onPayFinish, errCode -----------= " + resp.errCode+"--"+resp.errStr);
		// Only success, communication error and user cancel are acted on. Every other result code
		// falls to the empty default.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
			    // getMerchantPayParams() must return a non-null object here, because its fields
			    // are read without a check. It supplies the flow flags, the order-type number, the
			    // price and the order id used below.
			    MerchantPayParams payParams = MApplication.getInstance().getMerchantPayParams();
                boolean creatOrder = payParams.creatOrder;
                int payHotleOrGoodsOrActOrSojourn = payParams.payHotleOrGoodsOrActOrSojourn;
                //微信支付成功跳转界面
                if(creatOrder){
                    // With creatOrder set, no order-detail screen is opened. A jiabiInvest payment
                    // closes the top-up list and order screens and posts a notification. Any other
                    // payment opens PayResultActivity.
                    if(payParams.jiabiInvest){
                        // Each lookup returns null when that screen is not open. A screen that is
                        // found is finished and also removed from LActivityManager, so the manager
                        // stops tracking it.
                        JiaBiInvestListActivity investListActivity = LActivityManager.getActivity(JiaBiInvestListActivity.class);
                        if(investListActivity!=null){
                            investListActivity.finish();
                            LActivityManager.removeActivity(investListActivity);
                        }
                        JiaBiOrderActivity jiaBiOrderActivity = LActivityManager.getActivity(JiaBiOrderActivity.class);
                        if(jiaBiOrderActivity!=null){
                            jiaBiOrderActivity.finish();
                            LActivityManager.removeActivity(jiaBiOrderActivity);
                        }
                        // Sends RxJiaBiInvestNotif with true to RxBusNew subscribers. It is posted
                        // after both screens have been closed.
                        RxBusNew.getDefault().post(new RxJiaBiInvestNotif(true));
                    }else{
                        startActivity(new Intent(this, PayResultActivity.class));
                    }
                    // Runs after either creatOrder branch, so this result screen closes whenever
                    // creatOrder was set.
                    finish();
                }else{
                    // Values 0 to 4 map to hotel, goods, activity, posthouse and sojourn orders. Any
                    // other value opens nothing and leaves this activity open.
                    switch (payHotleOrGoodsOrActOrSojourn){
                        // Every case follows the same order. It opens the paid-order screen with
                        // the price and order id as extras, then closes that order type's list and
                        // waiting-for-payment screens. It then posts a sticky refresh event and
                        // finishes this activity.
                        case 0:
                            //未入住订单
                            startActivity(new Intent(this, HotelOrderWaitToLiveActivity.class)
                                    .putExtra("price",payParams.price)
                                    .putExtra("orderid",payParams.orderId));

                            // These screens are closed after the new screen is started, so going
                            // back from the new screen skips the unpaid order views.
                            HotelOrderWithJiaFenActivity jiafenHotelOrderActivity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
                            if(jiafenHotelOrderActivity!=null){
                                jiafenHotelOrderActivity.finish();
                                LActivityManager.removeActivity(jiafenHotelOrderActivity);
                            }
                            HotelOrderWaitConFirmActivity waitConFirmActivity = LActivityManager.getActivity(HotelOrderWaitConFirmActivity.class);
                            if(waitConFirmActivity!=null){
                                waitConFirmActivity.finish();
                                LActivityManager.removeActivity(waitConFirmActivity);
                            }
                            // Sticky refresh event for the hotel order list, posted before this
                            // activity finishes.
                            RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                            finish();
                            break;
                        // Goods orders use the goods list and the goods waiting-for-payment
                        // screens, and post RefreshGoodsOrderList.
                        case 1:
                            //未发货
                            startActivity(new Intent(this, GoodsWaitDeliverActivity.class)
                                    .putExtra("price",payParams.price)
                                    .putExtra("orderid",payParams.orderId));
                            GoodsOrderActivity goodOrderActivity = LActivityManager.getActivity(GoodsOrderActivity.class);
                            if(goodOrderActivity!=null){
                                goodOrderActivity.finish();
                                LActivityManager.removeActivity(goodOrderActivity);
                            }
                            GoodsWaitPayActivity waitPayActivity = LActivityManager.getActivity(GoodsWaitPayActivity.class);
                            if(waitPayActivity!=null){
                                waitPayActivity.finish();
                                LActivityManager.removeActivity(waitPayActivity);
                            }
                            RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                            finish();
                            break;
                        // Activity orders close the travel activity list and its
                        // waiting-for-payment screen before posting their refresh event.
                        case 2:
                            //活动未参加
                            startActivity(new Intent(this, ActWaitJournActivity.class)
                                    .putExtra("price",payParams.price)
                                    .putExtra("orderid",payParams.orderId));
                            TravelActOrderActivity travelActOrderActivity = LActivityManager.getActivity(TravelActOrderActivity.class);
                            if(travelActOrderActivity!=null){
                                travelActOrderActivity.finish();
                                LActivityManager.removeActivity(travelActOrderActivity);
                            }
                            ActWaitPayMoneyActivity actWaitPayMoneyActivity = LActivityManager.getActivity(ActWaitPayMoneyActivity.class);
                            if(actWaitPayMoneyActivity!=null){
                                actWaitPayMoneyActivity.finish();
                                LActivityManager.removeActivity(actWaitPayMoneyActivity);
                            }
                            RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                            finish();
                            break;
                        // Posthouse orders close the posthouse list and its waiting-for-payment
                        // screen, then post RefreshPosthouseOrderList.
                        case 3:
                            //驿家未使用
                            startActivity(new Intent(this, PosthouseWaitUseActivity.class)
                                    .putExtra("price",payParams.price)
                                    .putExtra("orderid",payParams.orderId));
                            PosthouseOrderActivity posthouseOrderActivity = LActivityManager.getActivity(PosthouseOrderActivity.class);
                            if(posthouseOrderActivity!=null){
                                posthouseOrderActivity.finish();
                                LActivityManager.removeActivity(posthouseOrderActivity);
                            }
                            PosthouseWaitPayActivity waitPayActivity1 = LActivityManager.getActivity(PosthouseWaitPayActivity.class);
                            if(waitPayActivity1!=null){
                                waitPayActivity1.finish();
                                LActivityManager.removeActivity(waitPayActivity1);
                            }
                            RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                            finish();
                            break;
                        // Sojourn orders close the sojourn list and its waiting-for-payment
                        // screen, then post RefreshSojournOrderList.
                        case 4:
                            //旅居待出行
                            startActivity(new Intent(this, SojournWaitTripActivity.class)
                                    .putExtra("price",payParams.price)
                                    .putExtra("orderid",payParams.orderId));
                            SojournOrderActivity sojournOrderActivity = LActivityManager.getActivity(SojournOrderActivity.class);
                            if(sojournOrderActivity!=null){
                                sojournOrderActivity.finish();
                                LActivityManager.removeActivity(sojournOrderActivity);
                            }
                            SojournWaitPayMoneyActivity sojournWaitPayActivity = LActivityManager.getActivity(SojournWaitPayMoneyActivity.class);
                            if(sojournWaitPayActivity!=null){
                                sojournWaitPayActivity.finish();
                                LActivityManager.removeActivity(sojournWaitPayActivity);
                            }
                            RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));
                            finish();
                            break;
                    }
                }
				break;
			// A communication failure shows the SDK's error string as a short toast and keeps this
			// screen open, unlike a cancel.
			case BaseResp.ErrCode.ERR_COMM:
                Toast.makeText(WXPayEntryActivity.this,resp.errStr,Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL://点击取消按钮
                // A cancel only closes this screen. No order screen is opened or closed, and no
                // event is posted.
                finish();
				break;
			// Any other result code is ignored, and this screen stays visible.
			default:
				break;
		}
	}
}
