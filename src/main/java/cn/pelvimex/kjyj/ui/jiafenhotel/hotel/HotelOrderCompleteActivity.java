/*
 * Shows the details of one completed hotel order and lets the user delete it. initView reads the
 * "orderid" extra and calls initData, which fetches the order through NetUtils and, only when
 * api_code is "0", fills the bound views with the hotel, the prices, the stay dates, the guests
 * and the payment method. The pay way from that response is kept in payType, and both
 * moneyImgChange and the delete request read it. The delete button opens a confirmation dialog;
 * cancelOrder then calls RetrofitService, and on success it posts a RefreshOrderListBean on
 * RxBusNew and closes the screen.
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

public class HotelOrderCompleteActivity extends BaseActivity {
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
    @BindView(R.id.live_person_rt)
    RelativeLayout livePersonRt;
    @BindView(R.id.tv_connect_person_show)
    TextView tvConnectPersonShow;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.pay_rt)
    RelativeLayout payRt;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.btn_to_delete_order)
    TextView btnToDeleteOrder;
    @BindView(R.id.user_suggestion)
    TextView userSuggestion;
    @BindView(R.id.img_a)
    ImageView imgA;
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
     * Order id from the launching Intent. initData uses it to load the order and the delete click
     * uses it to delete the same order.
     */
    private String orderid;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    /**
     * Pay way from the loaded order, 0 to 3 as handled in initData's switch. It stays 0 until the
     * response arrives, so a delete before loading finishes sends payWay 0.
     */
    private int payType;
    /**
     * Kept so onDestroy can release the status-bar setup made in initView.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Bound to the back and delete views through the view binding, which wraps each click in a
     * debouncing listener.
     */
    @OnClick({R.id.back, R.id.btn_to_delete_order})
    protected void onHotelOrderCompleteClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_delete_order:
                // cancelOrder runs only when CommonUtils.isFastClick() returns true. The 2 is the
                // type argument passed on to RetrofitService.handleHotelOrderOb.
                if (CommonUtils.isFastClick())
                    cancelOrder(orderid, 2, payType);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_complete;
    }

    @Override
    protected void initView() {

        // Sets a status-bar colour with dark icons. The null check guards the returned instance
        // before init is called.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }

        // Must be read before initData, because the request is built from this value.
        orderid = getIntent().getStringExtra("orderid");

        initData();

    }

    /**
     * Runs one request with a loading message. onFailureCallback is empty, so on failure, or when
     * api_code is not "0", every view keeps its layout default.
     */
    private void initData() {
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid), new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> hotelOrderNewBeanBaseObjectModel) {
                if (TextUtils.equals(hotelOrderNewBeanBaseObjectModel.api_code, "0")) {

                    HotelOrderNewBean data = hotelOrderNewBeanBaseObjectModel.getData();
                    // Stored in the field first, because moneyImgChange, the switch below and a
                    // later delete all depend on it.
                    payType = data.getPayWay();

                    String picture = data.getPicture();
                    GlideUtils.getInstance().loadImage(HotelOrderCompleteActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);

                    hotelOrderNameAdr.setText(data.getBusinessName());
                    hotelOrderType.setText(data.getHresourceName());

                    double totalPrice = data.getTotalPrice();
                    double discountPrice = data.getDiscountPrice();
                    double couponPrice = data.getCouponPrice();
                    double paymentPrice = data.getPaymentPrice();

                    // Totals go through formatDoubleTwo. The coupon amount gets a leading "-", and
                    // the paid amount is shown in two places: the price breakdown and the bottom
                    // total.
                    costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice) + "");
                    reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                    realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice) + "");

                    // The card discount is shown negated, just like the coupon amount.
                    double cardFreePrice = data.getCardFreePrice();
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice) + "");

                    // Falls back to a fixed message telling the user that no note was left for the
                    // merchant when the remark is null or empty.
                    if (data.getRemark() != null && !TextUtils.isEmpty(data.getRemark())) {
                        userSuggestion.setText(data.getRemark());
                    } else {
                        userSuggestion.setText("您没有告诉商家任何留言～");
                    }

                    moneyImgChange(payType);
                    // 0 is Alipay, 1 WeChat, 2 the points payment and 3 a card. For 3 the card
                    // description names both the pay row and the discount label, and the pay icon
                    // is hidden. Any other value leaves the layout's text and icon.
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


                    // Unlike the totals above, the unit price is shown by plain string
                    // concatenation, without formatDoubleTwo.
                    hotelItemMoney.setText(data.getPrice() + "");
                    hotelOrderTotal.setText("X" + data.getRoomCount());
                    String orderNumber = data.getOrderNumber();
                    orderNum.setText(orderNumber);

                    String createDate = data.getCreateDate();
                    orderTime.setText(createDate);

                    String starttime = data.getStartDate();
                    // Both stay dates are parsed with the yyyy-MM-dd pattern into Calendars so
                    // their fields can be read.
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

                    // Calendar.MONTH is zero-based, hence the +1. Only the start month is printed;
                    // the end shows just its day of month after "日至".
                    tvTimeChooseShow.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" +
                            startcalendar.get(Calendar.DAY_OF_MONTH) + "日至" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");

                    String contact = data.getContact();
                    tvConnectPersonShow.setText(contact);


                    final List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();
                    // The tap handler that opens the full guest list is attached only when there
                    // are more than three guests. With three or fewer the row has no handler.
                    if (orderTourists.size() > 3) {
                        livePersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Bottom-anchored dialog that closes on an outside tap. Its
                                // RecyclerView lists every guest through LivePersonAdapter, using
                                // the final orderTourists list captured from the response.
                                NiceDialog.init().setLayoutId(R.layout.live_person_bottom_show).setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                                        RecyclerView rec = holder.getView(R.id.rec_live_person);

                                        LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderCompleteActivity.this);
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        rec.setLayoutManager(layoutManager);
                                        LivePersonAdapter livePersonAdapter = new LivePersonAdapter(R.layout.item_live_person_bottom_show, orderTourists);
                                        rec.setAdapter(livePersonAdapter);


                                    }
                                }).setOutCancel(true).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getSupportFragmentManager());

                            }
                        });
                    }


                    List<String> allLivePerson = new ArrayList<>();
                    int size = orderTourists.size();

                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(orderTourists.get(i).getUserName());
                    }

                    // With more than three guests, subList(0, 2) keeps the first two names. For 5
                    // guests that is name1／name2 followed by "等5人". With 3 or fewer guests, all
                    // the names are passed to listToString with the same separator.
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
     * 货币符号切换
     *
     * @param payType
     */
    private void moneyImgChange(int payType) {
        // Picks the currency icons for the pay way. 0 and 1 share the RMB icons, 2 and 3 each have
        // their own, and any other value leaves the current images.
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
     * 删除订单
     */
    private void cancelOrder(String orderid, int type, int payWay) {
        // Shows a confirmation dialog asking whether to delete the order. The request is sent only
        // from the dialog's cancel listener set below.
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        dialog.show();
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type and payWay arrive from the click handler as 2 and the stored payType. The
                // two trailing arguments are empty strings.
                RetrofitService.handleHotelOrderOb(orderid, type, payWay, "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(HotelOrderCompleteActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                        // Deletion counts as done only when api_code is "0" and api_data is true.
                        // Either failing case shows the server's api_message.
                        if (TextUtils.equals(jsonObject.getApi_code(), "0")) {

                            boolean canCancel = jsonObject.isApi_data();
                            if (canCancel) {
                                ToastUtils.init(HotelOrderCompleteActivity.this).show("操作成功");

                                RefreshOrderListBean bean = new RefreshOrderListBean(true);
                                // Posted sticky on RxBusNew so the order list can refresh, then
                                // this screen closes.
                                RxBusNew.getDefault().postSticky(bean);
                                finish();
                            } else {
                                ToastUtils.init(HotelOrderCompleteActivity.this).show(jsonObject.getApi_message());

                            }
                        } else {
                            ToastUtils.init(HotelOrderCompleteActivity.this).show(jsonObject.getApi_message());

                        }
                    }

                    // Errors are left to RxSubscribe; nothing is shown here.
                    @Override
                    protected void _onError(String message) {

                    }
                });
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Binds each guest row in the bottom dialog to the name and ID card fields of one
     * OrderTouristsBean.
     */
    private class LivePersonAdapter extends BaseQuickAdapter<HotelOrderNewBean.OrderTouristsBean, BaseViewHolder> {
        public LivePersonAdapter(@LayoutRes int layoutResId, @Nullable List<HotelOrderNewBean.OrderTouristsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelOrderNewBean.OrderTouristsBean item) {
            helper.setText(R.id.name, item.getUserName());
            // The ID card number is wrapped in parentheses after the name.
            helper.setText(R.id.card, "(" + item.getIDCard() + ")");


        }
    }
}
