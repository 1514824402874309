/*
 * Shows one hotel order that is waiting for check-in and lets the user ask for a refund. initView
 * reads the order id from the launching Intent and calls initData. initData fetches the order and,
 * when api_code is "0", fills the bound views with prices, pay way, stay dates, contact, guests
 * and remark. The pay way from that response is kept in payType and later sent with the refund
 * request, so a refund tapped before the response arrives sends the default 2. cancelOrder shows a
 * confirmation dialog, and the refund service is called from that dialog's cancel-listener
 * callback; a positive result posts a refresh event and closes the screen.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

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
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.HotelOrderNewBean;
import cn.pelvimex.kjyj.beans.RefreshOrderListBean;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.dialog.ToLiveReturnMoneyDialog;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 待入住
 */
public class HotelOrderWaitToLiveActivity extends BaseActivity {


    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.tv_time_choose_show)
    TextView tvTimeChooseShow;
    @BindView(R.id.live_person_show)
    TextView livePersonShow;
    @BindView(R.id.tv_connect_person_show)
    TextView tvConnectPersonShow;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.hotel_item_money)
    TextView hotelItemMoney;
    @BindView(R.id.hotel_order_total)
    TextView hotelOrderTotal;
    @BindView(R.id.hotel_order_im)
    ImageView hotelOrderIm;
    @BindView(R.id.hotel_order_name_adr)
    TextView hotelOrderNameAdr;
    @BindView(R.id.hotel_order_type)
    TextView hotelOrderType;
    @BindView(R.id.btn_to_apply_after_sale)
    TextView btnToApplyAfterSale;
    /**
     * Order id taken from the launching Intent's "orderid" extra; it is sent unchanged to both the
     * detail request and the refund request.
     */
    private String orderid;
    /**
     * Status-bar helper created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    private String jiaFenAccountType;
    private String contractAccountId;
    @BindView(R.id.live_person_rt)
    RelativeLayout livePersonRt;
    @BindView(R.id.user_suggestion)
    TextView userSuggestion;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;

    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;


    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    /**
     * Pay way of the order: values 0 to 3 select labels and icons in initData and moneyImgChange.
     * It starts at 2 and is replaced by the server value once the detail response succeeds, and
     * cancelOrder receives it as payWay.
     */
    private int payType = 2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_wait_to_live;
    }

    /**
     * Both the back view and the refund button are routed here by the binding class, through
     * debounced listeners.
     */
    @OnClick({R.id.back, R.id.btn_to_apply_after_sale})
    protected void onHotelOrderWaitToLiveClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_apply_after_sale:
                // The refund flow starts only when CommonUtils.isFastClick returns true; otherwise
                // the click is dropped. The type argument 1 is passed unchanged to
                // handleHotelOrderOb.
                if (CommonUtils.isFastClick()) {
                    cancelOrder(orderid, 1, payType);
                } else {
                    return;
                }
                break;
        }

    }


    @Override
    protected void initView() {
        // Sets the status-bar color and switches to dark status-bar text; the chain runs only when
        // with() returned a helper.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(R.color.color_tm)     //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                    .init();
        }
        orderid = getIntent().getStringExtra("orderid");
        // initData must run after the assignment above, because its request uses orderid.
        initData();
    }

    private void initData() {

        // NetUtils is given a loading-tip string and queues the detail request. The callback below
        // fills the screen; onFailureCallback does nothing, so a failed request leaves the
        // layout's initial contents.
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid), new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> hotelOrderNewBeanBaseObjectModel) {
                // Only a response whose api_code is exactly "0" updates the screen; any other code
                // is ignored and shows no message.
                if (TextUtils.equals(hotelOrderNewBeanBaseObjectModel.api_code, "0")) {
                    HotelOrderNewBean data = hotelOrderNewBeanBaseObjectModel.getData();
                    // Stored in the field so that moneyImgChange, the switch below and a later
                    // refund request all use the server's pay way.
                    payType = data.getPayWay();
                    String picture = data.getPicture();
                    // Loads the order picture into hotelOrderIm, passing a default room image
                    // resource to the loader.
                    GlideUtils.getInstance().loadImage(HotelOrderWaitToLiveActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);
                    hotelOrderNameAdr.setText(data.getBusinessName());
                    hotelOrderType.setText(data.getHresourceName());
                    double totalPrice = data.getTotalPrice();
                    double couponPrice = data.getCouponPrice();
                    double paymentPrice = data.getPaymentPrice();
                    // Amounts go through formatDoubleTwo; the coupon amount and the card discount
                    // get a leading minus sign.
                    costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                    reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                    realityPayMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    // The bottom total repeats the paid amount, not the total price.
                    tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    // The card discount is shown whatever the pay way; only its label changes, and
                    // only for pay way 3.
                    double cardFreePrice = data.getCardFreePrice();
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));
                    // A null or empty remark shows the default message instead.
                    if (data.getRemark() != null && !TextUtils.isEmpty(data.getRemark())) {
                        userSuggestion.setText(data.getRemark());
                    } else {
                        userSuggestion.setText("您没有告诉商家任何留言～");
                    }
                    moneyImgChange(payType);
                    // Pay ways 0 to 2 show a fixed label and icon. Pay way 3 shows the card name
                    // from the response in both the pay-way row and the discount row, and hides
                    // the pay icon. Any other value keeps the layout's defaults.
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
                        case 3:
                            tvPayTypeShow.setText(data.getCardNameDesc());
                            tvBottomVipReduceMoneyName.setText(data.getCardNameDesc());
                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;
                    }
                    // The unit price is shown by plain string concatenation without formatting.
                    // The room count gets an X prefix, so 2 rooms shows X2.
                    hotelItemMoney.setText("" + data.getPrice());
                    hotelOrderTotal.setText("X" + data.getRoomCount());

                    // Order number and creation date are shown exactly as the server sends them.
                    String orderNumber = data.getOrderNumber();
                    orderNum.setText(orderNumber);
                    String createDate = data.getCreateDate();
                    orderTime.setText(createDate);
                    String starttime = data.getStartDate();
                    // Start and end dates are parsed as yyyy-MM-dd; a parse failure only prints
                    // the stack trace.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = null;
                    try {
                        date1 = sdf.parse(starttime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    //使用Calendar类获取年月日
                    Calendar startcalendar = Calendar.getInstance();
                    startcalendar.setTime(date1);

                    String endtime = data.getEndDate();

                    Date date2 = null;
                    try {
                        date2 = sdf.parse(endtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    //使用Calendar类获取年月日
                    Calendar endcalendar = Calendar.getInstance();
                    endcalendar.setTime(date2);
                    // The text uses the start month and day plus the end day only; the end month
                    // does not appear in it.
                    tvTimeChooseShow.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DATE) + "日" + "至" + endcalendar.get(Calendar.DATE) + "日");
                    String contact = data.getContact();
                    tvConnectPersonShow.setText(contact);

                    //入住人
                    final List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();
                    // With more than three guests, the guest row becomes clickable and opens a
                    // bottom dialog listing every guest. With three or fewer guests, no listener
                    // is set here.
                    if (orderTourists.size() > 3) {
                        livePersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // convertView builds a vertical list over the same orderTourists
                                // list captured as final. The dialog closes on an outside tap and
                                // slides in from the bottom with the EnterExitAnimation style.
                                NiceDialog.init()
                                        .setLayoutId(R.layout.live_person_bottom_show)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                RecyclerView rec = (RecyclerView) holder.getView(R.id.rec_live_person);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderWaitToLiveActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec.setLayoutManager(layoutManager);
                                                LivePersonAdapter livePersonAdapter = new LivePersonAdapter(R.layout.item_live_person_bottom_show, orderTourists);
                                                rec.setAdapter(livePersonAdapter);
                                            }
                                        })
                                        .setOutCancel(true)//默认为true，表示点击外部可以关闭Dialog
                                        .setGravity(Gravity.BOTTOM)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(HotelOrderWaitToLiveActivity.this.getSupportFragmentManager());
                            }
                        });
                    }
                    // Collects each guest's user name, in list order, for the summary text.
                    List<String> allLivePerson = new ArrayList<>();
                    int size = orderTourists.size();
                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(orderTourists.get(i).getUserName());
                    }
                    String allNamesStr;
                    // With more than three guests, the first two names are joined with a
                    // full-width slash and a count suffix is added, so five guests A to E give
                    // A／B等5人. With three or fewer guests, every name is joined.
                    if (size > 3) {
                        allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                        livePersonShow.setText(allNamesStr + "等" + size + "人");
                    } else {
                        allNamesStr = listToString(allLivePerson, '／');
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
     * Chooses the two currency icons from the pay way: 0 and 1 share one pair, 2 and 3 each have
     * their own, and any other value keeps the current images.
     */
    private void moneyImgChange(int payType) {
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
     * 取消订单
     */
    private void cancelOrder(final String orderid, final int type, final int payWay) {
        // Shows the refund confirmation texts. handleHotelOrderOb runs only from the
        // cancel-listener callback set below, with the order id, type, pay way and two empty
        // strings.
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定要申请退款吗？", "符合退款规定将自动退回到您的账户", "退款", "再想一下", true);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitService.handleHotelOrderOb(orderid, type, payWay, "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(HotelOrderWaitToLiveActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                        // An api_code of "0" with api_data true means the refund went through: a
                        // sticky RefreshOrderListBean(true) is posted on RxBusNew, a toast is
                        // shown and this screen closes. With api_data false,
                        // ToLiveReturnMoneyDialog opens and the screen stays. Any other code shows
                        // the server's api_message as a toast.
                        if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                            boolean canCancel = jsonObject.isApi_data();
                            if (canCancel) {
                                RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                                ToastUtils.init(HotelOrderWaitToLiveActivity.this).show("操作成功");
                                finish();
                            } else {
                                ToLiveReturnMoneyDialog toLiveReturnMoneyDialog = new ToLiveReturnMoneyDialog(HotelOrderWaitToLiveActivity.this);
                                toLiveReturnMoneyDialog.show();
                            }
                        } else {
                            ToastUtils.init(HotelOrderWaitToLiveActivity.this).show(jsonObject.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Calls super first, then releases the status-bar helper if initView created one.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Row adapter for the guest dialog; convert fills each row with the guest's name and, in
     * parentheses, the IDCard value.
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

}
