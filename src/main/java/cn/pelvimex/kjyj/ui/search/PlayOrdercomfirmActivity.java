/*
 * Shows the details of one activity (play) order, lets the user act on it according to its status,
 * and takes payment for unpaid orders. The order id arrives as an intent extra; getOrderInfo
 * fetches the detail, fills the views and decides which bottom buttons appear, and it runs again
 * whenever refreshLogin fires. Payment starts in pay: a positive price opens the pay-type
 * selector, while a zero price goes through hasPayPassword, showPasswordDialog and walletPay in
 * that order. Outcomes are broadcast as RxBus strings, and handleMessage closes the screen on
 * "order_success" or "refresh_order".
 */
package cn.pelvimex.kjyj.ui.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseHeaderActivity;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.PayInfor;
import cn.pelvimex.kjyj.beans.PlayOrderBean;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.ConfirmDialog;
import cn.pelvimex.kjyj.dialog.PayPasswordDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.ui.common.PaySuccessActivity;
import cn.pelvimex.kjyj.ui.common.PayTypeSelectorActivity;
import cn.pelvimex.kjyj.ui.profile.order.OrderProgressActivity;
import cn.pelvimex.kjyj.ui.profile.order.PlayOrderCommentActivity;
import cn.pelvimex.kjyj.ui.profile.pay.ProfileVerifyPayPasswordActivity;
import cn.pelvimex.kjyj.ui.search.adapter.PlayOrderComfirmConsumerAdapter;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.MD5Util;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.HeaderView;
import cn.pelvimex.kjyj.view.SpecialListView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The status fields below are filled only by the order-detail response, so pay and the button
 * listeners read whatever the latest successful load stored.
 */
