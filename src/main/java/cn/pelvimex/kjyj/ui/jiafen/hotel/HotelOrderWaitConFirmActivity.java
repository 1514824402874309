/*
 * Shows a hotel order that is waiting for payment, and lets the user pay it or cancel it. On
 * start, initView reads the order id and an optional flag from the Intent, then loads the account
 * and the order details from the server. The loaded order sets payType, and commit sends the
 * payment down one of two paths: an Alipay or WeChat checkout through payOrder, or the jiafen
 * path, where orderHandle is followed by a password dialog and a final pay call. After a
 * successful payment or cancellation, a RefreshOrderListBean is posted on RxBusNew and the screen
 * closes.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotel;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.HotelOrderNewBean;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.RefreshOrderListBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.cancelOrderResultBean;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.dialog.ToLiveReturnMoneyDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafen.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafen.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.profile.pay.FindPassWordActivity;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HotelOrderWaitConFirmActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.hotel_order_im)
    ImageView hotelOrderIm;
    @BindView(R.id.hotel_order_name_adr)
    TextView hotelOrderNameAdr;
    @BindView(R.id.hotel_order_type)
    TextView hotelOrderType;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.hotel_order_total)
    TextView hotelOrderTotal;
    @BindView(R.id.hotel_item_money)
    TextView hotelItemMoney;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;

    /**
     * Order id taken from the "orderid" Intent extra; it is passed to every order, pay and cancel
     * request on this screen.
     */
    private String orderid;
    @BindView(R.id.tv_time_choose_show)
    TextView tvTimeChooseShow;
    @BindView(R.id.tv_connect_person_show)
    TextView tvConnectPersonShow;
    @BindView(R.id.live_person_show)
    TextView livePersonShow;
    @BindView(R.id.live_person_rt)
    RelativeLayout livePersonRt;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.user_suggestion)
    TextView userSuggestion;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.pay_rt)
    RelativeLayout payRt;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.btn_to_pay_money)
    TextView btnToPayMoney;
    /**
     * Payment code: 0 is Alipay, 1 is WeChat and 2 is jiafen payment, as the labels in initData
     * show. It starts at 2 and is replaced by the server's payWay once the order loads, so a
     * cancel pressed before loading sends 2.
     */
    private int payType = 2;
    /**
     * Order total from the loaded order; it is shown in tvOrderTotalMoneyShow.
     */
    private double totalPrice;
    private ImmersionBar mImmersionBar;
    /**
     * Account score and password flag, both filled by getAccountInfo from the account response.
     */
    private double totalScore;
    private boolean hasPassword;
    private double discountPrice;
    /**
     * Both values are passed unchanged to the jiafen order-handle and pay requests.
     */
    private String contractAccountId;
    private String jiaFenAccountType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_wait_con_firm;
    }

    /**
     * A single handler for the back, pay and cancel buttons, which are told apart by view id.
     */
    @OnClick({R.id.back, R.id.btn_to_pay_money,R.id.cancel_order})
    protected void onHotelOrderWaitConFirmClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_pay_money:
                // commit runs only when CommonUtils.isFastClick() returns true; otherwise the tap
                // does nothing.
                if (CommonUtils.isFastClick()) {
                    commit();
                }
                break;
            case R.id.cancel_order:
                // Cancel always sends type 1, together with the current payType.
                cancelOrder(orderid, 1, payType);
                break;
        }
    }

    @Override
    protected void initView() {
        // ImmersionBar sets the status bar colour and dark icons. The instance is kept so that
        // onDestroy can release it.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        String flag = intent.getStringExtra("flag");
        // With "findpwd", the password-recovery screen is opened, and the
        // HotelOrderWithJiaFenActivity still on the activity stack is finished and removed from
        // LActivityManager.
        if ("findpwd".equals(flag)) {
            startActivity(new Intent(HotelOrderWaitConFirmActivity.this, FindPassWordActivity.class));
            HotelOrderWithJiaFenActivity withJiaFenActivity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
            if (withJiaFenActivity != null) {
                withJiaFenActivity.finish();
                LActivityManager.removeActivity(withJiaFenActivity);
            }
        } else if ("close".equals(flag)) {
            HotelOrderWithJiaFenActivity withJiaFenActivity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
            if (withJiaFenActivity != null) {
                withJiaFenActivity.finish();
                LActivityManager.removeActivity(withJiaFenActivity);
            }
        }
        // Both requests run asynchronously, and their callbacks fill separate fields, so their
        // order of completion does not matter here.
        getAccountInfo();
        initData();
    }

    /**
     * Fetches the order by orderid and fills every detail view from the response. It also sets
     * payType and totalPrice, which commit and the total display later use.
     */
    private void initData() {
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>(HotelOrderWaitConFirmActivity.this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid), new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> hotelOrderNewBeanBaseObjectModel) {
                // The views are filled only when api_code is "0". Any other response, or a network
                // failure, leaves the screen empty with no message.
                if (TextUtils.equals(hotelOrderNewBeanBaseObjectModel.api_code, "0")) {
                    HotelOrderNewBean data = hotelOrderNewBeanBaseObjectModel.getData();
                    // The server's payWay replaces the default payType, so the pay button follows
                    // the method recorded on the order.
                    payType = data.getPayWay();
                    String picture = data.getPicture();
                    GlideUtils.getInstance().loadImage(HotelOrderWaitConFirmActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);
                    hotelOrderNameAdr.setText(data.getBusinessName());
                    hotelOrderType.setText(data.getHresourceName());
                    totalPrice = data.getTotalPrice();
                    tvOrderTotalMoneyShow.setText(totalPrice + "");
                    // A remark that is empty or the literal text "null" is replaced by a default
                    // note saying that no message was left for the merchant.
                    if (TextUtils.isEmpty(data.getRemark())||"null".equals(data.getRemark())) {
                        userSuggestion.setText("您没有告诉商家任何留言～");
                    } else {
                        userSuggestion.setText(data.getRemark());
                    }
                    moneyImgChange(payType);
                    // Sets the payment label and icon. A payWay other than 0, 1 or 2 leaves both
                    // unchanged.
                    switch (payType) {
                        case 0:
                            tvPayTypeShow.setText("支付宝");
                            payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                            break;
                        case 1:
                            tvPayTypeShow.setText("微信");
                            payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                            break;
                        case 2:
                            tvPayTypeShow.setText("加分支付");
                            payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                            break;
                    }
                    // Unit price and room count are shown as-is, with "X" in front of the count.
                    hotelItemMoney.setText(data.getPrice() + "");
                    hotelOrderTotal.setText("X" + data.getRoomCount());
                    String orderNumber = data.getOrderNumber();
                    orderNum.setText(orderNumber);
                    String createDate = data.getCreateDate();
                    orderTime.setText(createDate);

                    String starttime = data.getStartDate();
                    // Start and end dates arrive as text in the form yyyy-MM-dd and are parsed to
                    // read their month and day.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = null;
                    try {
                        date1 = sdf.parse(starttime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar startcalendar = Calendar.getInstance();
                    startcalendar.setTime(date1);

                    String endtime = data.getEndDate();
                    Date date2 = null;
                    try {
                        date2 = sdf.parse(endtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar endcalendar = Calendar.getInstance();
                    endcalendar.setTime(date2);
                    // Calendar.MONTH counts from 0, so 1 is added. For a stay from day 8 to day 10
                    // of the fifth month, MONTH returns 4 and the text reads "5月8日至10日". Only the
                    // start month is shown.
                    tvTimeChooseShow.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日至" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");

                    String contact = data.getContact();
                    tvConnectPersonShow.setText(contact);
                    //相关入住人的弹框显示
                    final List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();

                    // The guest list opens as a bottom sheet only when there are more than three
                    // guests. With three or fewer, every name already fits in the row, so no click
                    // listener is set.
                    if (orderTourists.size() > 3) {
                        livePersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // NiceDialog builds the sheet from live_person_bottom_show, fills
                                // its RecyclerView inside convertView, and shows it from the
                                // bottom with the enter and exit animation.
                                NiceDialog.init()
                                        .setLayoutId(R.layout.live_person_bottom_show)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                RecyclerView rec = (RecyclerView) holder.getView(R.id.rec_live_person);

                                                LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderWaitConFirmActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec.setLayoutManager(layoutManager);
                                                // The adapter is given the whole orderTourists list,
                                                // so the sheet lists every guest and not just the
                                                // names shown in the row.
                                                LivePersonAdapter livePersonAdapter = new LivePersonAdapter(R.layout.item_live_person_bottom_show, orderTourists);
                                                rec.setAdapter(livePersonAdapter);
                                            }
                                        })
                                        .setOutCancel(true)
                                        .setShowBottom(true)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getSupportFragmentManager());
                            }
                        });
                    }
                    // Collects each guest's user name in list order to build the summary text.
                    List<String> allLivePerson = new ArrayList<>();
                    int size = orderTourists.size();
                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(orderTourists.get(i).getUserName());
                    }
                    // Above three guests, the text is built from the first two names plus the
                    // total count. For example, five guests A to E give listToString([A, B], '／')
                    // followed by "等5人". Three or fewer pass the full list.
                    if(size > 3) {
                        String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                        livePersonShow.setText(allNamesStr + "等"+size+"人");
                    }else {
                        String allNamesStr = listToString(allLivePerson, '／');
                        livePersonShow.setText(allNamesStr);
                    }

                }
            }

            // A failed request is ignored here; nothing is shown and the fields keep their
            // defaults.
            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Payment codes 0 and 1 use the same RMB icons, and code 2 uses the jiafen icons. Other values
     * leave the icons as they are.
     */
    private void moneyImgChange(int payType) {
        switch (payType) {
            //根据支付方式改变对应的图标显示
            case 0:
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;

        }
    }

    /**
     * 根据支付方式 付款
     */
    private void commit() {
        // Both Alipay and WeChat go through payOrder with type 0, and the server's reply picks the
        // SDK. Code 2 goes through the jiafen flow; any other code does nothing.
        switch (payType) {
            case 0:
                payOrder(orderid, 0, payType);
                break;
            case 1:
                payOrder(orderid, 0, payType);
                break;
            case 2:
                orderHandle();
                break;
        }
    }

    /**
     * Called by the base activity's login-refresh hook; it re-fetches the account so that the
     * password flag, the score and the cached user stay current.
     */
    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }

    /**
     * Binds each guest row of the bottom sheet. It shows the user name, and the ID card number in
     * parentheses.
     */
    private class LivePersonAdapter extends BaseQuickAdapter<HotelOrderNewBean.OrderTouristsBean, BaseViewHolder> {

        public LivePersonAdapter( @LayoutRes int layoutResId, @Nullable List<HotelOrderNewBean.OrderTouristsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelOrderNewBean.OrderTouristsBean item) {
            helper.setText(R.id.name,item.getUserName());
            helper.setText(R.id.card,"("+item.getIDCard()+")");
        }
    }

    /**
     * 输入密码的支付密码框
     */
    private void showPasswordDialog(final String orderId, final double totalPrice) {
        // The dialog cannot be dismissed by tapping outside it (setOutCancel false), so it closes
        // only through the close button or after a successful payment finishes the activity.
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
                        // The error text and icon are captured here, so that the input listener
                        // and the pay callback can show or hide them.
                        final TextView pay_hint_show = (TextView) holder.getView(R.id.dialog_error_hint);
                        final ImageView pay_hint_img = (ImageView) holder.getView(R.id.dialog_error_hint_img);
                        final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                        // The UserPrivateMothodUtils call is delayed by 100 ms, so it runs after
                        // the dialog view has been laid out. Any exception it throws is only
                        // printed, and the dialog still works.
                        pswView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //方法位于UserPrivateMothodUtils类中
                                    UserPrivateMothodUtils.setObjectFunction(pswView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            @Override
                            public void onTextChanged(String psw) {
                                // Any edit that leaves fewer than six characters hides the
                                // previous error, so a stale message does not stay while the user
                                // retypes.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onInputFinish(String password) {
                                // Fires once GridPasswordView reports full input, and sends the
                                // order id, the entered password and the two account fields as the
                                // jiafen payment.
                                RetrofitService.JiaFenPayNewBack(orderId, password, contractAccountId, jiaFenAccountType)
                                        .subscribe(new RxSubscribe<PayResultBean>(HotelOrderWaitConFirmActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                // Two levels of result are handled: a non-"0"
                                                // api_code is shown as a toast, and within a "0"
                                                // reply, status 0 means the payment went through.
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    String api_message = payResultBean.getApi_message();
                                                    if (status == 0) {
                                                        // Sticky posts stay available to subscribers that
                                                        // register later, so the order list can still pick
                                                        // up the refresh after this screen is gone.
                                                        RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                                                        pay_hint_show.setVisibility(View.GONE);
                                                        pay_hint_img.setVisibility(View.GONE);
                                                        // Price and order id are taken from the pay
                                                        // response, not from this screen's fields, and
                                                        // passed to HotelOrderWaitToLiveActivity.
                                                        String price1 = "" + payResultBean.getApi_data().getPrice();
                                                        String orderId1 = payResultBean.getApi_data().getOrderId();
                                                        startActivity(new Intent(HotelOrderWaitConFirmActivity.this, HotelOrderWaitToLiveActivity.class)
                                                                .putExtra("price", price1)
                                                                .putExtra("orderid", orderId1));
                                                        // The booking screen under this one is finished and
                                                        // removed from LActivityManager, so that Back from
                                                        // the new screen does not return to the booking
                                                        // form.
                                                        HotelOrderWithJiaFenActivity activity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
                                                        if (activity != null) {
                                                            activity.finish();
                                                            LActivityManager.removeActivity(activity);
                                                        }
                                                        // Closing this activity is done last, after the next
                                                        // screen has started and the booking screen has been
                                                        // cleared.
                                                        finish();
                                                        RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));

                                                    } else {
                                                        // A non-zero status keeps the dialog open and shows
                                                        // the server's message in it, so the user can
                                                        // re-enter the password.
                                                        pay_hint_show.setVisibility(View.VISIBLE);
                                                        pay_hint_img.setVisibility(View.VISIBLE);
                                                        pay_hint_show.setText(api_message);
                                                    }
                                                } else {
                                                    showToast(payResultBean.getApi_message());
                                                }

                                            }

                                            // Network errors on the pay call are not handled here;
                                            // the dialog stays open and shows nothing new.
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

    /**
     * First step of the jiafen payment: it sends a handle request with type 0 and payWay 2. Only
     * on success does it open the password dialog, which performs the actual payment.
     */
    private void orderHandle() {
        RetrofitService.handleHotelOrderPay(orderid, 0, 2,contractAccountId, jiaFenAccountType)
                .subscribe(new RxSubscribe<GoodsHandleResult>(this) {
                    @Override
                    protected void _onNext(GoodsHandleResult goodsHandleResult) {
                        if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                            double price = goodsHandleResult.getApi_data().getPrice();
                            // The price from the handle response is passed to showPasswordDialog
                            // in place of the loaded totalPrice.
                            showPasswordDialog(orderid, price);
                        } else {
                            // A non-"0" reply is shown as a toast, and the password dialog is not
                            // opened.
                            ToastUtils.init(HotelOrderWaitConFirmActivity.this).show(goodsHandleResult.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    //阿里 微信支付的选择
    private void payOrder(String orderid, int type, int payWay) {
        // Asks the server to create a payment for the order. The returned payWay, not the local
        // payType, decides which SDK is launched.
        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<>(HotelOrderWaitConFirmActivity.this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().payOrder(orderid, type, payWay), new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                    CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                    // A payWay other than 0 or 1 launches no SDK, but the order-list refresh below
                    // is still posted.
                    int payWay = data.getPayWay();
                    switch (payWay) {
                        case 0:
                            alipay(data);
                            break;
                        case 1:
                            wechat(data);
                            break;
                    }
                    // This is a plain, non-sticky post, sent as soon as the SDK is started, before
                    // any payment result is known.
                    RxBusNew.getDefault().post(new RefreshOrderListBean(true));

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
     * 取消订单接口
     */
    private void cancelOrder(String orderid, int type, int payWay) {
        // The confirmation dialog comes first. The cancel request is sent only when the user taps
        // its cancel-order button, and dismissing the dialog sends nothing.
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two empty strings fill the account id and account type slots that the jiafen
                // handle call sends.
                RetrofitService.handleHotelOrder(orderid, type, payWay, "", "")
                        .subscribe(new RxSubscribe<cancelOrderResultBean>(HotelOrderWaitConFirmActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBean jsonObject) {
                                if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                                    // api_data true means the order was cancelled: the list is
                                    // refreshed, a success toast is shown and the screen closes.
                                    // False shows ToLiveReturnMoneyDialog and keeps the screen
                                    // open.
                                    if (jsonObject.isApi_data()) {
                                        RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                                        ToastUtils.init(HotelOrderWaitConFirmActivity.this).show("操作成功");
                                        finish();
                                    } else {
                                        ToLiveReturnMoneyDialog toLiveReturnMoneyDialog = new ToLiveReturnMoneyDialog(HotelOrderWaitConFirmActivity.this);
                                        toLiveReturnMoneyDialog.show();
                                    }

                                } else {
                                    // A non-"0" api_code is shown as a toast with the server's
                                    // message.
                                    ToastUtils.init(HotelOrderWaitConFirmActivity.this).show(jsonObject.getApi_message());

                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }
        });
    }

    /**
     * Runs the Alipay checkout on a new thread, because PayTask.payV2 blocks until the user
     * finishes or leaves the Alipay flow.
     */
    private void alipay(final CreatOrderBean data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(HotelOrderWaitConFirmActivity.this);
                // The second argument lets the SDK show its loading indicator. The result map
                // holds keys such as resultStatus.
                Map<String, String> result = payTask.payV2(data.getAlipay(), true);
                if (result != null) {
                    String resultStatus = result.get("resultStatus");
                    // 支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the success status moves on to HotelOrderWaitToLiveActivity. Any
                        // other status leaves this screen open, so the user can try again.
                        startActivity(new Intent(HotelOrderWaitConFirmActivity.this, HotelOrderWaitToLiveActivity.class)
                                .putExtra("orderid", data.getOrderId())
                        );
                        // As after a jiafen payment, the booking screen is removed from the stack
                        // before this activity finishes.
                        HotelOrderWithJiaFenActivity activity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
                        if (activity != null) {
                            activity.finish();
                            LActivityManager.removeActivity(activity);
                        }
                        RxBusNew.getDefault().post(new RefreshOrderListBean(true));
                        finish();
                    }

                }
            }
        }).start();
    }

    /**
     * Starts a WeChat payment, whose result arrives later outside this activity. The cached
     * MerchantPayParams are what that result handler reads.
     */
    private void wechat(CreatOrderBean data) {
        //先缓存订单的相关信息，供微信支付结果处理使用
        MerchantPayParams payParams = new MerchantPayParams();
        payParams.orderId = data.getOrderId();
        payParams.price = data.getPrice();
        // creatOrder false and payHotleOrGoodsOrAct 0 are the values this hotel-order screen
        // stores for the result handler.
        payParams.creatOrder = false;
        payParams.payHotleOrGoodsOrAct = 0;
        MApplication.getInstance().setMerchantPayParams(payParams);
        // The wechatPay field arrives as a JSON string with backslash escapes; removing them lets
        // Gson parse it into the wechatPay fields.
        String wechatPayStr = data.wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatOrderBean.wechatPay wechatPay1 = gson.fromJson(wechatPayStr, CreatOrderBean.wechatPay.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wechatPay1.appid;
        request.partnerId = wechatPay1.partnerid;
        request.prepayId = wechatPay1.prepayid;
        // The WeChat pay API expects the fixed package value "Sign=WXPay". The other fields are
        // copied as-is from the server's prepay data.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPay1.noncestr;
        request.timeStamp = wechatPay1.timestamp;
        request.sign = wechatPay1.sign;
        api.sendReq(request);
    }

    /**
     * 获取用户账户信息
     */
    private void getAccountInfo() {
        // Unlike initData, this NetUtils is built without a loading message.
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(HotelOrderWaitConFirmActivity.this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    // hasPassword and totalScore are stored on the activity. The whole User is
                    // also cached in MApplication.
                    hasPassword = objectModel.getData().hasPassword;
                    totalScore = objectModel.getData().score;
                    // The fetched User has the current session token copied onto it before it is
                    // cached, so that replacing the stored user keeps the token.
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    // A non-"0" reply shows the server message as a toast; the fields keep their
                    // previous values.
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

        // Releases the ImmersionBar created in initView, if one was created.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

    }
}
