/*
 * Shows one activity order that is waiting for its travel date: the activity, payment method,
 * prices per adult and child, tourists, contact, order number and money totals. initView styles
 * the status bar, reads the order id from the launching intent and calls initData, which fetches
 * the order through RetrofitService and fills every view from the response only when api_code is
 * "0". The payWay code from that response is the shared switch: it picks the currency icons in
 * moneyImgChange, the payment label, whether the VIP price rows show, and it is passed into each
 * per-person row. The refund button dials the business phone, while cancelOrder wraps a refund
 * request behind a confirmation dialog and closes the page when the server accepts it.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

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
import cn.pelvimex.kjyj.adapter.ActPersonShowAdapter;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.ActDetail;
import cn.pelvimex.kjyj.beans.PersonMsg;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.dialog.ToLiveReturnMoneyDialog;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 待出行
 */
public class ActWaitJournActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.act_im)
    ImageView actIm;
    @BindView(R.id.act_order_name)
    TextView actOrderName;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.act_person_show)
    TextView actPersonShow;
    @BindView(R.id.act_person_connect_show)
    TextView actPersonConnectShow;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.app_for_refund)
    TextView appForRefund;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_rt)
    RelativeLayout payRt;
    @BindView(R.id.act_person_rt)
    RelativeLayout actPersonRt;
    @BindView(R.id.act_person_rec)
    RecyclerView actPersonRec;
    /**
     * The four images in this group (imgPayShowTypeLeft, imgPayShowTypeRight, imgA, imgMoneyTotal)
     * are not set in the layout flow here but by moneyImgChange, so their icons always follow the
     * loaded payWay.
     */
    @BindView(R.id.img_pay_show_type_left)
    ImageView imgPayShowTypeLeft;
    @BindView(R.id.adult_vip_price)
    TextView adultVipPrice;
    @BindView(R.id.img_pay_show_type_right)
    ImageView imgPayShowTypeRight;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.vip_img_type_left)
    ImageView vipImgTypeLeft;
    @BindView(R.id.chlid_vip_price)
    TextView chlidVipPrice;
    @BindView(R.id.vip_img_type_right)
    ImageView vipImgTypeRight;
    /**
     * Both VIP rows (rtVipChild and rtVipAdult) are made visible only when payWay is 3 and are set
     * to GONE for every other code, so other pay ways take no space for them.
     */
    @BindView(R.id.rt_vip_child)
    RelativeLayout rtVipChild;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.rt_vip_adult)
    RelativeLayout rtVipAdult;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    /**
     * Payment code as used by the switches below: 0, 1, 2 and 3 each select a label and icon set;
     * the initial 2 is replaced by the server value once the order loads.
     */
    private int payWay = 2;
    private String jiaFenAccountType;
    private String contractAccountId;
    private ImmersionBar mImmersionBar;
    /**
     * Order id read from the "orderid" intent extra; initData sends it to the server, so it must
     * be set before that call.
     */
    private String orderid;
    /**
     * Number dialed by the refund button; until the order response arrives the initial value is
     * dialed, after it the merchant phone from the response.
     */
    private String businessPhone = "4000000000";
    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_wait_journ;
    }

    /**
     * The refund button does not call cancelOrder; it only places a phone call to businessPhone
     * through UtilsWithPermission.makeCall.
     */
    @OnClick({R.id.back, R.id.app_for_refund})
    protected void onActWaitJournClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActWaitJournActivity.this.finish();
                break;
            case R.id.app_for_refund:
                 UtilsWithPermission.makeCall(this, businessPhone);
                break;

        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)    //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true).init();
        }
        // Read before initData because the request in initData is built from orderid.
        orderid = getIntent().getStringExtra("orderid");
        initData();
    }

    private void initData() {
        // The layout manager is attached here, before the request, so the RecyclerView is ready
        // when the adapter is set in the response callback.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        actPersonRec.setLayoutManager(layoutManager);
        // RxSubscribe gets this activity as its context; only _onNext does work, and any api_code
        // other than "0" leaves every view as the layout defines it.
        RetrofitService.getActOrderMsg(orderid).subscribe(new RxSubscribe<ActDetail>(this) {
            @Override
            protected void _onNext(ActDetail actDetail) {
                if (TextUtils.equals(actDetail.getApi_code(), "0")) {
                    ActDetail.ApiDataBean apiData = actDetail.getApi_data();
                    /**
                     * 数据展示
                     */
                    String cover = apiData.getCover();
                    GlideUtils.getInstance().loadImage(ActWaitJournActivity.this, cover, actIm, R.mipmap.kjdefault_hotel_detail_room);
                    actOrderName.setText(apiData.getActivityName());
                    // Overwriting the field here is what makes a later refund tap dial the
                    // merchant instead of the initial number.
                    businessPhone = apiData.getBusinessPhone();
                    actTime.setText(apiData.getActivityDate());
                    // payWay is stored in the field and then used for icons, the label switch, VIP
                    // rows and the person rows, in that order.
                    payWay = apiData.getPayWay();
                    //针对支付方式来决定是什么类型的钱
                    moneyImgChange(payWay);
                    // Codes 0, 1 and 2 set a fixed label and icon; code 3 uses the card name from
                    // the response for both the payment label and the bottom reduction label and
                    // hides the pay icon with INVISIBLE, which keeps its space; any other code
                    // leaves the label untouched.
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
                            tvPayTypeShow.setText(apiData.getCardNameDesc());
                            tvBottomVipReduceMoneyName.setText(apiData.getCardNameDesc());
                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;

                    }
                    int adultNum = apiData.getAdultNum();
                    int childNum = apiData.getChildNum();
                    double activityPrice = apiData.getActivityPrice();
                    double activityChildPrice = apiData.getActivityChildPrice();
                    tvAdultNum.setText("x" + adultNum);
                    tvChildNum.setText("x" + childNum);
                    // Adult and child unit prices go through formatDoubleTwo, while the counts are
                    // shown with an "x" prefix, e.g. 2 adults gives "x2".
                    tvAdultPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityPrice));
                    tvChildPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityChildPrice));
                    if (payWay==3){
                        rtVipAdult.setVisibility(View.VISIBLE);
                        rtVipChild.setVisibility(View.VISIBLE);
                    }else {
                        rtVipAdult.setVisibility(View.GONE);
                        rtVipChild.setVisibility(View.GONE);
                    }
                    actPersonConnectShow.setText(apiData.getContact());
                    orderNum.setText(apiData.getActivityOrderNo());
                    orderTime.setText(apiData.getCreateDate());
                    double vipCoinActivityChildPrice = apiData.getVipCoinActivityChildPrice();
                    double vipCoinActivityPrice = apiData.getVipCoinActivityPrice();
                    String discountShowPicture = apiData.getDiscountShowPicture();
                    //设置数据
                    if (payWay == 3) {
                        rtVipAdult.setVisibility(View.VISIBLE);
                        rtVipChild.setVisibility(View.VISIBLE);
                        // The VIP prices are turned into text by string concatenation, not
                        // formatDoubleTwo, so Java's double text form appears: 10.0 shows as
                        // "10.0" and 12.5 as "12.5".
                        adultVipPrice.setText(vipCoinActivityPrice + "");
                        chlidVipPrice.setText(vipCoinActivityChildPrice + "");
                        // The same discount picture is loaded as a circle into both VIP rows,
                        // falling back to the VIP circle background.
                        GlideUtils.getInstance().loadCircleImage(ActWaitJournActivity.this, vipImgTypeLeft, discountShowPicture, R.mipmap.icon_vip_circle_bg);
                        GlideUtils.getInstance().loadCircleImage(ActWaitJournActivity.this, vipImgTypeRight, discountShowPicture, R.mipmap.icon_vip_circle_bg);

                    } else {
                        rtVipAdult.setVisibility(View.GONE);
                        rtVipChild.setVisibility(View.GONE);
                    }
                    // Declared final so the click listener and dialog callback below can capture
                    // the same list.
                    final List<ActDetail.ApiDataBean.TouristsBean> tourists = apiData.getTourists();
                    // The full-list bottom dialog is attached only when there are more than three
                    // tourists; with three or fewer the row gets no click listener here and the
                    // names shown inline are the whole list.
                    if (tourists.size() > 3) {
                        actPersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Builds a bottom sheet that the user can dismiss by tapping
                                // outside; convertView lays out a vertical list whose
                                // TravelPersonAdapter is given the full tourists list, so every
                                // tourist appears there.
                                NiceDialog.init()
                                        .setLayoutId(R.layout.live_person_bottom_show)     //设置dialog布局文件
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                RecyclerView rec = holder.getView(R.id.rec_live_person);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(ActWaitJournActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec.setLayoutManager(layoutManager);
                                                TravelPersonAdapter travelPersonAdapter = new TravelPersonAdapter(R.layout.item_live_person_bottom_show, tourists);
                                                rec.setAdapter(travelPersonAdapter);
                                            }

                                        })
                                        .setOutCancel(true)
                                        .setGravity(Gravity.BOTTOM)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getSupportFragmentManager());
                            }
                        });
                    }
                    // Collects only the user names of the tourists, in response order, for the
                    // inline summary.
                    List<String> allLivePerson = new ArrayList<>();
                    int size = tourists.size();
                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(tourists.get(i).getUserName());
                    }
                    // Above three tourists the summary uses just the first two names from
                    // subList(0, 2) plus the total, e.g. five tourists give the two names joined
                    // by listToString with '／' followed by "等5人"; otherwise all names are joined
                    // with '／'.
                    if (size > 3) {
                        String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                        actPersonShow.setText(allNamesStr + "等" + size + "人");
                    } else {
                        String allNamesStr = listToString(allLivePerson, '／');
                        actPersonShow.setText(allNamesStr);
                    }
                    // One row per ticket category with a positive count: 2 adults and 0 children
                    // yields a single 成人 row with count 2 and the adult unit price, and both
                    // counts at zero leave the list empty.
                    List<PersonMsg> persons = new ArrayList<>();
                    if (adultNum > 0) {
                        PersonMsg personMsg = new PersonMsg("成人", payWay, adultNum, activityPrice);
                        persons.add(personMsg);
                    }
                    if (childNum > 0) {
                        PersonMsg personMsg = new PersonMsg("儿童", payWay, childNum, activityChildPrice);
                        persons.add(personMsg);
                    }
                    // Setting the adapter here fills actPersonRec, whose layout manager was
                    // attached at the start of initData.
                    ActPersonShowAdapter actPersonShowAdapter = new ActPersonShowAdapter(R.layout.item_act_person_show, persons);
                    actPersonRec.setAdapter(actPersonShowAdapter);
                    // Totals shown: total price, coupon reduction with a leading "-", and the
                    // amount paid, which appears both in the detail block and in
                    // tvOrderTotalMoneyShow.
                    double totalPrice = apiData.getTotalPrice();
                    double couponPrice = apiData.getCouponPrice();
                    double paymentPrice = apiData.getPaymentPrice();
                    costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                    reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                    realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    double cardFreePrice = apiData.getCardFreePrice();
                    // The card reduction is always shown with a "-" prefix, e.g. a cardFreePrice
                    // of 5 becomes "-" followed by its two-decimal form.
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));
                }
            }

            // The error message is ignored in this callback, so a failed load adds nothing to the
            // views.
            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Swaps the currency icons for the given payWay: 0 and 1 share the RMB set, 2 uses the jiafen
     * set, 3 uses the jiabi set; any other value leaves the icons unchanged.
     */
    private void moneyImgChange(int payAway) {
        switch (payAway) {
            //支付宝
            case 0:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            //微信
            case 1:
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            //加分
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
     * Confirms and submits a refund for the order; type and payWay are passed straight to
     * handleActOrderOb together with three empty strings.
     */
    private void cancelOrder(final String orderid, final int type, final int payWay) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(this);
        dialog.show("确定要申请退款吗？", "符合退款规定将自动退回到您的账户", "退款", "再想一下", true);
        dialog.show();
        // The request is sent only from the listener registered with setOnClickCancelListener, so
        // nothing reaches the server until the user presses that dialog button.
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetrofitService.handleActOrderOb(orderid, type, payWay, "", "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(ActWaitJournActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                        // A "0" api_code means the server handled the request; the boolean in
                        // api_data then decides between success and the time-limit refusal.
                        if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                            // isApi_data() is a primitive boolean, so a missing api_data reads as
                            // false and takes the else branch.
                            final Boolean cancelstateBool = jsonObject.isApi_data();
                            // On success a toast is shown and the page is finished, so the user
                            // returns to the previous screen.
                            if (cancelstateBool) {
                                ToastUtils.init(ActWaitJournActivity.this).show("操作成功");
                                ActWaitJournActivity.this.finish();
                            } else {
                                // On refusal a dialog reports that the refund period set by the
                                // activity has passed, and the page stays open.
                                ToLiveReturnMoneyDialog toLiveReturnMoneyDialog = new ToLiveReturnMoneyDialog(ActWaitJournActivity.this);
                                toLiveReturnMoneyDialog.showMsg("退款失败", "超过活动规定的退款时间");
                                toLiveReturnMoneyDialog.show();
                            }
                        } else {
                            // Any non-zero api_code shows the server's api_message as a toast.
                            ToastUtils.init(ActWaitJournActivity.this).show(jsonObject.getApi_message());
                        }

                    }

                    // Network or parse errors are ignored in this callback, so the page stays as
                    // it is.
                    @Override
                    protected void _onError(String message) {
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The immersion bar is released after the base class teardown; the null check covers the
        // case where initView did not create it.
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