public class PlayOrdercomfirmActivity extends BaseHeaderActivity {
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.ordernum)
    TextView ordernum;
    @BindView(R.id.ordertime)
    TextView ordertime;
    @BindView(R.id.houseimg)
    ImageView houseimg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.adults_price)
    TextView adultsPrice;
    @BindView(R.id.adults_num)
    TextView adultsNum;
    @BindView(R.id.child_price)
    TextView childPrice;
    @BindView(R.id.child_num)
    TextView childNum;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.button1)
    TextView button1;
    @BindView(R.id.button3)
    TextView button3;
    @BindView(R.id.button4)
    TextView button4;
    @BindView(R.id.button5)
    TextView button5;
    @BindView(R.id.button6)
    TextView button6;
    @BindView(R.id.play_order_bottom)
    LinearLayout playOrderBottom;
    @BindView(R.id.travel_people)
    SpecialListView travelPeopleList;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.contact_num)
    TextView contactNum;
    @BindView(R.id.startdate)
    TextView startdate;
    @BindView(R.id.enddate)
    TextView enddate;
    @BindView(R.id.start_year)
    TextView startYear;
    @BindView(R.id.end_year)
    TextView endYear;
    /**
     * Reassigned each time showPasswordDialog runs, so walletPay's callbacks act on the most
     * recently shown dialog.
     */
    private PayPasswordDialog payPasswordDialog;

    /**
     * Boxed Integers because refundStatus in particular can be absent; getOrderInfo tests it
     * against null before comparing it with 0 or 1.
     */
    Integer paymentStatus = null;
    Integer orderStatus = null;
    Integer refundStatus = null;
    /**
     * payPrice is copied from totalPrice on every load, and pay uses it to choose between external
     * payment and the wallet-password path.
     */
    double totalPrice;
    double payPrice;

    private String orderid;
    /**
     * Set from the "isPay" extra (default false); when true and the order is unpaid, the screen
     * shows only the single pay bar and is titled "订单确认".
     */
    private boolean IsPay;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_play_order_comfirm;
    }

    @Override
    protected void initView() {
        // The order id comes from the "playorderid" extra and is the key for the detail request
        // and for the MerchantPayParams built in pay.
        orderid = getIntent().getStringExtra("playorderid");

        IsPay = getIntent().getBooleanExtra("isPay", false);

        if (TextUtils.isEmpty(orderid)) {
            ToastUtils.init(PlayOrdercomfirmActivity.this)
                    .show("获取订单信息失败，请返回重试");
            finish();
        }
        getOrderInfo();
    }

    /**
     * Requests the order detail and, when api_code is "0", fills every view and wires all six
     * button listeners inside the callback. The listeners capture this response's objectModel, so
     * a later reload binds them to fresh data.
     */
    private void getOrderInfo() {
        NetUtils<BaseObjectModel<PlayOrderBean>> netUtils = new NetUtils<>(
                this, getString(R.string.tips_data_loading));
        netUtils.enqueue(
                NetworkRequest.getInstance().getPlayOrderDetail(orderid),
                new ResponseCallBack<BaseObjectModel<PlayOrderBean>>() {
                    @Override
                    public void onResponseCallback(
                            final BaseObjectModel<PlayOrderBean> objectModel) {
                        // A non-zero code with a message only shows that message and keeps the
                        // screen; with no message the screen shows a generic error and closes.
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            paymentStatus = objectModel.getData().getPaymentStatus();
                            orderStatus = objectModel.getData().getOrderStatus();
                            refundStatus = objectModel.getData().getRefundStatus();
                            totalPrice = objectModel.getData().getTotalPrice();
                            // Starts equal to the order total; with a total of 0.0, pay takes the
                            // wallet-password branch instead of the pay-type selector.
                            payPrice =totalPrice;
                            ordernum.setText(objectModel.getData().getActivityOrderNo());
                            ordertime.setText(objectModel.getData().getCreateDate());
                            if (!TextUtils.isEmpty(objectModel.getData().getCover())){
                                // A cover image is loaded only when a URL is present, with
                                // default_icon180 as the placeholder.
                                GlideUtils.getInstance().loadImage(getApplicationContext(), objectModel.getData().getCover(), houseimg, R.mipmap.default_icon180);
                            }
                            nameTv.setText(objectModel.getData().getActivityName());
                            // Unit prices get a "元/" suffix so that the adult or child count shown
                            // next to them reads as price per person.
                            adultsPrice.setText(objectModel.getData().getActivityPrice()+"元/");
                            adultsNum.setText(objectModel.getData().getAdultNum()+"");
                            childPrice.setText(objectModel.getData().getActivityChildPrice()+"元/");
                            childNum.setText(objectModel.getData().getChildNum()+"");
                            totalPriceTv.setText(objectModel.getData().getTotalPrice()+"元");
                            contactName.setText(objectModel.getData().getContact());
                            contactNum.setText(objectModel.getData().getPhone());
                            orderState.setText(objectModel.getData().getStatus());
                            String starttime = objectModel.getData().getStartDate();
                            // Start and end dates are expected as "yyyy-MM-dd"; each is parsed,
                            // then split through a Calendar into a year label and a month/day
                            // label.
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                            Date date1=null;
                            try {
                                date1 = sdf.parse(starttime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Calendar startcalendar = Calendar.getInstance();
                            startcalendar.setTime(date1);


                            String endtime = objectModel.getData().getEndDate();
                            Date date2=null;
                            try {
                                date2 = sdf.parse(endtime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Calendar endcalendar = Calendar.getInstance();
                            endcalendar.setTime(date2);
                            startYear.setText(startcalendar.get(Calendar.YEAR)+"年");
                            // Calendar.MONTH is zero-based, so a parsed month of 07 reads back as
                            // 6 and is shown as 7月; DAY_OF_MONTH needs no adjustment.
                            startdate.setText((startcalendar.get(Calendar.MONTH)+1)+"月"+(startcalendar.get(Calendar.DAY_OF_MONTH))+"日");
                            endYear.setText(endcalendar.get(Calendar.YEAR)+"年");
                            enddate.setText((endcalendar.get(Calendar.MONTH)+1)+"月"+(endcalendar.get(Calendar.DAY_OF_MONTH))+"日");

                            // The tourists in the response fill the traveller list through its
                            // adapter.
                            PlayOrderComfirmConsumerAdapter adapter=new PlayOrderComfirmConsumerAdapter(PlayOrdercomfirmActivity.this,objectModel.getData().getTourists());
                            travelPeopleList.setAdapter(adapter);

                            // orderStatus 4 hides the whole bottom bar no matter what the payment
                            // state is. Otherwise paymentStatus chooses the buttons: 0 means
                            // unpaid, 1 means paid.
                            if(orderStatus==4){
                                playOrderBottom.setVisibility(View.GONE);
                            }else {
                                // Unpaid: with IsPay only payTv is visible; without it, button1
                                // (call merchant) and button2 (pay) appear.
                                if (paymentStatus == 0){
                                    if (IsPay) {
                                        button1.setVisibility(View.GONE);
                                        button2.setVisibility(View.GONE);
                                        button3.setVisibility(View.GONE);
                                        button4.setVisibility(View.GONE);
                                        button5.setVisibility(View.GONE);
                                        button6.setVisibility(View.GONE);
                                        payTv.setVisibility(View.VISIBLE);
                                        headerView.setTitleLabelText("订单确认");
                                    }else {
                                        button1.setVisibility(View.VISIBLE);
                                        button2.setVisibility(View.VISIBLE);
                                        button3.setVisibility(View.GONE);
                                        button4.setVisibility(View.GONE);
                                        button5.setVisibility(View.GONE);
                                        button6.setVisibility(View.GONE);
                                        payTv.setVisibility(View.GONE);
                                    }
                                }else if (paymentStatus == 1){
                                    if (refundStatus == null) {
                                        if(orderStatus==0){
                                            button1.setVisibility(View.GONE);
                                            button2.setVisibility(View.GONE);
                                            button3.setVisibility(View.VISIBLE);
                                            button4.setVisibility(View.VISIBLE);
                                            button5.setVisibility(View.GONE);
                                            button6.setVisibility(View.GONE);
                                        }else if(orderStatus==1){
                                            playOrderBottom.setVisibility(View.GONE);
                                        }else if(orderStatus==2){
                                            button1.setVisibility(View.VISIBLE);
                                            button2.setVisibility(View.GONE);
                                            button3.setVisibility(View.GONE);
                                            button4.setVisibility(View.GONE);
                                            button5.setVisibility(View.VISIBLE);
                                            button6.setVisibility(View.GONE);
                                        }else if(orderStatus==3){
                                            playOrderBottom.setVisibility(View.GONE);
                                        }
                                    } else if (refundStatus == 0) {
                                        button1.setVisibility(View.VISIBLE);
                                        button2.setVisibility(View.GONE);
                                        button3.setVisibility(View.GONE);
                                        button4.setVisibility(View.GONE);
                                        button5.setVisibility(View.GONE);
                                        button6.setVisibility(View.VISIBLE);
                                    } else if (refundStatus == 1) {
                                        button1.setVisibility(View.VISIBLE);
                                        button2.setVisibility(View.GONE);
                                        button3.setVisibility(View.GONE);
                                        button4.setVisibility(View.GONE);
                                        button5.setVisibility(View.GONE);
                                        button6.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // button1 and button4 run the same handler: they dial the merchant
                            // phone from this response through the permission-aware helper, or
                            // show a toast when no number was given.
                            final String businessPhone = objectModel.getData().getBusinessPhone();
                            button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!TextUtils.isEmpty(businessPhone)) {
                                        UtilsWithPermission.makeCall(PlayOrdercomfirmActivity.this, businessPhone);
                                    } else {
                                        ToastUtils.init(PlayOrdercomfirmActivity.this).show("商家未填写电话");
                                    }
                                }
                            });
                            button4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!TextUtils.isEmpty(businessPhone)) {
                                        UtilsWithPermission.makeCall(PlayOrdercomfirmActivity.this, businessPhone);
                                    } else {
                                        ToastUtils.init(PlayOrdercomfirmActivity.this).show("商家未填写电话");
                                    }
                                }
                            });
                            // In the cancel prompt the dialog's cancel-side button carries the
                            // "取消订单" label, and its listener is the one that calls cancelOrder
                            // with the activity order id from this response.
                            button3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final ConfirmDialog dialog = new ConfirmDialog(
                                            PlayOrdercomfirmActivity.this);
                                    dialog.show("确定取消该旅程吗");
                                    dialog.setConfirmColor(R.color.color_red);
                                    dialog.setCancelAndConfirmText("取消订单", "再想想");
                                    dialog.setOnClickCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelOrder(objectModel.getData().getActivityOrderId());
                                        }
                                    });
                                }
                            });
                            // button5 opens the comment screen and button6 the progress screen,
                            // each given the activity order id and 0.
                            button5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PlayOrderCommentActivity.startActivty(PlayOrdercomfirmActivity.this, objectModel.getData().getActivityOrderId(),0);
                                }
                            });
                            button6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderProgressActivity.startActivty(PlayOrdercomfirmActivity.this, objectModel.getData().getActivityOrderId(),0);
                                }
                            });
                            // button2 leads to the same pay() as the payTv click handler.
                            button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    pay();
                                }
                            });
                        } else if (!TextUtils.isEmpty(objectModel.api_message)) {
                            showToast(objectModel.api_message);
                        } else {
                            showToast("创建订单失败，请返回重试");
                            finish();
                        }
                    }

                    // A transport failure leaves the screen unchanged, with no message and no
                    // retry.
                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * @param orderid 订单id
     */
    private void cancelOrder(String orderid){
        // Sends the cancel request with flag 1. On api_code "0" it shows a toast, posts
        // "refresh_order" so other screens can reload, and closes; otherwise it shows the server
        // message.
        HashMap<String, Object> params = new HashMap<>();
        NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(
                this, getString(R.string.tips_data_comite));
        netUtils.enqueue(
                NetworkRequest.getInstance().cancelPlayorderPay(orderid, 1),
                new ResponseCallBack<BaseObjectModel<PayInfor>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            ToastUtils.init(PlayOrdercomfirmActivity.this).show("取消成功");
                            RxBus.getInstance().post("refresh_order");
                            finish();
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
     * payTv's click, bound through ButterKnife, runs the same payment flow as button2.
     */
    @OnClick({R.id.pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_tv:
                pay();
                break;
        }
    }

    /**
     * 支付
     */
    private void pay(){
        // Payment goes ahead only when CommonUtils.isFastClick() returns true; otherwise the tap
        // does nothing.
        if(CommonUtils.isFastClick()){
            MerchantPayParams payParams=new MerchantPayParams();
            // The order id, a non-hotel flag and the total travel onward in MerchantPayParams, and
            // the success screen later reads them from there.
            payParams.orderId=orderid;
            payParams.isHotel=false;
            payParams.price=totalPrice;
            // For example, a total of 128.0 opens PayTypeSelectorActivity, while 0.0 skips the
            // selector and checks for a wallet pay password.
            if(payPrice>0.00){
                PayTypeSelectorActivity.startActivity(this, payParams);
            }else{
                hasPayPassword(payParams);
            }
            // Posted on both branches right after the next step starts, so any order-editing
            // screen listening for "finish_editorder" is told to close.
            RxBus.getInstance().post("finish_editorder");
        }
    }

    @Override
    protected HeaderView getHeaderView() {
        // Sets the default title "订单详情"; a later load with IsPay on an unpaid order changes it to
        // "订单确认".
        headerView.setTitleLabelText("订单详情");
        return headerView;
    }

    @Override
    protected void onLeftImageClicked() {
        super.onLeftImageClicked();
        // Both the header back icon and the system back key post "refresh_house" after the base
        // class has handled the navigation.
        RxBus.getInstance().post("refresh_house");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxBus.getInstance().post("refresh_house");
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // Either a completed order or a cancellation broadcast closes this screen.
        if(TextUtils.equals(message, "order_success")){
            finish();
        }
        if(TextUtils.equals(message, "refresh_order")){
            finish();
        }
    }

    /**
     * 判断是否设置了支付密码
     *
     * @param payParams 传回的参数
     */
    private void hasPayPassword(final MerchantPayParams payParams) {
        // Asks whether the user has a pay password. true opens the password dialog, false sends
        // the user to ProfileVerifyPayPasswordActivity, and a non-zero code only shows the server
        // message. The loading text is empty.
        NetUtils<BaseObjectModel<Boolean>> netUtils = new NetUtils<>(this, "");
        netUtils.enqueue(NetworkRequest.getInstance().hasPayPassword(), new ResponseCallBack<BaseObjectModel<Boolean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<Boolean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    if (objectModel.getData()) {
                        showPasswordDialog(payParams);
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
     * 显示支付密码的弹窗
     *
     * @param payParams 传回数据
     */
    private void showPasswordDialog(final MerchantPayParams payParams) {
        // The dialog is created with payParams.type. Its input callback goes on to walletPay only
        // when a verification code was entered; an empty code shows "请输入验证码" and the dialog stays
        // open.
        payPasswordDialog = new PayPasswordDialog(this, payParams.type);
        payPasswordDialog.setOnInputFinish(new PayPasswordDialog.OnInputFinishListener() {
            @Override
            public void onFinish(String code, String password) {
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    walletPay(code, password, payParams);
                }
            }
        });
        payPasswordDialog.show();
    }

    /**
     * 余额支付
     *
     * @param code     验证码
     * @param passWord 密码
     * @param payParams 传回的参数
     */
    private void walletPay(String code, String passWord, final MerchantPayParams payParams) {
        // The request carries the MD5 of the password, the verification code, payWay 2, type 0,
        // the score flag from payParams, and mallCouponId only when a coupon id is set.
        HashMap<String, Object> options = new HashMap<>();
        options.put("payPwd", MD5Util.getMD5String(passWord));
        options.put("vcode", code);
        options.put("payWay", 2);
        options.put("type", 0);
        options.put("isScore", payParams.score);
        String couponId=payParams.couponId;
        if(!TextUtils.isEmpty(couponId)){
            options.put("mallCouponId",couponId);
        }
        NetUtils<BaseObjectModel<PayInfor>> netUtils = new NetUtils<>(this, "正在支付...");
        // The order id is sent through NetworkRequest.orderHotel even though pay() marked these
        // params as non-hotel.
        netUtils.enqueue(NetworkRequest.getInstance().orderHotel(payParams.orderId, options), new ResponseCallBack<BaseObjectModel<PayInfor>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<PayInfor> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    // Success needs both api_code "0" and non-null data. Then the price is
                    // replaced by the amount the server returned, payType becomes 3, the success
                    // screen opens, and the dialog is dismissed before this screen closes.
                    PayInfor infor = objectModel.api_data;
                    if (infor != null) {
                        showToast("支付成功");
                        payParams.price = infor.price;
                        payParams.payType = 3;
                        PaySuccessActivity.startActivity(PlayOrdercomfirmActivity.this, payParams);
                        payPasswordDialog.dismiss();
                        finish();
                    }
                } else {
                    showToast(objectModel.api_message);
                    // On a rejected payment the dialog stays open with its password and code
                    // cleared, so the user can enter them again.
                    payPasswordDialog.setClearPassword();
                    payPasswordDialog.setClearCode();
                }
            }

            @Override
            public void onFailureCallback() {
                // A transport failure builds a fresh password dialog from the same payParams,
                // which replaces the payPasswordDialog reference.
                showToast("支付失败，请重试");
                showPasswordDialog(payParams);
            }
        });
    }

    /**
     * double 保留小数点后两位
     */
    private double aDouble(double sum){
        // new BigDecimal(double) uses the exact binary value of sum, and ROUND_HALF_DOWN rounds
        // exact ties toward zero: 0.125 becomes 0.12, while 0.126 becomes 0.13.
        BigDecimal bd = new BigDecimal(sum);
        double f1 = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return f1;
    }

    @Override
    protected void refreshLogin() {
        // After a login refresh the order detail is fetched again, which rebuilds the views and
        // rebinds every button listener.
        getOrderInfo();
    }
}
