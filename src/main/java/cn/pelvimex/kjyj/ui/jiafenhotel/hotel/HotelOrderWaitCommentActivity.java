/*
 * Shows the details of one hotel order that is waiting for a review, and lets the user open the
 * review screen for it. initView reads the order id from the launching Intent and calls initData,
 * which requests the order and, when api_code is "0", fills the bound views from the returned
 * HotelOrderNewBean. The same response copies breakfast, picture, room name, occupancy and price
 * into hotelOrdersNewBean. The comment button later hands that bean and the order id to
 * WriteLiveCommentActivity. The pay-way code picks both the currency icons in moneyImgChange and
 * the payment label, and when there are more than three guests they are listed in a bottom dialog.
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
import cn.pelvimex.kjyj.beans.HotelOrdersNewBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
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

public class HotelOrderWaitCommentActivity extends BaseActivity {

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
    @BindView(R.id.btn_to_comment)
    TextView btnToComment;
    @BindView(R.id.live_person_rt)
    RelativeLayout livePersonRt;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.user_suggestion)
    TextView userSuggestion;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;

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
     * Taken from the "orderid" Intent extra; it is used both to build the detail request and as
     * the extra passed on to the review screen.
     */
    private String orderid;
    private String contractAccountId;
    private String jiaFenAccountType;
    private ImmersionBar mImmersionBar;

    /**
     * Filled only inside the success branch of initData, so a tap on the comment button before
     * that response arrives passes a bean whose order fields have not been copied yet.
     */
    private HotelOrdersNewBean hotelOrdersNewBean = new HotelOrdersNewBean();

    /**
     * The layout's view ids must match every id looked up by the view binding, or the lookups
     * there fail.
     */
    @Override
    protected int getLayoutID() {

        return R.layout.activity_hotel_order_wait_comment;
    }

    /**
     * Handles both the back view and the comment button; the view binding routes clicks from both
     * ids here through a debouncing listener.
     */
    @OnClick({R.id.back, R.id.btn_to_comment})
    protected void onHotelOrderWaitCommentClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_comment:
                //跳转到评价页面 传递订单号
                startActivity(new Intent(this, WriteLiveCommentActivity.class)
                        .putExtra("orderid", orderid)
                        .putExtra("hotelMsg", hotelOrdersNewBean));
                break;

        }
    }

    @Override
    protected void initView() {
        // The status bar takes color_tm with dark icons, and the same ImmersionBar instance is
        // released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);

        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Must be read before initData runs, because the request is built from this id.
        orderid = getIntent().getStringExtra("orderid");
        initData();
    }

    private void initData() {
        // NetUtils is given the loading tip string; the result arrives in one of the two callbacks
        // below.
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid), new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> hotelOrderNewBeanBaseObjectModel) {
                String errcode = hotelOrderNewBeanBaseObjectModel.api_code;
                // Only an api_code of "0" updates the screen; any other code leaves the layout as
                // it was inflated.
                if (TextUtils.equals(errcode, "0")) {
                    HotelOrderNewBean data = hotelOrderNewBeanBaseObjectModel.getData();

                    //为让其他的界面可以使用
                    hotelOrdersNewBean.setBreakfast(data.getBreakfast());   // 早餐数量
                    hotelOrdersNewBean.setPicture(data.getPicture());
                    hotelOrdersNewBean.setHresourceName(data.getHresourceName());

                    hotelOrdersNewBean.setAppropriate(data.getAppropriate());       //房间人数
                    hotelOrdersNewBean.setPrice(data.getPrice());

                    //支付方式
                    int payType = data.getPayWay();     //0-1-2-3

                    String picture = data.getPicture();

                    GlideUtils.getInstance().loadImage(HotelOrderWaitCommentActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);
                    //酒店名称
                    hotelOrderNameAdr.setText(data.getBusinessName());

                    //房间名称
                    hotelOrderType.setText(data.getHresourceName());

                    //费用明细 CostTotolMoney ReduceMoney RealityPayMoney

                    double totalPrice = data.getTotalPrice();            //费用总计
                    double couponPrice = data.getCouponPrice();         //网点分
                    double paymentPrice = data.getPaymentPrice();       //实际支付积分或者加币

                    // Every amount goes through formatDoubleTwo. The coupon and card discounts get
                    // a leading minus sign, and the paid amount appears twice: in the cost
                    // breakdown and in the order total.
                    costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                    reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                    realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                    double cardFreePrice = data.getCardFreePrice();     //会员卡
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));
                    // A remark that is null or empty shows a fixed placeholder message instead.
                    if (data.getRemark() != null && !TextUtils.isEmpty(data.getRemark())) {
                        userSuggestion.setText(data.getRemark());
                    } else {
                        userSuggestion.setText("您没有告诉商家任何留言～");
                    }

                    //货币类型
                    moneyImgChange(payType);

                    //设置支付方式
                    switch (payType) {
                        // Codes 0 to 3 set the payment label and icon; any other value leaves both
                        // as they were in the layout.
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
                        // Code 3 uses the order's card name for both the payment label and the
                        // member-discount row, and hides the payment icon because no image is
                        // chosen for it.
                        case 3:
                            tvPayTypeShow.setText(data.getCardNameDesc());
                            tvBottomVipReduceMoneyName.setText(data.getCardNameDesc());

                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;
                    }

                    // The unit price is shown without formatDoubleTwo, unlike the totals above,
                    // and the room count gets an X prefix, so 2 rooms show "X2".
                    hotelItemMoney.setText(data.getPrice() + "");     //1间
                    hotelOrderTotal.setText("X" + data.getRoomCount());

                    String orderNumber = data.getOrderNumber();
                    orderNum.setText(orderNumber);

                    String createDate = data.getCreateDate();
                    orderTime.setText(createDate);

                    String starttime = data.getStartDate();
                    // Start and end dates are parsed as yyyy-MM-dd into Calendars so that month
                    // and day can be read from them.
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

                    // Calendar.MONTH counts from zero, hence the +1. Only the start carries a
                    // month while the end shows its day alone, so a stay from day 3 to day 5 of
                    // month index 4 reads 5月3日至5日.
                    tvTimeChooseShow.setText(startcalendar.get(Calendar.MONTH) + 1 + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日至"
                            + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");

                    String contact = data.getContact();     //联系人
                    tvConnectPersonShow.setText(contact);

                    //显示使用人

                    List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();

                    // With more than three guests the guest row becomes clickable and opens a
                    // bottom dialog listing everyone; with three or fewer the row gets no
                    // listener.
                    if (orderTourists.size() > 3) {
                        livePersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //弹出底部弹框
                                NiceDialog.init()
                                        .setLayoutId(R.layout.live_person_bottom_show)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                // Each time the dialog opens, it builds a new
                                                // vertical list over the full orderTourists list
                                                // captured from this response.
                                                RecyclerView rec = holder.getView(R.id.rec_live_person);

                                                LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderWaitCommentActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec.setLayoutManager(layoutManager);

                                                LivePersonAdapter livePersonAdapter = new LivePersonAdapter(R.layout.item_live_person_bottom_show, orderTourists);

                                                rec.setAdapter(livePersonAdapter);
                                            }
                                        })
                                        .setOutCancel(true)
                                        .setGravity(Gravity.BOTTOM)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getSupportFragmentManager());
                            }
                        });

                    }
                    List<String> allLivePerson = new ArrayList<>();

                    // Collects each guest's user name in order, so the short summary below can
                    // take its names from the front of this list.
                    int size = orderTourists.size();
                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(orderTourists.get(i).getUserName());
                    }

                    // Above three guests only the first two names are joined, followed by the
                    // count, so five guests read as name1／name2等5人. Otherwise every name is joined
                    // with the same separator.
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
     * Sets the two currency icons for a pay-way code. Codes 0 and 1 share the RMB icons, codes 2
     * and 3 each have their own pair, and any other code leaves the icons unchanged.
     */
    private void moneyImgChange(int type) {
        switch (type) {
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
        // Releases the status-bar setup made in initView; the null check covers the case where
        // initView never assigned it.
        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }

    /**
     * Binds one guest row in the bottom dialog's list.
     */
    private class LivePersonAdapter extends BaseQuickAdapter<HotelOrderNewBean.OrderTouristsBean, BaseViewHolder> {

        public LivePersonAdapter(@LayoutRes int layoutResId, @Nullable List<HotelOrderNewBean.OrderTouristsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelOrderNewBean.OrderTouristsBean item) {
            helper.setText(R.id.name, item.getUserName());
            // The ID card number is shown in parentheses, next to the name set on the line above.
            helper.setText(R.id.card, "(" + item.getIDCard() + ")");
        }
    }
}
