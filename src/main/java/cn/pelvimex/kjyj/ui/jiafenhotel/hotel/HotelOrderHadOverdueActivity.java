/*
 * Shows the detail of one hotel order and lets the user delete it. initView reads the order id
 * from the launching Intent and calls initData, which fetches the order behind a loading tip. Only
 * when the reply's api_code is "0" does it fill the bound views with prices, payment label and
 * icons, stay dates, contact and guest names. The payment way from that reply is kept in payType,
 * and the delete button later passes it with orderid to cancelOrder, which asks for confirmation
 * before sending the request. A successful deletion posts a sticky RefreshOrderListBean and
 * finishes the screen.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.content.Intent;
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

public class HotelOrderHadOverdueActivity extends BaseActivity {

    @BindView(R.id.hotel_order_im)
    ImageView hotelOrderIm;
    @BindView(R.id.hotel_order_name_adr)
    TextView hotelOrderNameAdr;
    @BindView(R.id.hotel_order_type)
    TextView hotelOrderType;
    @BindView(R.id.hotel_item_money)
    TextView hotelItemMoney;
    @BindView(R.id.hotel_order_total)
    TextView hotelOrderTotal;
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
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.btn_to_delete_order)
    TextView btnToDeleteOrder;
    /**
     * Gets a click listener only when the order has more than three guests; otherwise tapping it
     * does nothing.
     */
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
    /**
     * Keeps its layout text unless payType is 3, when it shows the card name from the order.
     */
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;

    private ImmersionBar mImmersionBar;
    /**
     * Taken from the "orderid" Intent extra and passed unchanged to both the detail request and
     * the delete request.
     */
    private String orderid;
    /**
     * Stays 0 until the detail reply sets it from getPayWay; it selects the payment label and
     * icons and is sent with the delete request.
     */
    private int payType;
    private String jiaFenAccountType;
    private String contractAccountId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_had_overdue;
    }

    @OnClick({R.id.back, R.id.btn_to_delete_order})
    protected void onHotelOrderHadOverdueClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_delete_order:
                // The deletion flow starts only when CommonUtils.isFastClick() returns true;
                // otherwise the tap is ignored.
                if (CommonUtils.isFastClick()) {
                    // The literal 2 is passed as the type argument, which cancelOrder forwards
                    // unchanged to handleHotelOrderOb.
                    cancelOrder(orderid,2,payType);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        Intent intent = getIntent();
        // Must be read before initData, because the detail request is built from this id.
        orderid = intent.getStringExtra("orderid");
        initData();
    }

    private void initData() {
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid), new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> hotelOrderBeanBaseObjectModel) {
                // Any other api_code leaves every view with its layout defaults, and payType keeps
                // its previous value.
                if (TextUtils.equals(hotelOrderBeanBaseObjectModel.api_code, "0")) {
                    HotelOrderNewBean data = hotelOrderBeanBaseObjectModel.getData();
                    // Stored in the field rather than a local, because the delete button reads it
                    // after this callback has finished.
                    payType = data.getPayWay();
                    //酒店图片
                    String picture = data.getPicture();
                    GlideUtils.getInstance().loadImage(HotelOrderHadOverdueActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);
                    //酒店名字和地址
                    hotelOrderNameAdr.setText(data.getBusinessName());
                    //酒店房型
                    hotelOrderType.setText(data.getHresourceName());

                    // totalPrice goes to the cost line, couponPrice and cardFreePrice are shown
                    // with a "-" prefix, and paymentPrice appears twice, in the paid line and the
                    // bottom total.
                    double totalPrice = data.getTotalPrice();
                    double couponPrice = data.getCouponPrice();
                    double paymentPrice = data.getPaymentPrice();
                    costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                    reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                    realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    double cardFreePrice = data.getCardFreePrice();
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));
                    //底部用户留言
                    if (data.getRemark() != null && !TextUtils.isEmpty(data.getRemark())) {
                        userSuggestion.setText(data.getRemark());
                    } else {
                        userSuggestion.setText("您没有告诉商家任何留言～");
                    }
                    //支付类型
                    moneyImgChange(payType);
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
                            // For case 3 the card name fills both the payment label and the bottom
                            // reduction label, and the payment icon is made INVISIBLE, which keeps
                            // its space in the layout.
                            tvPayTypeShow.setText(data.getCardNameDesc());
                            tvBottomVipReduceMoneyName.setText(data.getCardNameDesc());
                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;
                    }

                    //原价
                    hotelItemMoney.setText("" + data.getPrice());
                    //选择房型数量
                    hotelOrderTotal.setText("X" + data.getRoomCount());
                    //订单编号
                    String orderNumber = data.getOrderNumber();
                    orderNum.setText(orderNumber);
                    //下单时间
                    String createDate = data.getCreateDate();
                    orderTime.setText(createDate);

                    //入住时间
                    String starttime = data.getStartDate();
                    // Both getStartDate and getEndDate are parsed with this "yyyy-MM-dd" pattern.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = null;
                    try {
                        date1 = sdf.parse(starttime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar startcalendar = Calendar.getInstance();
                    startcalendar.setTime(date1);

                    //退房时间
                    String endtime = data.getEndDate();
                    Date date2 = null;
                    try {
                        date2 = sdf.parse(endtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar endcalendar = Calendar.getInstance();
                    endcalendar.setTime(date2);
                    //选择时间
                    tvTimeChooseShow.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DATE) + "日" + "至" + endcalendar.get(Calendar.DATE) + "日");

                    //联系人
                    String contact = data.getContact();
                    tvConnectPersonShow.setText(contact);
                    //入住人弹框
                    final List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();
                    // With more than three guests, tapping the guest row opens a bottom dialog
                    // listing every guest; with three or fewer, no listener is set.
                    if (orderTourists.size() > 3) {
                        livePersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NiceDialog.init().setLayoutId(R.layout.live_person_bottom_show).setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                        // Builds a vertical list in the dialog's RecyclerView,
                                        // backed by a LivePersonAdapter over the full guest list.
                                        RecyclerView rec = holder.getView(R.id.rec_live_person);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderHadOverdueActivity.this);
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        rec.setLayoutManager(layoutManager);
                                        LivePersonAdapter livePersonAdapter = new LivePersonAdapter(R.layout.item_live_person_bottom_show, orderTourists);
                                        rec.setAdapter(livePersonAdapter);
                                    }
                                }).setOutCancel(true).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
                            }
                        });
                    }
                    List<String> allLivePerson = new ArrayList<>();
                    int size = orderTourists.size();
                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(orderTourists.get(i).getUserName());
                    }

                    // Example: five guests show the first two names joined by '／' followed by
                    // "等5人"; three or fewer show all names joined by '／'.
                    if (size > 3) {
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
     * Types 0 and 1 use the same pair of RMB icons, while types 2 and 3 each get their own pair;
     * any other value leaves both icons unchanged.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in initView, after the superclass teardown.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Renders one row per guest, showing the user name and the ID card number in parentheses.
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
    /**
     * Shows a confirmation dialog with "删除" and "再想一下" buttons; the request is sent only from the
     * listener registered through setOnClickCancelListener. The three arguments go to
     * handleHotelOrderOb unchanged, followed by two empty strings.
     */
    private void cancelOrder( final String orderid , final int type , final int payType) {
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetrofitService.handleHotelOrderOb(orderid, type, payType,"","")
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(HotelOrderHadOverdueActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                                // The order counts as deleted only when api_code is "0" and
                                // api_data is true; every other reply just shows api_message as a
                                // toast and keeps the screen open.
                                if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                                    Boolean canCancel = jsonObject.isApi_data();
                                    if (canCancel) {
                                        ToastUtils.init(HotelOrderHadOverdueActivity.this).show("操作成功");
                                        // Posted as a sticky RefreshOrderListBean(true) on
                                        // RxBusNew before the screen finishes.
                                        RxBusNew.getDefault().postSticky(new RefreshOrderListBean(true));
                                        finish();
                                    } else {
                                        ToastUtils.init(HotelOrderHadOverdueActivity.this).show(jsonObject.getApi_message());
                                    }
                                } else {
                                    ToastUtils.init(HotelOrderHadOverdueActivity.this).show(jsonObject.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }
        });
    }
}
