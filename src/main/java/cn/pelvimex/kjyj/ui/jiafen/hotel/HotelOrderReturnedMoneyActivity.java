/*
 * Shows the details of a hotel order whose refund has failed or is still in progress. initView
 * reads the order id, refund status and a phone number from the launching Intent and sets the
 * header text and image from the status. It then calls initData, which requests the order by id
 * and fills every bound view only when api_code is "0". The payment way picks both the payment
 * label and, through moneyImgChange, the currency icons. When more than three guests are listed,
 * tapping the guest row opens a bottom dialog that lists all of them through LivePersonAdapter.
 */
package cn.pelvimex.kjyj.ui.jiafen.hotel;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.HotelOrderNewBean;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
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
    /**
     * Order id from the "orderid" extra, sent as the request key in initData.
     */
    private String orderid;
    /**
     * Number from the "phone" extra, handed to callPhone when the contact button is tapped.
     */
    private String phone;
    /**
     * Payment way from the response: 0, 1 and 2 select labels and icons, and any other value
     * leaves them as inflated.
     */
    private int payType;
    private ImmersionBar mImmersionBar;
    private String jiaFenAccountType;
    private String contractAccountId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_hotel_order_returned_money;
    }

    /**
     * One handler serves both the back and the contact button, chosen by view id; any other id
     * does nothing.
     */
    @OnClick({R.id.back,R.id.btn_to_connect_phone})
    protected void onHotelOrderReturnedMoneyClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_connect_phone:
                callPhone(phone);
                break;
            default:break;
        }
    }

    @Override
    protected void initView() {
        // Status bar colour and dark font are set here, and the same instance is released in
        // onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).statusBarDarkFont(true).init();
        }
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        // A missing extra defaults to 0, so an absent status shows the failure texts and image,
        // while any non-zero value shows the in-progress state.
        int return_status = intent.getIntExtra("return_status", 0);
        phone = intent.getStringExtra("phone");
        if(return_status == 0){
            tvA.setText("退款失败");
            tvB.setText("不符合退款规定");
            imgTopBg.setImageResource(R.mipmap.return_error);
        }else{
            tvA.setText("退款中");
            tvB.setText("已申请退款");
            imgTopBg.setImageResource(R.mipmap.current_return);
        }
        initData();
    }

    private void initData() {

        // The loading-tip string is passed to NetUtils, and enqueue hands the parsed model to the
        // callback below.
        NetUtils<BaseObjectModel<HotelOrderNewBean>> netUtils = new NetUtils<>(this, getString(R.string.tips_data_loading));
        netUtils.enqueue(NetworkRequest.getInstance().getOrderHotelNew(orderid), new ResponseCallBack<BaseObjectModel<HotelOrderNewBean>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<HotelOrderNewBean> hotelOrderNewBeanBaseObjectModel) {
                // Only an api_code of "0" fills the views; any other code, like the empty failure
                // callback, leaves the layout unchanged.
                if (TextUtils.equals(hotelOrderNewBeanBaseObjectModel.api_code, "0")) {
                    HotelOrderNewBean data = hotelOrderNewBeanBaseObjectModel.getData();
                    payType = data.getPayWay();
                    String picture = data.getPicture();
                    GlideUtils.getInstance().loadImage(HotelOrderReturnedMoneyActivity.this, picture, hotelOrderIm, R.mipmap.kjdefault_hotel_detail_room);
                    hotelOrderNameAdr.setText(data.getBusinessName());
                    hotelOrderType.setText(data.getHresourceName());
                    double totalPrice = data.getTotalPrice();
                    // The total uses Java's default double text, so 299 shows as "299.0".
                    tvOrderTotalMoneyShow.setText(totalPrice + "");
                    // The remark counts as absent when it is empty, null or the literal text
                    // "null", and then a placeholder message is shown instead.
                    if(!TextUtils.isEmpty(data.getRemark()) && !"null".equals(data.getRemark())){
                        userSuggestion.setText(data.getRemark());
                    }else{
                        userSuggestion.setText("您没有告诉商家任何留言～");
                    }
                    // The icons and the label switch below both key off the same payType value.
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
                        default:
                            break;
                    }
                    hotelItemMoney.setText(data.getPrice() + "");
                    // The room count is prefixed with "X", so 2 rooms show "X2".
                    hotelOrderTotal.setText("X" + data.getRoomCount());
                    String orderNumber = data.getOrderNumber();
                    orderNum.setText(orderNumber);
                    String createDate = data.getCreateDate();
                    orderTime.setText(createDate);

                    String starttime = data.getStartDate();
                    // Both dates are parsed as yyyy-MM-dd; on a ParseException only the stack
                    // trace is printed and the Date stays null.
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

                    // Calendar.MONTH is zero-based, hence the +1. Only the start month is shown,
                    // followed by the start day and the end day, so a stay from day 3 to day 5 of
                    // month index 5 reads "6月3日至5日".
                    tvTimeChooseShow.setText((startcalendar.get(Calendar.MONTH) + 1) + "月" + startcalendar.get(Calendar.DAY_OF_MONTH) + "日至" + endcalendar.get(Calendar.DAY_OF_MONTH) + "日");
                    String contact = data.getContact();
                    tvConnectPersonShow.setText(contact);
                    // Declared final so the click listener and the dialog adapter below can
                    // capture it.
                    final List<HotelOrderNewBean.OrderTouristsBean> orderTourists = data.getOrderTourists();


                    // The row gets a click handler only for more than three guests; with three or
                    // fewer, every name already appears in the row text.
                    if (orderTourists.size() > 3) {
                        livePersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is shown from the bottom and can be cancelled by an
                                // outside touch; convertView fills its RecyclerView with a
                                // vertical list of all guests each time the dialog is built.
                                NiceDialog.init()
                                        .setLayoutId(R.layout.live_person_bottom_show)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                RecyclerView rec = holder.getView(R.id.rec_live_person);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(HotelOrderReturnedMoneyActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec.setLayoutManager(layoutManager);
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

                    // Guest names are collected in response order for the summary text.
                    List<String> allLivePerson = new ArrayList<>();
                    int size = orderTourists.size();
                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(orderTourists.get(i).getUserName());
                    }

                    // With more than three guests, subList(0, 2) takes only the first two names
                    // (the end index is exclusive), followed by 等 and the count, so five guests A
                    // to E show "A／B等5人". Three or fewer guests join all names, e.g. "A／B／C".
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
     * Payment ways 0 and 1 share the RMB icon pair and 2 uses the other pair; any other value
     * leaves both icons unchanged.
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
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and the click handler to this activity's views.
        ButterKnife.bind(this);
    }



    /**
     * Adapter for the dialog list, one row per guest showing the name and the ID card in
     * parentheses.
     */
    private class LivePersonAdapter extends BaseQuickAdapter<HotelOrderNewBean.OrderTouristsBean, BaseViewHolder> {

        public LivePersonAdapter(@LayoutRes int layoutResId, @Nullable List<HotelOrderNewBean.OrderTouristsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelOrderNewBean.OrderTouristsBean item) {
            helper.setText(R.id.name, item.getUserName());
            // The ID card is wrapped in parentheses, e.g. "(value)".
            helper.setText(R.id.card, "(" + item.getIDCard() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in initView when one was obtained.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
