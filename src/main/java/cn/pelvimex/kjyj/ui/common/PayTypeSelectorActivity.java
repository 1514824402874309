/*
 * Lets the user choose Alipay, WeChat or the wallet balance for an order and then submits the
 * payment. The MerchantPayParams from the launch intent is the shared state: option clicks write
 * payType into it (0 Alipay, 1 WeChat, 2 wallet), and the price returned by the server is written
 * back before it goes to PaySuccessActivity. Committing with the wallet, or with a zero price,
 * first checks that a pay password exists and then asks for it. Otherwise pay() fetches
 * third-party pay data and hands it to the Alipay or WeChat SDK. Every request goes to orderPay or
 * orderHotel depending on isHotel, and the two use different key names.
 */
package cn.pelvimex.kjyj.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.PayInfor;
import cn.pelvimex.kjyj.dialog.PayPasswordDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.profile.pay.ProfileVerifyPayPasswordActivity;
import cn.pelvimex.kjyj.utils.common.MD5Util;
import cn.pelvimex.kjyj.view.HeaderView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PayTypeSelectorActivity extends BaseHeaderActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.alipay_tv)
    TextView alipayTv;
    @BindView(R.id.wechat_tv)
    TextView wechatTv;
    @BindView(R.id.wallet_tv)
    TextView walletTv;

    /**
     * Filled in initView and changed by every later step, so all other methods assume initView has
     * already run.
     */
    MerchantPayParams payParams;

    /**
     * The params travel as a Parcelable extra, and initView reads them back under the same key
     * string, so the two keys must stay identical.
     */
    public static void startActivity(Context context, MerchantPayParams payParams) {
        Intent intent = new Intent(context, PayTypeSelectorActivity.class);
        intent.putExtra("MerchantPayParams", payParams);
        context.startActivity(intent);
    }

    @Override
    protected HeaderView getHeaderView() {
        // The title is set each time the base class asks for the header, not once at creation.
        headerView.setTitleLabelText("支付方式");
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_type_selector;
    }

    @Override
    protected void initView() {
        // Precondition: the activity must be launched through startActivity(Context,
        // MerchantPayParams). Without that extra this returns null and the next line throws.
        payParams = getIntent().getParcelableExtra("MerchantPayParams");
        // Alipay is the default whatever payType the caller set: payType becomes 0 and only its
        // row is selected.
        payParams.payType = 0;
        alipayTv.setSelected(true);
        wechatTv.setSelected(false);
        walletTv.setSelected(false);
    }

    /**
     * One handler serves the three option rows and the commit button. Each option row sets payType
     * and selects exactly one row, so the highlighted row always matches payType.
     */
    @OnClick({R.id.alipay_tv, R.id.wallet_tv, R.id.wechat_tv, R.id.commit_tv})
    protected void payTypeClicked(View view) {
        switch (view.getId()) {
            case R.id.alipay_tv:
                payParams.payType = 0;
                alipayTv.setSelected(true);
                wechatTv.setSelected(false);
                walletTv.setSelected(false);
                break;
            case R.id.wechat_tv:
                payParams.payType = 1;
                alipayTv.setSelected(false);
                wechatTv.setSelected(true);
                walletTv.setSelected(false);
                break;
            case R.id.wallet_tv:
                payParams.payType = 2;
                alipayTv.setSelected(false);
                wechatTv.setSelected(false);
                walletTv.setSelected(true);

                break;
            case R.id.commit_tv:
                // A wallet payment, or any order whose price is 0, goes through the pay-password
                // flow. For example, price 0 with Alipay selected still calls hasPayPassword and
                // never reaches the Alipay SDK.
                if (payParams.payType == 2 || payParams.price == 0) {
                    hasPayPassword();
                } else {
                    pay();
                }
                break;

        }
    }

    /**
     * The dialog collects a verification code and a password. On finish it closes and passes both
     * to walletPay. payParams.type is handed to the dialog unchanged.
     */
    private void showPasswordDialog() {
        final PayPasswordDialog dialog = new PayPasswordDialog(this, payParams.type);
        dialog.setOnInputFinish(new PayPasswordDialog.OnInputFinishListener() {
            @Override
            public void onFinish(String code, String passWord) {
                dialog.dismiss();
                walletPay(code, passWord);
            }
        });

        dialog.show();
    }

    /**
     * Shop orders post passWord, code, payType 2, score and an optional couponId to orderPay.
     * Hotel orders post payPwd, vcode, payWay 2, type 0, isScore and an optional mallCouponId to
     * orderHotel. In both cases the password is sent only as its MD5 string.
     */
    private void walletPay(String code, String passWord) {
        if (!payParams.isHotel) {
            HashMap<String, Object> options = new HashMap<>();
            options.put("passWord", MD5Util.getMD5String(passWord));
            options.put("code", code);
            options.put("payType", 2);
            options.put("score", payParams.score);
            String couponId = payParams.couponId;

            // The coupon key is added only for a non-empty id, so a null or empty couponId sends
            // no coupon field at all.
            if (!TextUtils.isEmpty(couponId)) {
                options.put("couponId", couponId);
            }
            NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
            netUtils.enqueue(NetworkRequest.getInstance().orderPay(payParams.orderId, options), new ResponseCallBack<BaseObjectModel<PayInfor>>() {

                @Override
                public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                    // An api_code of "0" means success. The price the server returns replaces the
                    // local one before PaySuccessActivity reads it. A success with a null api_data
                    // leaves this screen open and shows no message.
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        PayInfor data = objectModel.api_data;
                        if (data != null) {
                            payParams.price = data.price;
                            PaySuccessActivity.startActivity(PayTypeSelectorActivity.this, payParams);
                            finish();
                        }
                    } else {
                        // Any other api_code shows the server's message and keeps the screen open,
                        // so the user can retry.
                        showToast(objectModel.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });
        } else {
            // The hotel endpoint expects different field names and a fixed type of 0. Only the
            // keys differ; the flow is the same as the shop branch.
            HashMap<String, Object> options = new HashMap<>();
            options.put("payPwd", MD5Util.getMD5String(passWord));
            options.put("vcode", code);
            options.put("payWay", 2);
            options.put("type", 0);
            options.put("isScore", payParams.score);
            String couponId = payParams.couponId;

            if (!TextUtils.isEmpty(couponId)) {
                options.put("mallCouponId", couponId);
            }
            NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
            netUtils.enqueue(NetworkRequest.getInstance().orderHotel(payParams.orderId, options), new ResponseCallBack<BaseObjectModel<PayInfor>>() {

                @Override
                public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        PayInfor data = objectModel.api_data;
                        if (data != null) {
                            payParams.price = data.price;
                            PaySuccessActivity.startActivity(PayTypeSelectorActivity.this, payParams);
                            finish();
                        }
                    } else {
                        showToast(objectModel.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });
        }


    }

    /**
     * Asks the server whether the user has a pay password. True opens the password dialog. False
     * opens ProfileVerifyPayPasswordActivity instead, and nothing resumes the payment afterwards,
     * so the user has to press commit again.
     */
    private void hasPayPassword() {
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().hasPayPassword(), new ResponseCallBack<BaseObjectModel<Boolean>>() {

            @Override
            public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    boolean data = objectModel.getData();
                    if(data) {
                        showPasswordDialog();
                    } else {
                        startActivity(ProfileVerifyPayPasswordActivity.class);
                    }
                } else {
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Requests pay data for payType 0 or 1. For shop orders the value is sent as payType, for
     * hotel orders as payWay. The PayInfor in the response is then routed by the same payType.
     */
    private void pay() {
        if (!payParams.isHotel) {
            HashMap<String, Object> options = new HashMap<>();
            options.put("payType", payParams.payType);
            options.put("score", payParams.score);
            String couponId = payParams.couponId;

            if (!TextUtils.isEmpty(couponId)) {
                options.put("couponId", couponId);
            }
            NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
            netUtils.enqueue(NetworkRequest.getInstance().orderPay(payParams.orderId, options), new ResponseCallBack<BaseObjectModel<PayInfor>>() {

                @Override
                public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        // Only 0 goes to Alipay; any other value, in practice 1, is treated as
                        // WeChat.
                        if (payParams.payType == 0) {
                            alipay(objectModel.getData());
                        } else {
                            wechat(objectModel.getData());
                        }
                    } else {
                        showToast(objectModel.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });

        } else {
            HashMap<String, Object> options = new HashMap<>();
            options.put("payWay", payParams.payType);
            options.put("type", 0);
            options.put("isScore", payParams.score);
            String couponId = payParams.couponId;

            if (!TextUtils.isEmpty(couponId)) {
                options.put("mallCouponId", couponId);
            }

            NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_comite));
            netUtils.enqueue(NetworkRequest.getInstance().orderHotel(payParams.orderId, options), new ResponseCallBack<BaseObjectModel<PayInfor>>() {

                @Override
                public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                    if (TextUtils.equals(objectModel.api_code, "0")) {
                        PayInfor data = objectModel.getData();
                        if (payParams.payType == 0) {
                            alipay(objectModel.getData());
                        } else {
                            wechat(objectModel.getData());
                        }
                    } else {
                        showToast(objectModel.api_message);
                    }
                }

                @Override
                public void onFailureCallback() {

                }
            });
        }
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. Only
     * resultStatus "9000" counts as success. Any other status, or a null result map, leaves this
     * screen unchanged. The success screen and finish() are called from that background thread.
     */
    private void alipay(final PayInfor payInfor) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeSelectorActivity.this);
                Map<String, String> result = alipay.payV2(payInfor.alipay, true);

                if (result != null) {
                    String resultInfo = result.get("resultStatus");
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // The price from the pay response is copied into payParams before the
                        // success screen reads it.
                        payParams.price = payInfor.price;
                        PaySuccessActivity.startActivity(PayTypeSelectorActivity.this, payParams);
                        finish();
                    }
                }

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * WeChat reports the pay result to a separate entry activity rather than back to this one.
     * That is why payParams is stored on the application object first.
     */
    private void wechat(PayInfor payInfor) {
        MApplication.getInstance().setMerchantPayParams(payParams);
        Log.i("ceshi", "wechatPay:" + payInfor.wechatPay);
        // Every backslash is stripped before Gson parses the string, e.g. {\"appid\":...} becomes
        // {"appid":...}. This also removes backslashes inside field values.
        String wxPayStr = payInfor.wechatPay.replace("\\", "");
        Gson gson = new Gson();
        PayInfor.wechatPay wxPay = gson.fromJson(wxPayStr, PayInfor.wechatPay.class);
        // registerApp uses the fixed string here, while request.appId below is taken from the
        // server response.
        IWXAPI api = WXAPIFactory.createWXAPI(PayTypeSelectorActivity.this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wxPay.appid;
        request.partnerId = wxPay.partnerid;
        request.prepayId = wxPay.prepayid;
        // packageValue is the fixed "Sign=WXPay" value the WeChat pay request uses; it is not read
        // from the response.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPay.noncestr;
        request.timeStamp = wxPay.timestamp;
        request.sign = wxPay.sign;

        // sendReq only launches WeChat. The outcome is not handled in this method, and this
        // activity stays open.
        api.sendReq(request);
    }

    /**
     * Adds nothing to the base behaviour; messages are handled entirely by the superclass.
     */
    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);

    }

    private void test() {
        NetUtils<BaseObjectModel> netUtils = new NetUtils<>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().status(payParams.orderId), new ResponseCallBack<BaseObjectModel>() {

            @Override
            public void onResponseCallback(BaseObjectModel objectModel) {

            }

            @Override
            public void onFailureCallback() {

            }

        });
    }
}
