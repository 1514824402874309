/*
 * Shows one goods order that is waiting for payment, and lets the user pay it or cancel it.
 * initView reads the order id and an optional flag from the launching Intent. It then starts two
 * requests: the account request fills noDisScoreCan, and the order request fills the views and
 * sets payWay. A pay tap goes through jiafenPayCheck and then commit. commit sends payWay 0 and 1
 * to payOrder (Alipay or WeChat) and payWay 2 and 3 to orderHandle(0), which opens a password
 * dialog or a confirm dialog. Successful jiafen, jiabi and Alipay payments post a sticky
 * RefreshGoodsOrderList event, open GoodsWaitDeliverActivity and finish this screen.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;
import cn.pelvimex.kjyj.ui.profile.pay.FindPassWordActivity;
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

/**
 * 加分商品 - 待支付
 */
public class GoodsWaitPayActivity extends BaseActivity {


    @BindView(R.id.goods_item_money)
    TextView goodsItemMoney;
    @BindView(R.id.receiver_name)          // 收货人
            TextView receiverName;
    @BindView(R.id.receiver_phone)         // 手机
            TextView receiverPhone;
    @BindView(R.id.receiver_adr)           // 地址
            TextView receiverAdr;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_order_total)
    TextView goodsOrderTotal;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.user_message)
    TextView userMessage;
    @BindView(R.id.postage_money)
    TextView postageMoney;
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow;
    @BindView(R.id.reality_money)
    TextView realityMoney;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.btn_to_pay_money)
    TextView btnToPayMoney;
    /**
     * Icon of the chosen pay method, set in initData; it is made INVISIBLE for payWay 3 and never
     * made visible again on this screen.
     */
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    /**
     * Currency icon beside the order total; moneyImgChange sets it together with imgB.
     */
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.img_b)
    ImageView imgB;

    /**
     * Taken from the "orderid" Intent extra and sent with every order request on this screen; it
     * is null if the extra is absent.
     */
    private String orderid;
    /**
     * Copied from the order detail response. paymentPrice is the amount compared with
     * noDisScoreCan in jiafenPayCheck; it is not computed here from totalPrice, postage and
     * coupon.
     */
    private double totalPrice, postage, paymentPrice;
    /**
     * Pay method code: 0 Alipay, 1 WeChat, 2 jiafen, 3 jiabi. It stays 2 until the order response
     * arrives, so a pay tap before then takes the jiafen path.
     */
    private int payWay = 2;
    /**
     * No method in this class assigns these, so they go out as null in orderHandle and
     * showPasswordDialog.
     */
    private String contractAccountId, jiaFenAccountType;
    private boolean hasPassword;
    /**
     * Set from the account response, and 0 until that arrives. While it is 0, any positive
     * paymentPrice in jiafenPayCheck counts as over the limit and shows the warning dialog.
     */
    private double noDisScoreCan;
    /**
     * Kept so onDestroy can release the status bar setup made in initView.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_wait_pay;
    }

    /**
     * Runs in order: status bar styling, Intent flags, then the account and order requests. The
     * two requests are asynchronous and their responses can arrive in either order.
     */
    @Override
    protected void initView() {

        // 状态栏
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }

        // Both flags close a tracked GoodsOrderActivity, if LActivityManager still holds one.
        // "findpwd" also opens FindPassWordActivity on top of this screen. Any other flag, or
        // none, only loads the data.
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        String flag = intent.getStringExtra("flag");
        if ("findpwd".equals(flag)) {
            startActivity(new Intent(this, FindPassWordActivity.class));
            GoodsOrderActivity activity = LActivityManager.getActivity(GoodsOrderActivity.class);
            if (activity != null) {
                activity.finish();
                // Dropping the finished activity from LActivityManager keeps later getActivity
                // calls from returning it.
                LActivityManager.removeActivity(activity);
            }
        } else if ("close".equals(flag)) {
            GoodsOrderActivity activity = LActivityManager.getActivity(GoodsOrderActivity.class);
            if (activity != null) {
                activity.finish();
                LActivityManager.removeActivity(activity);
            }
        }
        // The account request must not wait on the order; both are fired here and only meet when
        // the user taps pay.
        getAccountInfo();
        initData();
    }

    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }

    private void initData() {
        // The error callback is empty, so a failed load leaves the views blank and payWay at its
        // default of 2.
        RetrofitService.getGoodsOrderMsg(orderid).subscribe(new RxSubscribe<GoodsOrderDetail>(this) {
            @Override
            protected void _onNext(GoodsOrderDetail goodsOrderDetail) {
                // Any api_code other than "0" is ignored without a message.
                if (TextUtils.equals(goodsOrderDetail.getApi_code(), "0")) {
                    // 商品详情
                    GoodsOrderDetail.ApiDataBean.OrderDetailBean orderDetail = goodsOrderDetail.getApi_data().getOrderDetail();
                    if (orderDetail != null) {
                        String comment = orderDetail.getComment();
                        userMessage.setText(comment);
                        String productPicture = orderDetail.getProductPicture();
                        GlideUtils.getInstance().loadImage(GoodsWaitPayActivity.this, productPicture, goodsImg, R.mipmap.kjdefault_hotel_detail_room);
                        String productName = orderDetail.getProductName();
                        goodsName.setText(productName);
                        int number = orderDetail.getNumber();
                        // Quantity shown with an "X" prefix, so a number of 3 shows "X3".
                        goodsOrderTotal.setText("X" + number);
                        double productPrice = orderDetail.getProductPrice();
                        goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(productPrice));

                        // These four values come straight from the server. Postage is shown with
                        // "+" and the coupon with "-", but the payment amount is the server's
                        // paymentPrice, not a sum made here.
                        totalPrice = orderDetail.getTotalPrice();
                        postage = orderDetail.getPostage();
                        double couponPrice = orderDetail.getCouponPrice();
                        paymentPrice = orderDetail.getPaymentPrice();

                        costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                        postageMoney.setText("+" + DoubleToIntgerUtils.formatDoubleTwo(postage));
                        couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                        realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                        // The same paymentPrice fills both the detail row and the bottom total.
                        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                        String orderNumber = orderDetail.getOrderNumber();
                        orderNum.setText(orderNumber);
                        String createDate = orderDetail.getCreateDate();
                        orderTime.setText(createDate);
                    }
                    // 地址姓名电话
                    GoodsOrderDetail.ApiDataBean.AddressBean address = goodsOrderDetail.getApi_data().getAddress();
                    if (address != null) {
                        String name = address.getName();
                        receiverName.setText(name);
                        String phone = address.getPhone();
                        receiverPhone.setText(phone);
                        String address1 = address.getAddress();
                        receiverAdr.setText(address1);
                    }

                    // 支付方式显示
                    if (orderDetail == null) {
                        return;
                    }
                    // The server's pay method replaces the default. A code outside 0 to 3 leaves
                    // the views unchanged, and commit then does nothing for it.
                    payWay = orderDetail.getPayWay();
                    moneyImgChange(payWay);
                    switch (payWay) {
                        case 0:     // 支付宝
                            tvPayAccount.setText("支付宝");
                            payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                            break;
                        case 1:    // 微信
                            tvPayAccount.setText("微信");
                            payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                            break;
                        case 2:     // 加分
                            tvPayAccount.setText("加分支付");
                            payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                            break;
                        case 3:     // 加币
                            tvPayAccount.setText(getResources().getString(R.string.jiabi));
                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Chooses the currency icons for a pay method. Alipay and WeChat share the same RMB icons;
     * jiafen and jiabi each have their own pair.
     */
    private void moneyImgChange(int payWay) {
        switch (payWay) {
            case 0:     // 支付宝
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:    // 微信
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:     // 加分
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:     // 加币
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    /**
     * Single click handler bound by ButterKnife for the back button, the pay button and the cancel
     * button.
     */
    @OnClick({R.id.back, R.id.btn_to_pay_money, R.id.cancel_order})
    protected void onGoodsWaitPayClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_pay_money:         // 立即支付
                // 加分判断
                if (CommonUtils.isFastClick()) {
                    jiafenPayCheck();
                }
                break;
            case R.id.cancel_order:             // 取消订单
                // 订单处理接口
                if (CommonUtils.isFastClick()) {
                    orderHandle(1);
                }
                break;
        }
    }

    // 订单处理接口            状态  0：确认支付  1：取消
    private void orderHandle(final int type) {
        if (type == 1) {
            HotelOrderCanCelDialog orderCancelDialog = new HotelOrderCanCelDialog(this);
            orderCancelDialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
            orderCancelDialog.show();
            // The cancel request is sent from this listener, so nothing reaches the server until
            // the user confirms in the dialog.
            orderCancelDialog.setOnClickCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current payWay and account fields with type 1 and an empty last
                    // argument.
                    RetrofitService.goodsOrderHandleOtherOb(orderid, type, payWay, contractAccountId, jiaFenAccountType, "")
                            .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(GoodsWaitPayActivity.this) {
                                @Override
                                protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                    if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                        // A missing api_data reads as false (isApi_data() is a
                                        // primitive). The list refresh and finish happen only
                                        // when api_data is true, but the server message is toasted
                                        // in every case.
                                        Boolean api_data = cancelOrderResultBean.isApi_data();
                                        if (api_data) {
                                            RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                                            finish();
                                        }
                                        ToastUtils.init(GoodsWaitPayActivity.this).show(cancelOrderResultBean.getApi_message());
                                    } else {
                                        ToastUtils.init(GoodsWaitPayActivity.this).show(cancelOrderResultBean.getApi_message());
                                    }
                                }

                                @Override
                                protected void _onError(String message) {

                                }
                            });

                }
            });
        } else {
            // Type 0 skips any confirm step; the dialogs that follow ask for the password or the
            // confirmation.
            RetrofitService.goodsOrderHandlePay(orderid, type, payWay, contractAccountId, jiaFenAccountType, "")
                    .subscribe(new RxSubscribe<GoodsHandleResult>(this) {
                        @Override
                        protected void _onNext(GoodsHandleResult goodsHandleResult) {
                            if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                                GoodsHandleResult.ApiDataBean api_data = goodsHandleResult.getApi_data();
                                double price = api_data.getPrice();
                                // This local payWay hides the field, so the dialog is chosen by
                                // the server's reply. For 0, 1 or any other value nothing happens
                                // here, because Alipay and WeChat go through payOrder instead.
                                int payWay = api_data.getPayWay();
                                switch (payWay) {
                                    case 2:     // 加分
                                        showPasswordDialog(orderid, price, contractAccountId, jiaFenAccountType);
                                        break;
                                    case 3:     // 加币
                                        showJiaBiDialog(orderid, price);
                                        break;
                                }
                            } else {
                                ToastUtils.init(GoodsWaitPayActivity.this).show(goodsHandleResult.getApi_message());
                            }
                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    });
        }
    }

    // 加分判断
    private void jiafenPayCheck() {
        // Only jiafen payment checks the balance. For example, paymentPrice 80 against
        // noDisScoreCan 50 shows the warning, while 80 against 80 is not greater and goes straight
        // to commit.
        if (payWay == 2) {
            if (paymentPrice > noDisScoreCan) {
                NiceDialog.init()
                        .setLayoutId(R.layout.noticedialog_jiafen_cant_pay)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                // The warning does not block payment: continue still calls commit,
                                // and cancel only closes the dialog.
                                holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commit();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .setGravity(Gravity.CENTER)
                        .setWidth(250)
                        .setAnimStyle(R.style.EnterExitAnimation)
                        .show(getSupportFragmentManager());
            } else {
                commit();
            }
        } else {
            commit();
        }
    }

    // 订单的支付操作
    private void commit() {
        // Sends the tap to the right pay flow. Alipay and WeChat go through payOrder with order
        // type 0, and jiafen and jiabi go through orderHandle(0). Other codes do nothing.
        switch (payWay) {
            case 0:     // 支付宝
                payOrder(orderid, 0, payWay);
                break;
            case 1:     // 微信
                payOrder(orderid, 0, payWay);
                break;
            case 2:     // 加分
                orderHandle(0);
                break;
            case 3:     // 加币
                orderHandle(0);
                break;
        }
    }

    // 商品订单支付接口
    private void payOrder(String orderid, int orderType, final int payWay) {
        // NetUtils is given the loading text, so a loading hint can show while the pay request
        // runs.
        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<BaseObjectModel<CreatOrderBean>>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().payGoodsOrder(orderid, orderType, payWay), new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                // The pay method in the response, not the field, picks the pay SDK. Codes other
                // than 0 or 1 do nothing, and a failure callback shows nothing.
                if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                    final CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                    int payWay1 = data.getPayWay();
                    switch (payWay1) {
                        case 0:     // 支付宝支付
                            alipay(data);
                            break;
                        case 1:     // 微信支付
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

    private void alipay(final CreatOrderBean data) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than
        // the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GoodsWaitPayActivity.this);
                Map<String, String> result = alipay.payV2(data.getAlipay(), true);
                if (result != null) {
                    // "9000" is the Alipay success status. Only then is the list refreshed, the
                    // deliver screen opened and both order screens closed; any other status, or a
                    // null result, leaves this screen as it is.
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                        startActivity(new Intent(GoodsWaitPayActivity.this, GoodsWaitDeliverActivity.class).putExtra("orderid", data.getOrderId()));
                        GoodsOrderActivity activity = LActivityManager.getActivity(GoodsOrderActivity.class);
                        if (activity != null) {
                            activity.finish();
                            LActivityManager.removeActivity(activity);
                        }
                        finish();
                    }
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wechat(CreatOrderBean data) {
        // The order id and price are stored on MApplication with creatOrder false and the goods
        // flag 1. sendReq only hands the request to WeChat, and the result comes back outside this
        // method.
        MerchantPayParams params = new MerchantPayParams();
        params.orderId = data.getOrderId();
        params.price = data.getPrice();
        params.creatOrder = false;
        params.payHotleOrGoodsOrActOrSojourn = 1;
        MApplication.getInstance().setMerchantPayParams(params);
        String wechatPay = data.wechatPay;      // 微信的支付参数
        // Every backslash is removed before parsing, so an escaped string such as
        // {\"appid\":\"x\"} becomes {"appid":"x"} that Gson can read.
        String wechatPayStr = wechatPay.replace("\\", "");
        // 解析微信Json数据
        Gson gson = new Gson();
        CreatOrderBean.wechatPay wechatPayBean = gson.fromJson(wechatPayStr, CreatOrderBean.wechatPay.class);

        IWXAPI msgApi = WXAPIFactory.createWXAPI(GoodsWaitPayActivity.this, null);
        msgApi.registerApp("WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wechatPayBean.appid;
        request.partnerId = wechatPayBean.partnerid;
        request.prepayId = wechatPayBean.prepayid;
        // The WeChat pay SDK expects the fixed package value "Sign=WXPay"; the other fields are
        // copied from the parsed server parameters.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPayBean.noncestr;
        request.timeStamp = wechatPayBean.timestamp;
        request.sign = wechatPayBean.sign;
        msgApi.sendReq(request);
    }

    // 加分支付
    private void showPasswordDialog(final String orderId, final double price, final String contractAccountId, final String accountType) {
        // The dialog ignores taps outside it, so it closes only through pay_close or after a
        // successful payment.
        NiceDialog.init()
                .setLayoutId(R.layout.jiafen_pay_password_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final TextView pay_hint_show = holder.getView(R.id.dialog_error_hint);
                        final ImageView pay_hint_img = holder.getView(R.id.dialog_error_hint_img);
                        final GridPasswordView pswView = holder.getView(R.id.pswView);
                        // Runs 100 ms after the dialog builds its views, calling
                        // UserPrivateMothodUtils.setObjectFunction on the password view. Any
                        // exception is printed and the dialog stays usable.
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
                                // Hides the error hint as soon as the entry is shorter than 6
                                // characters, so an old error disappears while the user types
                                // again.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onInputFinish(String password) {
                                // Each completed entry sends one pay request with the order id,
                                // the typed password and the two account fields.
                                RetrofitService.JiaFenGoodsPayBack(orderId, password, contractAccountId, accountType)
                                        .subscribe(new RxSubscribe<PayResultBean>(GoodsWaitPayActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    String api_message = payResultBean.getApi_message();
                                                    // Status 0 is success. It opens the deliver screen
                                                    // for the order id the server returns, closes the
                                                    // dialog, refreshes the list and finishes. Any other
                                                    // status keeps the dialog open and shows the server
                                                    // message inline, so the user can try again.
                                                    if (status == 0) {
                                                        pay_hint_show.setVisibility(View.GONE);
                                                        pay_hint_img.setVisibility(View.GONE);
                                                        String orderId = payResultBean.getApi_data().getOrderId();
                                                        startActivity(new Intent(GoodsWaitPayActivity.this, GoodsWaitDeliverActivity.class).putExtra("orderid", orderId));
                                                        dialog.dismiss();
                                                        RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                                                        finish();
                                                    } else {
                                                        pay_hint_show.setVisibility(View.VISIBLE);
                                                        pay_hint_img.setVisibility(View.VISIBLE);
                                                        pay_hint_show.setText(api_message);
                                                    }
                                                } else {
                                                    // Unlike a wrong status, a non-"0" api_code is shown
                                                    // as a toast, and the hint views are left as they
                                                    // were.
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
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    //加币支付
    private void showJiaBiDialog(final String orderId, final double price) {
        // Confirms a jiabi payment of the given price; the request is sent only when the user
        // presses sure_pay.
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_jiabi_pay_sure)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView payScore = holder.getView(R.id.jiabi_pay_score);
                        // Java's default double text is used, so 12.5 shows "12.5" and 10 shows
                        // "10.0".
                        payScore.setText("" + price);
                        holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RetrofitService.JiaBiPayGoodsBack(orderId)
                                        .subscribe(new RxSubscribe<PayResultBean>(GoodsWaitPayActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    String api_message = payResultBean.getApi_message();
                                                    // On success the dialog is dismissed and this screen
                                                    // finished. On any other status the message is
                                                    // toasted and the dialog stays open for another try.
                                                    if (status == 0) {
                                                        String orderId = payResultBean.getApi_data().getOrderId();
                                                        startActivity(new Intent(GoodsWaitPayActivity.this, GoodsWaitDeliverActivity.class).putExtra("orderid", orderId));
                                                        RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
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
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    // 账户信息
    public void getAccountInfo() {
        // Loads the current account and caches it in MApplication.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    hasPassword = objectModel.getData().hasPassword;
                    // The current token is copied onto the fetched user before it replaces the
                    // cached one, so the stored user keeps the token already in MApplication.
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    user.token = token;
                    // This is the limit that jiafenPayCheck compares with paymentPrice.
                    noDisScoreCan = user.noDisScoreCan;
                    MApplication.getInstance().setUser(user);
                } else {
                    // On a non-"0" code, noDisScoreCan keeps its last value (0 before any
                    // success). A failure callback does nothing.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup after super.onDestroy(); it runs only when initView
        // created it.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
