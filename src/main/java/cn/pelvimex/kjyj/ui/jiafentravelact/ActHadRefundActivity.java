/*
 * Shows the details of one refunded activity order and lets the user delete it. initView reads the
 * "orderid" intent extra and calls initData, which fetches the order and fills every bound view
 * from the response. The payWay in that response selects the payment label, the currency icons and
 * whether the member-discount rows show. The delete button goes through a click guard and a
 * confirmation dialog, then sends a request with operation type 2 and the current payWay. When the
 * server confirms, it posts a sticky refresh event and closes the screen.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.os.Bundle;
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
import cn.pelvimex.kjyj.adapter.ActPersonShowAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.RefreshActOrderListBean;
import cn.pelvimex.kjyj.beans.ActDetail;
import cn.pelvimex.kjyj.beans.PersonMsg;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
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

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * description：用于已退款订单
 */

public class ActHadRefundActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are filled only once the order-detail
     * response arrives in initData.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_to_delete_order)
    TextView btnToDeleteOrder;
    @BindView(R.id.act_im)
    ImageView actIm;
    @BindView(R.id.act_order_name)
    TextView actOrderName;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.rt_vip_adult)
    RelativeLayout rtVipAdult;
    @BindView(R.id.rt_vip_child)
    RelativeLayout rtVipChild;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.act_person_show)
    TextView actPersonShow;
    @BindView(R.id.act_person_rt)
    RelativeLayout actPersonRt;
    @BindView(R.id.act_person_rec)
    RecyclerView actPersonRec;
    @BindView(R.id.act_person_connect_show)
    TextView actPersonConnectShow;
    @BindView(R.id.act_person_connect_rt)
    RelativeLayout actPersonConnectRt;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.adult_vip_price)
    TextView adultVipPrice;
    @BindView(R.id.vip_img_type_left)
    ImageView vipImgTypeLeft;
    @BindView(R.id.chlid_vip_price)
    TextView chlidVipPrice;
    @BindView(R.id.vip_img_type_right)
    ImageView vipImgTypeRight;
    @BindView(R.id.img_pay_show_type_left)
    ImageView imgPayShowTypeLeft;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.img_pay_show_type_right)
    ImageView imgPayShowTypeRight;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.pay_rt)
    RelativeLayout payRt;

    /**
     * Stays 2 until the order detail loads, so a delete request sent before that, or after a
     * failed load, carries payWay 2. Afterwards it holds the server's code: 0 Alipay, 1 WeChat, 2
     * jiafen, 3 member card.
     */
    private  int payWay=2;//默认为加分
    private String jiaFenAccountType;
    private String contractAccountId;
    /**
     * Set from the "orderid" intent extra in initView; used both to fetch the detail and in the
     * delete request.
     */
    private String orderid;
    /**
     * Kept so onDestroy can release the status-bar settings applied in initView.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_had_refund;
    }

    /**
     * Back only closes the screen. Delete opens the confirmation flow in cancelOrder, but only
     * when CommonUtils.isFastClick() returns true.
     */
    @OnClick({R.id.back, R.id.btn_to_delete_order})
    protected void onActHadRefundClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_delete_order: {
                if (CommonUtils.isFastClick()) {
                    // Type 2 is the operation code this screen sends for deletion; payWay is
                    // whatever the last detail response set.
                    cancelOrder(orderid, 2,payWay);
                }
                break;
            }
        }
    }

    /**
     * Applies a status-bar colour with dark status-bar text. It then reads the order id before
     * starting the load, because initData needs it.
     */
    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true).init();
        }
        orderid = getIntent().getStringExtra("orderid");
        initData();
    }

    /**
     * Sets up the price-row list and requests the order detail. All view updates happen in the
     * _onNext callback, and only when api_code is "0". Any other code leaves the screen as laid
     * out.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the RecyclerView size itself to its rows, which suits a list of at
        // most two rows in the page.
        layoutManager.setAutoMeasureEnabled(true);
        actPersonRec.setLayoutManager(layoutManager);
        RetrofitService.getActOrderMsg(orderid)
                .subscribe(new RxSubscribe<ActDetail>(this) {
                    @Override
                    protected void _onNext(ActDetail actDetail) {
                        if (TextUtils.equals(actDetail.getApi_code(), "0")) {
                            ActDetail.ApiDataBean api_data = actDetail.getApi_data();
                            String cover = api_data.getCover();
                            GlideUtils.getInstance().loadImage(ActHadRefundActivity.this, cover, actIm, R.mipmap.kjdefault_hotel_detail_room);
                            actOrderName.setText(api_data.getActivityName());
                            actTime.setText(api_data.getActivityDate());
                            // Stores the server's payWay in the field so a later delete request
                            // sends the real payment method instead of the default 2.
                            payWay = api_data.getPayWay();

                            // Updates the four currency icons first; the switch below then sets
                            // the payment label and its icon.
                            moneyImgChange(payWay);
                            switch (payWay) {
                                case 0:
                                    tvPayTypeShow.setText("支付宝支付");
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
                                    tvPayTypeShow.setText(api_data.getCardNameDesc());
                                    tvBottomVipReduceMoneyName.setText(api_data.getCardNameDesc());
                                    // Member-card payments show the card's own description as
                                    // text, so the payment icon is hidden but keeps its space.
                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                            }

                            int adultNum = api_data.getAdultNum();
                            int childNum = api_data.getChildNum();
                            double activityPrice = api_data.getActivityPrice();
                            double activityChildPrice = api_data.getActivityChildPrice();
                            tvAdultNum.setText("x" + adultNum);
                            tvChildNum.setText("x" + childNum);
                            tvAdultPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityPrice));
                            tvChildPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityChildPrice));
                            // The adult and child member-price rows appear only for card payments
                            // (payWay 3); every other method hides them with GONE.
                            if (payWay == 3) {
                                //会员要折扣
                                rtVipAdult.setVisibility(View.VISIBLE);
                                rtVipChild.setVisibility(View.VISIBLE);

                            } else {
                                rtVipAdult.setVisibility(View.GONE);
                                rtVipChild.setVisibility(View.GONE);
                            }

                            // Contact, order number and creation date are copied as the server
                            // sends them, with no formatting.
                            String contact = api_data.getContact();
                            actPersonConnectShow.setText(contact);
                            orderNum.setText(api_data.getActivityOrderNo());
                            orderTime.setText(api_data.getCreateDate());


                            //会员折扣相关信息展示
                            double vipCoinActivityChildPrice = api_data.getVipCoinActivityChildPrice();//会币商品儿童单价
                            double vipCoinActivityPrice = api_data.getVipCoinActivityPrice();//会币商品成人单价
                            String discountShowPicture = api_data.getDiscountShowPicture();//会员卡图标
                            // Fills the member-price rows with the card unit prices and the card
                            // icon from discountShowPicture. When no image loads,
                            // icon_vip_circle_bg is shown.
                            if (payWay == 3) {
                                rtVipAdult.setVisibility(View.VISIBLE);
                                rtVipChild.setVisibility(View.VISIBLE);
                                // String concatenation prints the raw double, so 88.0 shows as
                                // "88.0". The other prices go through formatDoubleTwo.
                                adultVipPrice.setText("" + vipCoinActivityPrice);
                                chlidVipPrice.setText("" + vipCoinActivityChildPrice);
                                GlideUtils.getInstance().loadCircleImage(ActHadRefundActivity.this, vipImgTypeLeft, discountShowPicture, R.mipmap.icon_vip_circle_bg);
                                GlideUtils.getInstance().loadCircleImage(ActHadRefundActivity.this, vipImgTypeRight, discountShowPicture, R.mipmap.icon_vip_circle_bg);
                            } else {
                                rtVipAdult.setVisibility(View.GONE);
                                rtVipChild.setVisibility(View.GONE);
                            }


                            //订单参与人展示
                            List<ActDetail.ApiDataBean.TouristsBean> tourists = api_data.getTourists();
                            // The bottom sheet listing all participants is attached only when
                            // there are more than three. With three or fewer, tapping the row does
                            // nothing.
                            if (tourists.size() > 3) {
                                //参与人超过3人时，点击弹出底部列表展示全部参与人
                                actPersonRt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Each tap builds a new bottom-anchored NiceDialog that
                                        // the user can dismiss by touching outside. Its list is
                                        // bound to the same tourists list read from this response.
                                        NiceDialog.init().setLayoutId(R.layout.live_person_bottom_show).setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                RecyclerView rec = holder.getView(R.id.rec_live_person);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(ActHadRefundActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec.setLayoutManager(layoutManager);
                                                TravelPersonAdapter travelPersonAdapter = new TravelPersonAdapter(R.layout.item_live_person_bottom_show, tourists);
                                                rec.setAdapter(travelPersonAdapter);
                                            }
                                        }).setOutCancel(true).setGravity(Gravity.BOTTOM)
                                                .setAnimStyle(R.style.EnterExitAnimation)
                                                .show(ActHadRefundActivity.this.getSupportFragmentManager());
                                    }
                                });
                            }
                            // Collects each participant's user name in response order for the
                            // summary text.
                            List<String> allLivePerson = new ArrayList<>();
                            int size = tourists.size();
                            for (int i1 = 0; i1 < size; i1++) {
                                allLivePerson.add(tourists.get(i1).getUserName());
                            }
                            // For more than three participants, the summary joins the first two
                            // names and appends the total. For example, five people A to E show
                            // "A／B等5人". Three or fewer are all joined with '／'.
                            if (size > 3) {
                                String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                                actPersonShow.setText(allNamesStr + "等" + size + "人");
                            } else {
                                String allNamesStr = listToString(allLivePerson, '／');
                                actPersonShow.setText(allNamesStr);
                            }


                            // Builds up to two price rows, one for adults and one for children. A
                            // row is added only when its count is above zero, so an order with 2
                            // adults and 0 children gets one row.
                            List<PersonMsg> persons = new ArrayList<>();
                            if (adultNum > 0) {
                                PersonMsg personMsg = new PersonMsg("成人", payWay, adultNum, activityPrice);
                                persons.add(personMsg);
                            }
                            if (childNum > 0) {
                                PersonMsg personMsg = new PersonMsg("儿童", payWay, childNum, activityChildPrice);
                                persons.add(personMsg);
                            }

                            // Each row carries payWay, so the adapter can show each row according
                            // to the payment method.
                            ActPersonShowAdapter actPersonShowAdapter = new ActPersonShowAdapter(R.layout.item_act_person_show, persons);
                            actPersonRec.setAdapter(actPersonShowAdapter);


                            //底部付款信息详情
                            double totalPrice = api_data.getTotalPrice();
                            double couponPrice = api_data.getCouponPrice();
                            double paymentPrice = api_data.getPaymentPrice();
                            // The breakdown shows the total price, the coupon amount with a
                            // leading minus sign, and the amount actually paid. The header total
                            // repeats the paid amount, not the pre-discount total.
                            costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                            reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                            realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                            tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                            // The card discount is always written with a leading minus sign. Its
                            // row is visible only when payWay is 3.
                            double cardFreePrice = api_data.getCardFreePrice();//优惠金额
                            tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Picks the icon set for the breakdown rows and the header total. Alipay (0) and WeChat (1)
     * share the RMB icons, jiafen (2) uses the jifen icons, and card (3) uses the jiabi icons. Any
     * other code leaves the layout defaults.
     */
    private void moneyImgChange(int payWay) {
        switch (payWay) {
            case 0:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule);
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgPayShowTypeRight.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    /**
     * @param orderid 订单id
     * @param type    操作类型
     * @param payWay  支付方式
     */
    private void cancelOrder(final String orderid, final int type, final int payWay) {
        // A new dialog is created on every confirmed tap; nothing from a previous dialog is
        // reused.
        final HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        dialog.show();
        // The delete request is sent only from the listener registered with
        // setOnClickCancelListener. The label strings passed to show above are "删除" and "再想一下".
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three empty strings fill the remaining parameters of handleActOrderOb, which
                // this screen does not use for deletion.
                RetrofitService.handleActOrderOb(orderid, type, payWay, "", "", "")
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(ActHadRefundActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                                // On api_code "0", the screen closes only if api_data is true;
                                // otherwise it stays open. In both cases, and for any other code,
                                // the server's api_message is shown as a toast.
                                if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                                    // isApi_data() is a primitive boolean, so a missing api_data
                                    // reads as false.
                                    Boolean api_data = jsonObject.isApi_data();
                                    if (api_data) {
                                        // The event is posted as sticky so the order list can
                                        // still receive it if it subscribes after this screen
                                        // finishes. The true flag is passed to
                                        // RefreshActOrderListBean.
                                        RxBusNew.getDefault().postSticky(new RefreshActOrderListBean(true));
                                        finish();
                                    }
                                    ToastUtils.init(ActHadRefundActivity.this).show(jsonObject.getApi_message());
                                } else {
                                    ToastUtils.init(ActHadRefundActivity.this).show(jsonObject.getApi_message());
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
     * Releases the ImmersionBar set up in initView. The null check matches the guard used when it
     * was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views. It runs after super.onCreate,
        // which is where BaseActivity receives control first.
        ButterKnife.bind(this);
    }
}
