/*
 * Shows the detail screen of a hotel order whose refund either failed or is in progress. initView
 * reads the order id, refund status and contact phone from the launching Intent, sets the header
 * text and image from the status, and then calls initData. initData fetches the order over the
 * network and, when api_code is "0", fills the bound views from the returned bean. The payType
 * field chooses both the payment label and the money icons, the latter through moneyImgChange. The
 * back and call buttons share one click handler, and LivePersonAdapter lists the guests in a
 * bottom dialog when there are more than three.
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
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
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

public class HotelOrderReturnedMoneyActivity extends BaseActivity {

    /**
     * Views injected from the layout; HotelOrderReturnedMoneyActivity_ViewBinding assigns them
     * when the activity is bound and sets them back to null on unbind.
     */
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
    @BindView(R.id.btn_to_connect_phone)
    TextView btnToConnectPhone;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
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
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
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
     * Status bar helper created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Order id from the launching Intent; it is the only argument of the request built in
     * initData.
     */
    private String orderid;
    /**
     * Payment method from the fetched order: 0 and 1 show Alipay and WeChat, 2 shows 加分支付, and 3
     * shows the card name from the order. Any other value leaves the payment views as the layout
     * sets them.
     */
    private int payType;
    /**
     * Number dialled by the call button; it comes from the Intent, not from the fetched order.
     */
    private String phone;
    private String jiaFenAccountType;
    private String contractAccountId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_returned_money;
    }

    /**
     * Shared handler for the back and call buttons. The binding class wraps both in a debouncing
     * listener, so a second tap right after the first is ignored.
     */
    @OnClick({R.id.back, R.id.btn_to_connect_phone})
    protected void onHotelOrderReturnedMoneyClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_connect_phone:

                // Dials phone through UtilsWithPermission; phone is null if the Intent carried no
                // "phone" extra.
                UtilsWithPermission.makeCall(HotelOrderReturnedMoneyActivity.this, phone);

                break;
            default:

                break;

        }
    }

    @Override
    protected void initView() {

        //沉浸式标题栏设置
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            // statusBarDarkFont(true) switches the status bar icons to dark on the color_tm
            // background.
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }

        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");

        // A missing return_status extra defaults to 0, which is shown as a failed refund; any
        // other value, not only 1, is shown as a refund in progress.
        int return_status = intent.getIntExtra("return_status",0);
        phone = intent.getStringExtra("phone");
        if (return_status ==0){
            tvA.setText("退款失败");
            tvB.setText("不符合退款规定");
            imgTopBg.setImageResource(R.mipmap.return_error);

        }else {
            tvA.setText("退款中");
            tvB.setText("已申请退款");
            imgTopBg.setImageResource(R.mipmap.current_return);
        }
        // Runs last so that orderid has already been read from the Intent when the request is
        // built.
        initData();

    }

    private void initData() {
        // NetUtils shows the tips_data_loading text while the request runs. The screen is filled
        // only in the success callback, and only for an api_code of "0"; any other reply changes
        // nothing.
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>
                (HotelOrderReturnedMoneyActivity.this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid),
                new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> response) {
                        if (TextUtils.equals(response.api_code, "0")) {

                            //获取数据
                            final HotelOrderNewBean data = response.getData();
                            // Stored in the field before moneyImgChange and the switch below read
                            // it.
                            payType = data.getPayWay();
                            //酒店头像
                            String picture = data.getPicture();
                            GlideUtils.getInstance().loadImage(HotelOrderReturnedMoneyActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);

                            //酒店名称地址
                            hotelOrderNameAdr.setText(data.getBusinessName());

                            //属性类型
                            hotelOrderType.setText(data.getHresourceName());

                            //总价
                            double totalPrice = data.getTotalPrice();

                            //优惠
                            double couponPrice = data.getCouponPrice();

                            //实付
                            double paymentPrice = data.getPaymentPrice();

                            // All amounts go through formatDoubleTwo. The coupon and member
                            // discounts get a leading minus, and the paid amount fills both the
                            // breakdown and the bottom total line.
                            costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                            reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                            realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                            tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                            //会员优惠金额
                            double cardFreePrice = data.getCardFreePrice();
                            tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));

                            //留言
                            if (data.getRemark() != null && !TextUtils.isEmpty(data.getRemark())) {
                                userSuggestion.setText(data.getRemark());
                            } else {
                                userSuggestion.setText("您没有告诉商家任何留言～");
                            }


                            //金额icon和支付icon
                            moneyImgChange(payType);

                            //支付方式,0：支付宝，1：微信，2：加分支付，3：加币支付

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
                                    // For payType 3 the card name replaces both the payment label
                                    // and the member-discount label. The payment icon is made
                                    // INVISIBLE, so it still keeps its space in the layout.
                                    tvPayTypeShow.setText(data.getCardNameDesc());
                                    tvBottomVipReduceMoneyName.setText(data.getCardNameDesc());

                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    break;
                            }

                            //订单价格
                            hotelItemMoney.setText(""+data.getPrice());
                            // Unit price followed by the room count, e.g. a room count of 2 shows
                            // as X2.
                            hotelOrderTotal.setText("X" + data.getRoomCount());

                            //订单号
                            String orderNumber = data.getOrderNumber();
                            orderNum.setText(orderNumber);

                            //下单时间
                            String createDate = data.getCreateDate();
                            orderTime.setText(createDate);

                            //入住时间和退房时间
                            String starttime = data.getStartDate();
                            // Start and end dates are parsed with the pattern yyyy-MM-dd, so only
                            // the date part is read.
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


                            // Calendar.MONTH is zero-based, hence the +1. Because the leftmost
                            // operands are ints, month index 2 is added first and gives 3 before
                            // the string is joined. The end month is not shown, only the end day.
                            tvTimeChooseShow.setText(startcalendar.get(Calendar.MONTH) + 1 + "月"
                                    + startcalendar.get(Calendar.DAY_OF_MONTH) + "日至"
                                    + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");

                            //联系人
                            String contact = data.getContact();
                            tvConnectPersonShow.setText(contact);

                            //入住人
                            final List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();
                            // With more than three guests, tapping the guest row opens a bottom
                            // dialog listing all of them; with three or fewer, no listener is set.
                            // orderTourists is final because the listener captures it.
                            if (orderTourists.size() > 3) {
                                //弹窗

                                livePersonRt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NiceDialog.init().setLayoutId(R.layout.live_person_bottom_show).setConvertListener(new ViewConvertListener() {

                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                                                // Builds a vertical list of every guest; each row
                                                // shows the name and ID number through
                                                // LivePersonAdapter.
                                                RecyclerView rec = holder.getView(R.id.rec_live_person);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderReturnedMoneyActivity.this);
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

                            // Guest names are collected in list order for the summary line.
                            List<String> allLivePerson = new ArrayList<>();

                            int size = orderTourists.size();

                            for (int i = 0; i < size; i++) {
                                allLivePerson.add(orderTourists.get(i).getUserName());
                            }

                            // More than three guests show only the first two names plus the count,
                            // e.g. five guests A to E give A／B等5人. Up to three guests show all
                            // names, each passed to listToString with ／ as the separator.
                            if (size > 3) {

                                String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');

                                livePersonShow.setText(allNamesStr + "等" + size + "人");

                            } else {

                                String allNamesStr = listToString(allLivePerson, '／');

                                livePersonShow.setText(allNamesStr);
                            }

                        }
                    }

                    // Left empty, so a failed request leaves only the header that initView set.
                    @Override
                    public void onFailureCallback() {

                    }
                });
    }

    /**
     * 支付icon，支付金额icon变化
     *
     * @param payType
     */
    private void moneyImgChange(int payType) {

        // Cases 0 and 1 set the same RMB icons, while 2 and 3 each set their own pair. Any other
        // value leaves the icons as the layout defines them.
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
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            // Releases the status bar helper created in initView.
            mImmersionBar.destroy();
        }
    }

    /**
     * Adapter for the guest dialog; BaseQuickAdapter inflates layoutResId for each row and calls
     * convert with that row's tourist.
     */
    private class LivePersonAdapter extends BaseQuickAdapter<HotelOrderNewBean.OrderTouristsBean, BaseViewHolder> {

        public LivePersonAdapter(@LayoutRes int layoutResId, @Nullable List<HotelOrderNewBean.OrderTouristsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelOrderNewBean.OrderTouristsBean item) {

            helper.setText(R.id.name, item.getUserName());
            // ID number shown in parentheses next to the name.
            helper.setText(R.id.card, "(" + item.getIDCard() + ")");

        }
    }
}
