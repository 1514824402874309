/*
 * Shows one posthouse order that is waiting for payment and lets the user pay for it or cancel it.
 * initView reads the order id from the intent. It then fetches the account, which gives
 * noDisScoreCan, and the order detail, which gives payWay and paymentPrice. Both arrive
 * asynchronously into shared fields that the payment path reads later. The pay button runs
 * jiafenPayCheck, then commit. Alipay and WeChat (payWay 0 and 1) go through payOrder to the
 * platform SDKs. Score and coin (payWay 2 and 3) go through orderHandle(0) to an in-app dialog.
 * Every successful payment posts a sticky RefreshPosthouseOrderList, opens
 * PosthouseWaitUseActivity with the returned order id and finishes this screen.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.RefreshPosthouseOrderList;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.kjbeans.PosthouseDetail;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.goodsorderbean.CreatGoodsOrder;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LActivityManager;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.common.UserPrivateMothodUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Screen for an unpaid posthouse order. The views are injected by ButterKnife from
 * activity_posthouse_wait_pay, and payment state lives in the private fields below.
 */
public class PosthouseWaitPayActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_introduce)
    TextView orderIntroduce;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.posthouse_item_img)
    ImageView posthouseItemImg;
    @BindView(R.id.posthouse_name)
    TextView posthouseName;
    @BindView(R.id.tv_time_show)
    TextView tvTimeShow;
    @BindView(R.id.location_adr)
    TextView locationAdr;
    @BindView(R.id.posthouse_item_money)
    TextView posthouseItemMoney;
    @BindView(R.id.posthouse_order_total_num)
    TextView posthouseOrderTotalNum;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.img_pay_type)
    ImageView imgPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.discount_ln)
    LinearLayout discountLn;
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow;
    @BindView(R.id.reality_money)
    TextView realityMoney;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    /**
     * Created in initView and released in onDestroy; null checks guard both uses.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Order id taken from the "orderid" intent extra; every detail, cancel and pay request is
     * keyed by it.
     */
    private String orderid;
    /**
     * Four dp converted to pixels, used as the corner radius when the cover image loads in
     * initData.
     */
    private int fourRadius;
    /**
     * Filled from the order detail's payType; it stays at the int default 0 until that response
     * arrives, so commit would take the Alipay path if pay were pressed earlier.
     */
    private int payWay;//支付方式  0支付宝  1微信  2加分  3加币
    /**
     * noDisScoreCan comes from the account response and paymentPrice from the order detail; each
     * is 0 until its response lands.
     */
    private double noDisScoreCan, paymentPrice;//可用加分

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_wait_pay;
    }

    /**
     * Cancel and pay only act when CommonUtils.isFastClick() returns true, which gates repeated
     * taps; back simply finishes.
     */
    @OnClick({R.id.back, R.id.cancel_order, R.id.btn_to_pay_money})
    protected void onPosthouseWaitPayClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_order:
                if (CommonUtils.isFastClick()) {
                    orderHandle(1);
                }
                break;
            case R.id.btn_to_pay_money:
                if (CommonUtils.isFastClick()) {
                    jiafenPayCheck();
                }
                break;
        }
    }

    /**
     * Order matters here: orderid must be read before initData, which sends it, and fourRadius
     * must be set before the detail callback loads the cover. The status bar is given a color and
     * dark font before any content loads.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        imgTopBg.setImageResource(R.mipmap.all_wait_pay);
        orderStatus.setText("待支付");
        orderIntroduce.setText("期待与您相遇～");
        orderid = getIntent().getStringExtra("orderid");
        fourRadius = CommonUtils.dpTopx(this, 4);
        getAccountInfo();
        initData();
    }

    /**
     * After a login refresh the account is fetched again, so noDisScoreCan and the cached User
     * reflect the new session.
     */
    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }

    /**
     * Loads the current account; the only piece this screen keeps is noDisScoreCan, which
     * jiafenPayCheck compares against paymentPrice.
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                // An api_code of "0" marks success in every response this screen handles; anything
                // else only shows the server message.
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    // The token already held by MApplication is copied onto the fresh User before
                    // it replaces the stored one, so the stored user carries the current token.
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    noDisScoreCan = user.noDisScoreCan;
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    showToast(objectModel.api_message);
                }
            }

            // Network failures are ignored, which leaves noDisScoreCan at its previous value (0 on
            // first load).
            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * 加分支付且可用加分不足时先弹窗提示，否则直接支付
     */
    private void jiafenPayCheck() {
        // Only score payment (payWay 2) checks the balance. For example, paymentPrice 120 against
        // noDisScoreCan 100 shows the warning dialog; 100 against 100 goes straight to commit
        // because the test is strictly greater.
        if (payWay == 2) {
            //余额不足时,提示
            if (paymentPrice > noDisScoreCan) {
                NiceDialog.init().setLayoutId(R.layout.noticedialog_jiafen_cant_pay).setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choosing continue still submits the payment despite the
                                // shortfall; the server's response then decides what happens.
                                commit();
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true).setGravity(Gravity.CENTER).setWidth(250).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
            } else {
                commit();
            }
        } else {
            commit();
        }
    }

    /**
     * Routes by the payWay loaded from the order detail. Alipay and WeChat both request payment
     * parameters with paytype 0, and the server's returned payWay picks the SDK. Score and coin
     * both go to orderHandle(0), where the server's payWay picks the dialog. Any other value does
     * nothing.
     */
    private void commit() {
        switch (payWay) {
            case 0://支付宝支付
                payOrder(orderid, 0);
                break;
            case 1://微信支付
                payOrder(orderid, 0);
                break;
            case 2://加分支付
                orderHandle(0);
                break;
            case 3://加币支付
                orderHandle(0);
                break;
        }
    }

    /**
     * Fills the order card and price rows, and sets the payWay and paymentPrice fields that the
     * payment path depends on. A non-zero api_code, null api_data or error leaves the views and
     * fields unchanged.
     */
    private void initData() {
        RetrofitService.getPosthouseOrderMsg(orderid)
                .subscribe(new RxSubscribe<PosthouseDetail>(this) {
                    @Override
                    protected void _onNext(PosthouseDetail posthouseDetail) {
                        if (TextUtils.equals(posthouseDetail.getApi_code(), "0")) {
                            PosthouseDetail.ApiDataBean api_data = posthouseDetail.getApi_data();
                            if (api_data != null) {
                                posthouseName.setText(api_data.getEntertainmentName());
                                String entertainmentCover = api_data.getEntertainmentCover();
                                GlideUtils.getInstance().loadCornerImageWithImg(PosthouseWaitPayActivity.this, posthouseItemImg, entertainmentCover,
                                        R.mipmap.kjdefault_hotel_detail_room,
                                        RoundedCornersTransformation.CornerType.ALL, fourRadius);
                                tvTimeShow.setText(api_data.getDateTypeName());
                                locationAdr.setText(api_data.getStationAddress());
                                // Unit price is formatted through
                                // DoubleToIntgerUtils.formatDoubleTwo; the quantity below is
                                // prefixed with "X", e.g. amount 2 shows "X2".
                                posthouseItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(api_data.getPrice()));
                                posthouseOrderTotalNum.setText("X" + api_data.getAmount());
                                orderNum.setText(api_data.getOrderSn());
                                orderTime.setText(api_data.getCreateDate());
                                // The order's own pay type becomes the screen's payWay, and
                                // moneyImgChange switches the label and currency icons to match
                                // it.
                                payWay = api_data.getPayType();
                                moneyImgChange(payWay);
                                double totalPrice = api_data.getTotalPrice();
                                double couponPrice = api_data.getCouponPrice();
                                // paymentPrice is the amount due after the coupon. It fills both
                                // the actual-pay row and the bottom total, and is later compared
                                // to the score balance and shown in the payment dialogs.
                                paymentPrice = api_data.getPaymentPrice();
                                costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                // The coupon reduction is shown as a negative figure, e.g.
                                // couponPrice 5 displays "-" followed by its formatted value.
                                couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                realityMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * type 1 cancels the order after the user confirms; any other type (called with 0) asks the
     * server to start an in-app payment. type is also passed through to the server request.
     */
    private void orderHandle(int type) {
        if (type == 1) {
            HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
            // Sets the confirmation's title, message and button texts before the dialog is shown.
            dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
            dialog.show();
            // The cancel request is sent only from this dialog button, so dismissing the dialog
            // leaves the order untouched.
            dialog.setOnClickCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetrofitService.posthouseOrderHandleOtherOb(orderid, type, "")
                            .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(PosthouseWaitPayActivity.this) {
                                @Override
                                protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                    if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                        Boolean api_data = cancelOrderResultBean.isApi_data();
                                        // On a true result the order list is told to refresh and
                                        // this screen closes. The server message is toasted
                                        // whether the result is true or false.
                                        if (api_data) {
                                            RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                                            finish();
                                        }
                                        ToastUtils.init(PosthouseWaitPayActivity.this).show(cancelOrderResultBean.getApi_message());
                                    } else {
                                        ToastUtils.init(PosthouseWaitPayActivity.this).show(cancelOrderResultBean.getApi_message());
                                    }
                                }

                                @Override
                                protected void _onError(String message) {

                                }
                            });
                }
            });
        } else {
            // The server's reply decides which in-app dialog opens. Both dialogs show the
            // paymentPrice loaded with the order detail, not an amount from this response.
            RetrofitService.posthouseOrderHandlePay(orderid, type, "")
                    .subscribe(new RxSubscribe<GoodsHandleResult>(this) {
                        @Override
                        protected void _onNext(GoodsHandleResult goodsHandleResult) {
                            if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                                GoodsHandleResult.ApiDataBean api_data = goodsHandleResult.getApi_data();
                                // This local payWay comes from the response and hides the field of
                                // the same name inside this callback; the field itself is not
                                // changed here.
                                int payWay = api_data.getPayWay();
                                // 2 opens the password dialog for score payment and 3 opens the
                                // coin confirmation; other values open nothing.
                                switch (payWay) {
                                    case 2:
                                        showPasswordDialog(orderid, paymentPrice);
                                        break;
                                    case 3:
                                        showJiaBiDialog(orderid, paymentPrice);
                                        break;
                                }
                            } else {
                                ToastUtils.init(PosthouseWaitPayActivity.this).show(goodsHandleResult.getApi_message());
                            }
                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    });
        }

    }

    /**
     * 调起支付宝支付，成功后跳转待使用页并关闭订单页
     */
    private void alipay(CreatOrderBean data) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new worker thread. The
        // success handling below also executes on that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PosthouseWaitPayActivity.this);
                Map<String, String> result = alipay.payV2(data.getAlipay(), true);
                if (result != null) {
                    // "9000" is the Alipay SDK's success status. Any other status, or a null
                    // result, leaves the user on this screen with no message.
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                        startActivity(new Intent(PosthouseWaitPayActivity.this, PosthouseWaitUseActivity.class)
                                .putExtra("orderid", data.getOrderId()));
                        // An open PosthouseOrderActivity tracked by LActivityManager is finished
                        // and unregistered, so after success the back stack leads to neither it
                        // nor this screen.
                        PosthouseOrderActivity posthouseOrderActivity = LActivityManager.getActivity(PosthouseOrderActivity.class);
                        if (posthouseOrderActivity != null) {
                            posthouseOrderActivity.finish();
                            LActivityManager.removeActivity(posthouseOrderActivity);
                        }
                        PosthouseWaitPayActivity.this.finish();
                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 保存支付参数并调起微信支付
     */
    private void wechat(CreatOrderBean data) {
        //获取微信支付所需参数设置
        MerchantPayParams mPparams = new MerchantPayParams();
        // The merchant pay parameters are stored in MApplication before the request is sent, with
        // creatOrder false and the type flag set to 3.
        mPparams.orderId = data.getOrderId();
        mPparams.price = data.getPrice();
        mPparams.creatOrder = false;
        mPparams.payHotleOrGoodsOrActOrSojourn = 3;
        MApplication.getInstance().setMerchantPayParams(mPparams);
        String wechatPay = data.wechatPay;
        // Every backslash is stripped before parsing, e.g. {\"appid\":\"a\"} becomes
        // {"appid":"a"}, which Gson can read as the wechatPay bean.
        wechatPay = wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatGoodsOrder.ApiDataBean.wechatPay nInfo = gson.fromJson(wechatPay, CreatGoodsOrder.ApiDataBean.wechatPay.class);
        String wxid = "YOUR_WECHAT_APP_ID";
        // The API object is registered with the app id before sendReq, and the request fields are
        // copied one for one from the parsed server data.
        IWXAPI api = WXAPIFactory.createWXAPI(PosthouseWaitPayActivity.this, null);
        api.registerApp(wxid);
        PayReq request = new PayReq();
        request.appId = nInfo.appid;
        request.partnerId = nInfo.partnerid;
        request.prepayId = nInfo.prepayid;
        // "Sign=WXPay" is the fixed package value the WeChat pay SDK expects in every PayReq.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nInfo.noncestr;
        request.timeStamp = nInfo.timestamp;
        request.sign = nInfo.sign;
        api.sendReq(request);
    }

    /**
     * Asks the server to prepare an external payment for the order while a loading tip is shown.
     * The returned data's payWay picks the SDK: 0 Alipay, 1 WeChat, and any other value does
     * nothing. Failures are ignored.
     */
    private void payOrder(String orderid, int paytype) {
        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().payPosthouseOrder(orderid, paytype)
                , new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                        if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                            CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                            int payWay = data.getPayWay();
                            switch (payWay) {
                                case 0:
                                    alipay(data);
                                    break;
                                case 1:
                                    wechat(data);
                                    break;
                            }
                        } else {
                            showToast(creatOrderBeanBaseObjectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * 支付密码输入弹窗，输完密码即提交支付
     */
    private void showPasswordDialog(String orderId, double price) {
        // Password dialog for score or coin payment. Entering the sixth digit submits at once, and
        // the dialog cannot be closed by touching outside it.
        NiceDialog.init().setLayoutId(R.layout.jiafen_pay_password_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView img_a = holder.getView(R.id.img_a);
                        // The icon follows the screen's payWay field: 2 shows the score icon and
                        // every other value the coin icon.
                        if (payWay == 2) {
                            img_a.setImageResource(R.mipmap.jiafen_pay_dialog);
                        } else {
                            img_a.setImageResource(R.mipmap.jiabi_pay_type_18);
                        }
                        TextView jiafen_show = holder.getView(R.id.jiafen_show_dialog);

                        // The amount is concatenated as a raw double, so 12.5 shows "12.5" and
                        // 12.0 shows "12.0", unlike the two-decimal figures on the order card.
                        jiafen_show.setText("" + price);
                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView pay_hint_show = holder.getView(R.id.dialog_error_hint);
                        ImageView pay_hint_img = holder.getView(R.id.dialog_error_hint_img);
                        GridPasswordView pswView = holder.getView(R.id.pswView);
                        // UserPrivateMothodUtils.setObjectFunction is applied to the password view
                        // 100 ms after the dialog is built, and any exception it throws is only
                        // printed.
                        pswView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    UserPrivateMothodUtils.setObjectFunction(pswView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            @Override
                            public void onTextChanged(String psw) {
                                // The error hint hides as soon as the input drops below six
                                // characters, e.g. when the user deletes a digit after a rejected
                                // password.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onInputFinish(final String password) {
                                // The six-digit password goes to the server together with the
                                // order id passed into this dialog.
                                RetrofitService.JiaFenPosthousePayBack(orderId, password)
                                        .subscribe(new RxSubscribe<PayResultBean>(PosthouseWaitPayActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    String api_message = payResultBean.getApi_message();
                                                    // Status 0 means paid: the hint clears, the wait-use
                                                    // screen opens for the returned order id, the dialog
                                                    // closes, the list refreshes and this screen
                                                    // finishes.
                                                    if (status == 0) {
                                                        pay_hint_show.setVisibility(View.GONE);
                                                        pay_hint_img.setVisibility(View.GONE);
                                                        String orderId = payResultBean.getApi_data().getOrderId();
                                                        startActivity(new Intent(PosthouseWaitPayActivity.this, PosthouseWaitUseActivity.class)
                                                                .putExtra("orderid", orderId));
                                                        dialog.dismiss();
                                                        RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                                                        finish();
                                                    } else {
                                                        // Any other status keeps the dialog open and shows
                                                        // the server message inline, so the user can enter
                                                        // the password again.
                                                        pay_hint_show.setVisibility(View.VISIBLE);
                                                        pay_hint_img.setVisibility(View.VISIBLE);
                                                        pay_hint_show.setText(api_message);
                                                    }
                                                } else {
                                                    showToast(payResultBean.getApi_message());
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message) {

                                            }
                                        });
                            }
                        });
                    }
                }).setWidth(300).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }

    /**
     * 加币支付确认弹窗
     */
    private void showJiaBiDialog(String orderId, double paymentPrice) {
        NiceDialog.init().setLayoutId(R.layout.noticedialog_jiabi_pay_sure).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView payScore = holder.getView(R.id.jiabi_pay_score);
                payScore.setText("" + paymentPrice);
                holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetrofitService.JiaBiPayPosthouseBack(orderId)
                                .subscribe(new RxSubscribe<PayResultBean>(PosthouseWaitPayActivity.this) {
                                    @Override
                                    protected void _onNext(PayResultBean payResultBean) {
                                        if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                            int status = payResultBean.getApi_data().getStatus();
                                            String api_message = payResultBean.getApi_message();
                                            // Success follows the same path as the password
                                            // dialog; a non-zero status only toasts the message
                                            // and leaves the dialog open.
                                            if (status == 0) {
                                                //成功
                                                String orderId = payResultBean.getApi_data().getOrderId();
                                                startActivity(new Intent(PosthouseWaitPayActivity.this, PosthouseWaitUseActivity.class).putExtra("orderid", orderId));
                                                RxBusNew.getDefault().postSticky(new RefreshPosthouseOrderList(true));
                                                dialog.dismiss();
                                                finish();
                                            } else {
                                                showToast(api_message);
                                            }
                                        } else {
                                            showToast(payResultBean.getApi_message());
                                        }
                                    }

                                    @Override
                                    protected void _onError(String message) {

                                    }
                                });
                    }
                });

            }
        }).setWidth(300).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
    }

    /**
     * Sets the pay-method label and the currency icons on the price rows. Values 0 and 1 use RMB
     * icons, 2 score icons and 3 coin icons; other values keep the layout defaults.
     */
    private void moneyImgChange(int paytype) {
        switch (paytype) {
            case 0://支付宝支付
                tvPayType.setText("支付宝");
                imgPayType.setImageResource(R.mipmap.ali_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1://微信支付
                tvPayType.setText("微信");
                imgPayType.setImageResource(R.mipmap.wechat_pay_img);
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2://加分支付
                tvPayType.setText("加分支付");
                imgPayType.setImageResource(R.mipmap.jiafen_pay_type);
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3://加币支付
                tvPayType.setText(getResources().getString(R.string.jiabi));
                // Coin payment hides the method image with INVISIBLE, so its space in the row is
                // kept; the other cases never change its visibility.
                imgPayType.setVisibility(View.INVISIBLE);
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The immersion bar is destroyed after the superclass teardown, and only if initView
        // created it.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
