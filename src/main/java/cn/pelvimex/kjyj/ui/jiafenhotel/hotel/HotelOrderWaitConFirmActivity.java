/*
 * Shows one hotel order that is waiting for payment and lets the user pay for it or cancel it. The
 * order id comes from the launching intent. initView starts two independent requests: one caches
 * the account's usable score in noDisScoreCan, the other fills the screen and replaces payType
 * with the order's payWay. A pay tap goes through jiafenPayCheck and commit. Methods 0 and 1 go
 * through payOrder to the Alipay or WeChat SDK. Methods 2 and 3 go through orderHandle to a
 * password dialog or a confirm dialog. A successful payment opens HotelOrderWaitToLiveActivity,
 * closes HotelOrderWithJiaFenActivity through LActivityManager, posts RefreshOrderListBean and
 * finishes this screen.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.GoodsHandleResult;
import cn.pelvimex.kjyj.beans.HotelOrderNewBean;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.RefreshOrderListBean;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.dialog.ToLiveReturnMoneyDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.CreatOrderBean;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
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

/**
 * Holds state that is filled in two stages. The account request fills noDisScoreCan and the order
 * request fills payType, paymentPrice and the views. The two can return in either order, and a pay
 * tap reads whatever values have arrived by then.
 */
public class HotelOrderWaitConFirmActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.hotel_order_im)
    ImageView hotelOrderIm;
    @BindView(R.id.hotel_order_name_adr)
    TextView hotelOrderNameAdr;
    @BindView(R.id.hotel_order_type)
    TextView hotelOrderType;
    @BindView(R.id.hotel_item_money)
    TextView hotelItemMoney;
    /**
     * Filled with "X" followed by the room count, for example "X2" for two rooms.
     */
    @BindView(R.id.hotel_order_total)
    TextView hotelOrderTotal;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.rt)
    RelativeLayout rt;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.pay_rt)
    RelativeLayout payRt;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.btn_to_pay_money)
    TextView btnToPayMoney;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.tv_time_choose_show)
    TextView tvTimeChooseShow;
    @BindView(R.id.tv_connect_person_show)
    TextView tvConnectPersonShow;
    @BindView(R.id.live_person_rt)
    RelativeLayout livePersonRt;
    @BindView(R.id.live_person_show)
    TextView livePersonShow;
    /**
     * Its icon is picked by moneyImgChange from payType, so the currency icon follows the order's
     * payment method.
     */
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.user_suggestion)
    TextView userSuggestion;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;

    //0.支付宝  1.微信  2.加分支付  3.加币支付
    private int payType = 2;

    //支付价格
    private double paymentPrice;

    /**
     * Read once from the "orderid" intent extra in initView. It is then passed unchanged to every
     * order request: detail, pay, handle and cancel.
     */
    private String orderid;
    /**
     * Created in initView and released in onDestroy. The null checks let both paths run even if
     * ImmersionBar.with returns nothing.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Set from the account response in getAccountInfo and refreshed whenever refreshLogin runs.
     */
    private boolean hasPassword;
    /**
     * Sent with contractAccountId to handleHotelOrderPay and JiaFenPayNewBack, exactly as held.
     * cancelOrder sends empty strings in their place.
     */
    private String jiaFenAccountType;
    private String contractAccountId;
    /**
     * Copied from the order detail response in initData and shown in costTotolMoney after
     * two-decimal formatting.
     */
    private double totalPrice;
    /**
     * The coupon amount shown on screen comes from a local variable in initData rather than from
     * this field.
     */
    private double couponPrice;
    private double discountPrice;
    //账户不分可使用加分额
    private double noDisScoreCan;
    //账户总加分
    private double totalScore;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_wait_con_firm;
    }

    /**
     * ButterKnife routes taps on the three bound views here. Each case reads the current orderid
     * and payType, so it acts on whatever initData has loaded so far.
     */
    @OnClick({R.id.back, R.id.cancel_order, R.id.btn_to_pay_money})
    protected void onHotelOrderWaitConFirmClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.cancel_order:
                // Type 1 is passed to cancelOrder, which sends it to handleHotelOrderOb; payOrder
                // passes 0 for a payment instead.
                cancelOrder(orderid, 1, payType);
                break;

            case R.id.btn_to_pay_money:
                // The payment flow starts only when CommonUtils.isFastClick() returns true.
                // Otherwise the tap is dropped with no message.
                if (CommonUtils.isFastClick()) {
                    //加分商家付款首先判断是否够付款
                    jiafenPayCheck();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            // Sets the status bar colour and dark icons for this screen only; onDestroy releases
            // the bar.
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true)
                    .init();
        }

        Intent intent = getIntent();
        // A missing extra leaves orderid null, and that null is then sent with every order
        // request.
        orderid = intent.getStringExtra("orderid");
        String flag = intent.getStringExtra("flag");

        // The "findpwd" flag opens FindPassWordActivity and closes the order-placing screen. The
        // "close" flag only closes that screen. A null or any other flag leaves the order-placing
        // screen open. In each case the order is still loaded below.
        if ("findpwd".equals(flag)) {
            //进入找回支付密码界面
            startActivity(new Intent(this, FindPassWordActivity.class));
            //关闭订单下单页面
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

        // The account and order requests run in parallel. The pay check compares values from both
        // responses, and each field keeps its default until its own response arrives.
        getAccountInfo();

        initData();
    }

    /**
     * Loads the order detail with a loading message and fills every view from it. Anything other
     * than api_code "0" leaves the screen unfilled, and the failure callback does nothing.
     */
    private void initData() {
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>(this,getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid), new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> hotelOrderNewBeanBaseObjectModel) {
                // Only api_code "0" is handled; any other code falls through silently with no
                // toast.
                if (TextUtils.equals(hotelOrderNewBeanBaseObjectModel.api_code, "0")) {
                    // payType, which defaults to 2, is overwritten here with the server's payWay.
                    // The icon switch, the cancel call and commit all follow the server's value
                    // from then on.
                    HotelOrderNewBean data = hotelOrderNewBeanBaseObjectModel.getData();
                    //0.支付宝  1.微信  2.加分支付  3.加币支付
                    payType = data.getPayWay();
                    String picture = data.getPicture();

                    // The room picture loads asynchronously, with the default hotel room image as
                    // the placeholder.
                    GlideUtils.getInstance().loadImage(HotelOrderWaitConFirmActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);
                    hotelOrderNameAdr.setText(data.getBusinessName());
                    hotelOrderType.setText(data.getHresourceName());

                    //总共消费价格
                    totalPrice = data.getTotalPrice();
                    //加分优惠价格
                    double couponPrice1 = data.getCouponPrice();
                    //最后支付价格
                    paymentPrice = data.getPaymentPrice();
                    //总共消费价格
                    costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice) + "");
                    //加分优惠价格
                    reduceMoney.setText("-" + (DoubleToIntgerUtils.formatDoubleTwo(couponPrice1) + ""));
                    //最后支付价格
                    realityPayMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice) + "");
                    // The bottom total shows the payment price, after reductions, not the total
                    // price. For example, a total of 300 with a 20 reduction shows 300.00 above
                    // and 280.00 here, assuming the server sends 280 as paymentPrice.
                    tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice) + "");

                    // Shown with a leading minus sign, like the coupon reduction above it.
                    double cardFreePrice = data.getCardFreePrice();
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));
                    //展示用户留言
                    if (data.getRemark() == null || TextUtils.isEmpty(data.getRemark())) {
                        // Both null and empty remarks show the default text, so the message field
                        // is never blank.
                        userSuggestion.setText("您没有告诉商家任何留言～");
                    } else {
                        userSuggestion.setText(data.getRemark());
                    }

                    // Picks the currency icons before the label switch below; both branch on the
                    // same payType code.
                    moneyImgChange(payType);
                    //付款方式展示
                    switch (payType) {
                        // The Alipay and WeChat cases set a text label and an icon image. Case 2
                        // does the same with the score icon.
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

                        // Method 3 takes its label from the card name description and reuses it
                        // for the bottom reduction row. The method icon is hidden but keeps its
                        // space because it uses INVISIBLE rather than GONE. Any other code leaves
                        // the label and icon as the layout defines them.
                        case 3:
                            tvPayTypeShow.setText(data.getCardNameDesc());
                            tvBottomVipReduceMoneyName.setText(data.getCardNameDesc());
                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;
                    }


                    //价格条目
                    hotelItemMoney.setText(data.getPrice() + "");
                    // Room count gets an "X" prefix; the unit price above is shown as the raw
                    // double string, for example "199.0".
                    hotelOrderTotal.setText("X" + data.getRoomCount());
                    String orderNumber = data.getOrderNumber();
                    orderNum.setText(orderNumber);
                    String createDate = data.getCreateDate();
                    orderTime.setText(createDate);

                    //设置入住及离店时间
                    String starttime = data.getStartDate();
                    // Check-in and check-out dates are read in yyyy-MM-dd form only so their month
                    // and day fields can be taken out through Calendar.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = null;
                    // A ParseException is only printed, and date1 then stays null when it is
                    // passed to setTime.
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

                    // Calendar.MONTH counts from zero, hence the + 1. Only the start month is
                    // shown, with the start and end day of month. Start month index 4, day 12 and
                    // end day 14 give "5月12日至14日".
                    tvTimeChooseShow.setText(startcalendar.get(Calendar.MONTH) + 1 + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日至" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");

                    String contact = data.getContact();
                    //设置联系人
                    tvConnectPersonShow.setText(contact);


                    //设置点击查看入住人的条目
                    final List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();
                    // The row opens the full list only when there are more than three guests. With
                    // three or fewer no listener is set, because every name already fits in the
                    // row.
                    if (orderTourists.size() > 3) {
                        livePersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each tap builds a new bottom sheet over the same orderTourists
                                // list. A tap outside closes it because setOutCancel is true.
                                NiceDialog.init()
                                        .setLayoutId(R.layout.live_person_bottom_show)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                RecyclerView rec_live_person = (RecyclerView) holder.getView(R.id.rec_live_person);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderWaitConFirmActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec_live_person.setLayoutManager(layoutManager);
                                                // Shares the list taken from the response, so the
                                                // sheet shows the same guests, in the same order, as
                                                // the summary row.
                                                LivePersonAdapter livePersonAdapter = new LivePersonAdapter(R.layout.item_live_person_bottom_show, orderTourists);
                                                rec_live_person.setAdapter(livePersonAdapter);
                                            }
                                        })
                                        .setOutCancel(true)
                                        .setGravity(Gravity.BOTTOM)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getSupportFragmentManager());
                            }
                        });
                    }

                    // Collects every guest's user name in list order to build the summary text
                    // below.
                    List<String> allLivePerson = new ArrayList<>();
                    int size = orderTourists.size();
                    for (int i = 0; i < size; i++) {
                        String userName = orderTourists.get(i).getUserName();
                        allLivePerson.add(userName);
                    }
                    // With more than three guests, subList(0, 2) keeps the first two names and
                    // appends the count. Five guests A, B, C, D, E give "A／B等5人". Three guests
                    // give all three names joined with '／' and no count.
                    if (size > 3) {
                        //入住人超过三人时只显示前两人及总人数
                        String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                        livePersonShow.setText(allNamesStr + "等" + size + "人");
                    } else {
                        String allNamesStr = listToString(allLivePerson, '／');
                        livePersonShow.setText(allNamesStr);
                    }
                }

            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Methods 0 and 1 share the RMB icons, 2 uses the score icons and 3 uses the coin icons. Any
     * other code leaves both images unchanged.
     */
    private void moneyImgChange(int payType) {
        //根据支付方式切换金额图标
        switch (payType) {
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
            case 3:
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    /**
     * Only method 2 is checked against the account's usable score; methods 0, 1 and 3 go straight
     * to commit.
     */
    private void jiafenPayCheck() {
        //加分支付首先判断是否加分支付及加分是否不足
          if (payType == 2) {
            // Uses noDisScoreCan from getAccountInfo and paymentPrice from initData. A price of
            // 120 against 100 usable opens the warning dialog, while 80 against 100 goes straight
            // to commit.
            if (paymentPrice > noDisScoreCan) {
                    // The warning does not block payment. Cancel just closes it, continue runs
                    // commit and then closes it, and tapping outside closes it as well.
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
                                    // commit only starts a request and returns at once, so the
                                    // warning dialog closes while the pay request is still
                                    // running.
                                    holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //进行支付流程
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
                 // Enough usable score: pays without any warning.
                 commit();
              }
          }else {
              commit();
          }

    }
    /**
     * Routes by payType. Codes 0 and 1 go to payOrder with type 0, and the server then picks the
     * external SDK. Codes 2 and 3 go to orderHandle. Any other code does nothing.
     */
    private void commit() {
        switch (payType) {
            //支付宝结算
            case 0:
                payOrder(orderid, 0, payType);
                break;
            //微信结算
            case 1:
                payOrder(orderid, 0, payType);
                break;
            //加分结算
            case 2:
                orderHandle();
                break;
            //加币结算
            case 3:
                orderHandle();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views. The
        // network callbacks that fill those views need the binding.
        ButterKnife.bind(this);
    }


    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }


    /**
     * Asks the server to process the order with type 0 and the current payType and account fields.
     * The response's payWay, not the local payType, decides which dialog opens, and its price is
     * the amount shown or charged there.
     */
    private void orderHandle() {
        RetrofitService.handleHotelOrderPay(orderid, 0, payType, contractAccountId, jiaFenAccountType).subscribe(new RxSubscribe<GoodsHandleResult>(this) {
            @Override
            protected void _onNext(GoodsHandleResult goodsHandleResult) {

                if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                    GoodsHandleResult.ApiDataBean api_data = goodsHandleResult.getApi_data();
                    // Only payWay 2 and 3 open a dialog. Any other value returned here does
                    // nothing, and a non-"0" api_code shows the server message as a toast.
                    int payWay = api_data.getPayWay();
                    double price = api_data.getPrice();
                    switch (payWay) {
                        //加分支付
                        case 2:
                            showPasswordDialog(orderid, price);
                            break;

                        //加币支付
                        case 3:
                            showJiaBiDialog(orderid, price);
                            break;
                    }
                } else {
                    ToastUtils.init(HotelOrderWaitConFirmActivity.this).show(goodsHandleResult.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    //加币确认付款界面
    private void showJiaBiDialog(final String orderId, final double price) {
        // Confirmation dialog for coin payment. It shows the given price and pays only after the
        // sure button is tapped. setOutCancel(false) keeps it open on outside taps, so the user
        // must choose cancel or confirm.
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_jiabi_pay_sure)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView payScore = (TextView) holder.getView(R.id.jiabi_pay_score);
                        // The double is shown through string concatenation, so 58 appears as
                        // "58.0" with no two-decimal formatting.
                        payScore.setText(price + "");

                        holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap on confirm sends a new JiaBiPayNewBack request for the
                                // order id given to the dialog.
                                RetrofitService.JiaBiPayNewBack(orderId).subscribe(new RxSubscribe<PayResultBean>(HotelOrderWaitConFirmActivity.this) {
                                    @Override
                                    protected void _onNext(PayResultBean payResultBean) {
                                        if (TextUtils.equals(payResultBean.getApi_code(), "0")) {

                                            if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                // A status of 0 counts as paid. Any other status
                                                // shows the server message as a toast and leaves
                                                // both the dialog and this screen open.
                                                int status = payResultBean.getApi_data().getStatus();

                                                String api_message = payResultBean.getApi_message();
                                                if (status == 0) {
                                                    // A sticky refresh event is posted, so an order list
                                                    // that subscribes later still receives it.
                                                    RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));

                                                    // These locals shadow the method's parameters. The
                                                    // next screen gets the price and order id from the
                                                    // pay response, not the values the dialog was opened
                                                    // with.
                                                    String price = payResultBean.getApi_data().getPrice() + "";
                                                    String orderId = payResultBean.getApi_data().getOrderId();
                                                    startActivity(new Intent(HotelOrderWaitConFirmActivity.this, HotelOrderWaitToLiveActivity.class)
                                                            .putExtra("price", price)
                                                            .putExtra("orderid", orderId));

                                                    // Closes the order-placing screen as well as this
                                                    // one, so the stack returns to the screen below
                                                    // both.
                                                    HotelOrderWithJiaFenActivity activity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
                                                    if (activity != null) {
                                                        activity.finish();
                                                        LActivityManager.removeActivity(activity);
                                                    }

                                                    finish();
                                                } else {
                                                    showToast(api_message);
                                                }


                                            } else {
                                                showToast(payResultBean.getApi_message());
                                            }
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


    //输入密码付款
    private void showPasswordDialog(final String orderId, final double price) {
        // Password dialog for score payment. A full password entry sends it, together with the
        // account fields, to JiaFenPayNewBack. It cannot be closed by an outside tap, only by
        // pay_close or by a successful payment.
        NiceDialog.init()
                .setLayoutId(R.layout.jiafen_pay_password_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        final TextView pay_hint_show = (TextView) holder.getView(R.id.dialog_error_hint);
                        final ImageView pay_hint_img = (ImageView) holder.getView(R.id.dialog_error_hint_img);
                        final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                        // Runs 100 ms later on the view's message queue, after convertView has
                        // returned. Any exception from the helper is only printed, and the dialog
                        // works without it.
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
                                // Any edit that leaves fewer than six characters hides the
                                // previous error. After a rejected password, deleting one digit
                                // clears the hint.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onInputFinish(String psw) {
                                // Called by GridPasswordView once every cell is filled. Each
                                // complete entry sends its own request, so retyping after an error
                                // pays again with the new password.
                                RetrofitService.JiaFenPayNewBack(orderId, psw, contractAccountId, jiaFenAccountType).subscribe(new RxSubscribe<PayResultBean>(HotelOrderWaitConFirmActivity.this) {
                                    @Override
                                    protected void _onNext(PayResultBean payResultBean) {
                                        if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                            int status = payResultBean.getApi_data().getStatus();
                                            String api_message = payResultBean.getApi_message();
                                            // Status 0 means paid and follows the same exit path
                                            // as coin payment. Any other status keeps the dialog
                                            // open and shows the server message inside it instead
                                            // of as a toast.
                                            if (status == 0) {
                                                RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                                                pay_hint_show.setVisibility(View.GONE);
                                                pay_hint_img.setVisibility(View.GONE);
                                                String price = payResultBean.getApi_data().getPrice() + "";
                                                String orderId = payResultBean.getApi_data().getOrderId();
                                                startActivity(new Intent(HotelOrderWaitConFirmActivity.this, HotelOrderWaitToLiveActivity.class)
                                                        .putExtra("price", price)
                                                        .putExtra("orderid", orderId));

                                                // The order-placing screen is closed before this one
                                                // finishes, so back navigation from the next screen
                                                // skips both.
                                                HotelOrderWithJiaFenActivity activity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
                                                if (activity != null) {
                                                    activity.finish();
                                                    LActivityManager.removeActivity(activity);
                                                }
                                                finish();


                                            } else {
                                                // The rejection text is shown in place, so the user
                                                // can retype without reopening the dialog.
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

                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }


    //加币选择适用优惠方式表单
    private void jiaBiorderHandle() {
        // Sends the same handleHotelOrderPay request as orderHandle but skips the payWay check. It
        // always opens the coin dialog, using the order id and price from the response.
        RetrofitService.handleHotelOrderPay(orderid, 0, payType, contractAccountId, jiaFenAccountType).subscribe(new RxSubscribe<GoodsHandleResult>(this) {
            @Override
            protected void _onNext(GoodsHandleResult goodsHandleResult) {
                if (TextUtils.equals(goodsHandleResult.getApi_code(), "0")) {
                    double price = goodsHandleResult.getApi_data().getPrice();
                    String orderId = goodsHandleResult.getApi_data().getOrderId();
                    showJiaBiDialog(orderId, price);
                } else {
                    ToastUtils.init(HotelOrderWaitConFirmActivity.this).show(goodsHandleResult.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    /**
     * Lists every guest in the bottom sheet opened from the guest row. Each row shows the user
     * name and the ID card number in parentheses.
     */
    private class LivePersonAdapter extends BaseQuickAdapter<HotelOrderNewBean.OrderTouristsBean, BaseViewHolder> {

        public LivePersonAdapter(@LayoutRes int layoutResId, @Nullable List<HotelOrderNewBean.OrderTouristsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelOrderNewBean.OrderTouristsBean item) {

            helper.setText(R.id.name, item.getUserName());
            helper.setText(R.id.card, "(" + item.getIDCard() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the immersion bar set up in initView, after the base class has done its own
        // teardown.
        super.onDestroy();

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Creates a payment for an Alipay or WeChat order. The response's payWay chooses the SDK: 0
     * starts alipay and 1 starts wechat, and any other value starts neither.
     */
    private void payOrder(final String orderid, final int type, final int payWay) {
        NetUtils<BaseObjectModel<CreatOrderBean>> netUtils = new NetUtils<>(this,getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().payOrder(orderid, type, payWay), new ResponseCallBack<BaseObjectModel<CreatOrderBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<CreatOrderBean> creatOrderBeanBaseObjectModel) {
                if (TextUtils.equals(creatOrderBeanBaseObjectModel.api_code, "0")) {
                    CreatOrderBean data = creatOrderBeanBaseObjectModel.getData();
                    //0 支付宝 1 微信支付
                    int payWay = data.getPayWay();
                    // The order list refresh below is posted as soon as the SDK call is started,
                    // whatever the payment's outcome. It uses post, unlike the postSticky used
                    // after score or coin payment.
                    switch (payWay) {
                        case 0:
                            alipay(data);
                            break;
                        case 1:
                            wechat(data);
                            break;
                    }
                    //刷新上层订单列表
                    RxBusNew.getDefault().post(new RefreshOrderListBean(true));
                } else {

                    // A non-"0" code shows the server message and starts no payment.
                    showToast(creatOrderBeanBaseObjectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }

    /**
     * Asks for confirmation first; only the dialog's cancel-order button sends handleHotelOrderOb,
     * with empty strings for both account fields.
     */
    private void cancelOrder(final String orderid, final int type, final int payWay) {
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定取消该订单吗？", "取消后该订单将被删除", "取消订单", "再想一下", true);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetrofitService.handleHotelOrderOb(orderid, type, payWay, "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(HotelOrderWaitConFirmActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb jsonObject) {

                        if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                            // A true api_data means the order was cancelled, and the screen
                            // refreshes the list, shows the message and closes. A false value
                            // keeps the screen open and shows ToLiveReturnMoneyDialog instead.
                            Boolean api_data = jsonObject.isApi_data();
                            if (api_data) {
                                RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                                ToastUtils.init(HotelOrderWaitConFirmActivity.this).show(jsonObject.getApi_message());
                                finish();
                            } else {
                                ToLiveReturnMoneyDialog toLiveReturnMoneyDialog = new ToLiveReturnMoneyDialog(HotelOrderWaitConFirmActivity.this);
                                toLiveReturnMoneyDialog.show();
                            }

                        } else {
                            // A non-"0" api_code shows the server message and leaves the order and
                            // the screen as they were.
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
     * Runs the Alipay SDK with the signed order string from the payment response. Only a
     * resultStatus of "9000" moves on to the waiting-to-live screen.
     */
    private void alipay(final CreatOrderBean data) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread rather
        // than the main thread.
        Thread payThread = new Thread(new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HotelOrderWaitConFirmActivity.this);
                // The second argument lets the SDK show its own loading indicator while the
                // payment runs.
                Map<String, String> result = alipay.payV2(data.getAlipay(), true);

                if (result != null) {
                    String resultStatus = result.get("resultStatus");
                    // Any other status, or a null result, does nothing, so the user stays on this
                    // screen and can tap pay again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(HotelOrderWaitConFirmActivity.this, HotelOrderWaitToLiveActivity.class).putExtra("orderid", data.getOrderId()));
                        //关闭订单下单页面
                        HotelOrderWithJiaFenActivity activity = LActivityManager.getActivity(HotelOrderWithJiaFenActivity.class);
                        if (activity != null) {
                            activity.finish();
                            LActivityManager.removeActivity(activity);
                        }
                        //刷新上层
                        RxBusNew.getDefault().post(new RefreshOrderListBean(true));
                        finish();
                    }
                }
            }
        });
        payThread.start();
    }

    /**
     * Starts WeChat payment from the prepay data in the payment response and sends a PayReq to the
     * WeChat app.
     */
    private void wechat(final CreatOrderBean data) {
        // The order id and price are saved on the application object before the request is sent;
        // this class does not read them back itself.
        MerchantPayParams merchantPayParams = new MerchantPayParams();
        merchantPayParams.orderId = data.getOrderId();
        merchantPayParams.price = data.getPrice();
        merchantPayParams.creatOrder = false;
        merchantPayParams.payHotleOrGoodsOrActOrSojourn = 0;
        merchantPayParams.jiafen = 1;

        MApplication.getInstance().setMerchantPayParams(merchantPayParams);

        // Strips every backslash so that an escaped JSON string parses. For example,
        // {\"appid\":\"x\"} becomes {"appid":"x"} before Gson reads it into the wechatPay fields.
        String wechatPayStr = data.wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatOrderBean.wechatPay wechatPay = gson.fromJson(wechatPayStr, CreatOrderBean.wechatPay.class);
        // The API object is created with a null app id, and the id is registered on the next line
        // before sendReq is called.
        IWXAPI api = WXAPIFactory.createWXAPI(HotelOrderWaitConFirmActivity.this, null);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wechatPay.appid;
        request.partnerId = wechatPay.partnerid;
        request.prepayId = wechatPay.prepayid;
        // packageValue is the fixed string the WeChat pay request expects; every other field is
        // copied from the parsed server data.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPay.noncestr;
        request.timeStamp = wechatPay.timestamp;
        request.sign = wechatPay.sign;
        api.sendReq(request);
    }

    /**
     * Loads the current account with no loading message and caches the password flag, the total
     * score and noDisScoreCan for the pay check. It also replaces the application's stored User.
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    hasPassword = objectModel.getData().hasPassword;
                    totalScore = objectModel.getData().score;
                    // The fresh User from the server is given the current session token before it
                    // is stored, so replacing the application's user keeps the login token.
                    String token = MApplication.getInstance().getToken();
                    User user = objectModel.getData();
                    //不分加分
                    noDisScoreCan = user.noDisScoreCan;
                    user.token = token;
                    MApplication.getInstance().setUser(user);

                } else {
                    // A non-"0" code shows the server message and keeps the previous cached
                    // values, which are the defaults if this is the first load.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }


}
