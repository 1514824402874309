/*
 * Shows the details of a finished activity order and lets the user delete it. initView reads
 * "orderid" from the Intent, and initData fetches the order through RetrofitService. The success
 * callback fills the cover, name, date, payment method, adult and child quantities and prices, VIP
 * prices, contact, tourist names and money totals, and stores payWay. moneyImgChange picks
 * currency icons from that same payWay code. The delete button opens a confirmation dialog.
 * Confirming sends handleActOrderOb with the order id, type 2 and the stored payWay; a true result
 * posts a refresh event and closes the screen.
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

public class ActHadCompletedActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.act_im)
    ImageView actIm;
    @BindView(R.id.act_order_name)
    TextView actOrderName;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.img_pay_show_type_left)
    ImageView imgPayShowTypeLeft;
    @BindView(R.id.img_pay_show_type_right)
    ImageView imgPayShowTypeRight;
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
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.rt_vip_adult)
    RelativeLayout rtVipAdult;
    @BindView(R.id.rt_vip_child)
    RelativeLayout rtVipChild;
    @BindView(R.id.act_person_connect_show)
    TextView actPersonConnectShow;
    @BindView(R.id.act_person_connect_rt)
    RelativeLayout actPersonConnectRt;
    @BindView(R.id.act_person_rt)
    RelativeLayout actPersonRt;
    @BindView(R.id.act_person_show)
    TextView actPersonShow;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.vip_img_type_left)
    ImageView vipImgTypeLeft;
    @BindView(R.id.adult_vip_price)
    TextView adultVipPrice;
    @BindView(R.id.vip_img_type_right)
    ImageView vipImgTypeRight;
    @BindView(R.id.chlid_vip_price)
    TextView chlidVipPrice;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.btn_to_delete_order)
    TextView btnToDeleteOrder;


    private ImmersionBar mImmersionBar;
    /**
     * Set in initView before initData runs; used both to load the details and to delete the order.
     */
    private String orderid;
    @BindView(R.id.act_person_rec)
    RecyclerView actPersonRec;
    private String contractAccountId;
    private String jiaFenAccountType;
    private double discountPrice;
    /**
     * Payment method code from the response, 0 to 3 as the switch below reads it. The default 2 is
     * what cancelOrder sends if delete is tapped before the detail response arrives; a successful
     * response overwrites it.
     */
    private int payWay = 2;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_had_completed;
    }

    @OnClick({R.id.back, R.id.btn_to_delete_order})
    protected void onActHadCompletedClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_to_delete_order:
                // The dialog opens only when CommonUtils.isFastClick() returns true, and it
                // carries the current orderid and payWay.
                if (CommonUtils.isFastClick()) {
                    cancelOrder(orderid,2,payWay);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(ActHadCompletedActivity.this);//全屏
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm).
                    statusBarDarkFont(true).
                    init();
        }
        //获取订单id
        orderid = getIntent().getStringExtra("orderid");
        // initData needs orderid, so it must follow the Intent read.
        initData();


    }

    private void initData() {
        //人员
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        actPersonRec.setLayoutManager(layoutManager);
        // The view is filled only for api code "0". Other codes and errors leave the layout's
        // default content and keep payWay at 2.
        RetrofitService.getActOrderMsg(orderid).subscribe(new RxSubscribe<ActDetail>(ActHadCompletedActivity.this) {

            @Override
            protected void _onNext(ActDetail actDetail) {
                if (TextUtils.equals(actDetail.getApi_code(), "0")) {
                    // api_data is read without a null check once the code is "0".
                    final ActDetail.ApiDataBean api_data = actDetail.getApi_data();
                    //封面
                    String cover = api_data.getCover();
                    GlideUtils.getInstance().loadImage(ActHadCompletedActivity.this, cover, actIm, R.mipmap.kjdefault_hotel_detail_room);
                    //活动名称
                    actOrderName.setText(api_data.getActivityName());
                    //活动时间
                    actTime.setText(api_data.getActivityDate());
                    //支付方式
                    payWay = api_data.getPayWay();
                    // The icons are set before the label switch; both branch on the same payWay,
                    // so they stay consistent.
                    moneyImgChange(payWay);
                    // A code outside 0 to 3 leaves the label and the pay icon as they were.
                    switch (payWay) {
                        case 0:
                            //支付宝
                            tvPayTypeShow.setText("支付宝");
                            payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                            break;
                        case 1:
                            //微信
                            tvPayTypeShow.setText("微信");
                            payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                            break;
                        case 2:
                            //加分
                            tvPayTypeShow.setText("加分支付");
                            payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                            break;
                        case 3:
                            //加币
                            tvPayTypeShow.setText(api_data.getCardNameDesc());
                            // For card payment the card description also labels the bottom
                            // reduction row, and the pay icon is hidden because the text stands
                            // alone.
                            tvBottomVipReduceMoneyName.setText(api_data.getCardNameDesc());
                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;

                    }
                    //货物数量
                    int adultNum = api_data.getAdultNum();
                    int childNum = api_data.getChildNum();
                    //货物金额
                    double activityPrice = api_data.getActivityPrice();//成人
                    double activityChildPrice = api_data.getActivityChildPrice();//儿童

                    // Quantities show as "x" plus the count, for example "x2", while prices go
                    // through formatDoubleTwo.
                    tvAdultNum.setText("x" + adultNum);
                    tvChildNum.setText("x" + childNum);
                    tvAdultPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityPrice));
                    tvChildPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityChildPrice));
                    //会员折扣价格
                    //vip儿童
                    double vipCoinActivityChildPrice = api_data.getVipCoinActivityChildPrice();
                    //vip成人
                    double vipCoinActivityPrice = api_data.getVipCoinActivityPrice();
                    final String discountShowPicture = api_data.getDiscountShowPicture();
                    // The VIP price rows appear only for payWay 3. Their values use plain string
                    // concatenation, so 10.0 shows as "10.0" and 12.5 as "12.5", unlike the
                    // formatDoubleTwo prices above.
                    if (payWay == 3) {
                        rtVipAdult.setVisibility(View.VISIBLE);
                        rtVipChild.setVisibility(View.VISIBLE);
                        adultVipPrice.setText(vipCoinActivityPrice + "");
                        chlidVipPrice.setText(vipCoinActivityChildPrice + "");
                        // The same picture loads on both sides, with a circular placeholder until
                        // it arrives.
                        GlideUtils.getInstance().loadCircleImage(ActHadCompletedActivity.this, vipImgTypeLeft, discountShowPicture, R.mipmap.icon_vip_circle_bg);
                        GlideUtils.getInstance().loadCircleImage(ActHadCompletedActivity.this, vipImgTypeRight, discountShowPicture, R.mipmap.icon_vip_circle_bg);

                    } else {
                        rtVipAdult.setVisibility(View.GONE);
                        rtVipChild.setVisibility(View.GONE);
                    }
                    //联系人
                    actPersonConnectShow.setText(api_data.getContact());

                    //订单号
                    orderNum.setText(api_data.getActivityOrderNo());
                    orderTime.setText(api_data.getCreateDate());

                    // Final so the dialog's adapter can capture it; the name summary below reads
                    // the same list.
                    final List<ActDetail.ApiDataBean.TouristsBean> tourists = api_data.getTourists();
                    // The tap-to-see-all bottom sheet is attached only for more than three
                    // tourists. With three or fewer, the row has no click listener, since the
                    // inline text already names everyone.
                    if (tourists.size() > 3) {
                        actPersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap builds a new dialog and adapter over the same tourists
                                // list. setOutCancel(true) lets a tap outside the dialog dismiss
                                // it.
                                NiceDialog.init().setLayoutId(R.layout.live_person_bottom_show).setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                        RecyclerView recPersonMsg = holder.getView(R.id.rec_live_person);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActHadCompletedActivity.this);
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        recPersonMsg.setLayoutManager(layoutManager);
                                        TravelPersonAdapter travelPersonAdapter = new TravelPersonAdapter(R.layout.item_live_person_bottom_show, tourists);
                                        recPersonMsg.setAdapter(travelPersonAdapter);
                                    }
                                }).setOutCancel(true).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());

                            }
                        });
                    }

                    //显示的入住人
                    List<String> allLivePerson = new ArrayList<>();
                    //全部入住人数据
                    int size = tourists.size();
                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(tourists.get(i).getUserName());
                    }
                    // With five tourists A to E, the first two names A and B are passed to
                    // listToString with '／', then "等5人" is appended. With three or fewer, all
                    // names are passed.
                    if (size > 3) {
                        String allNamesStr = listToString(allLivePerson.subList(0, 2), '／');
                        actPersonShow.setText(allNamesStr + "等" + size + "人");

                    } else {
                        final String allNamesStr = listToString(allLivePerson, '／');
                        actPersonShow.setText(allNamesStr);
                    }
                    //商品个数
                    List<PersonMsg> persons = new ArrayList<>();
                    // Adds one row per ticket kind with a positive count. If both counts are zero,
                    // the adapter gets an empty list.
                    if (adultNum > 0) {
                        PersonMsg adultPerson = new PersonMsg("成人", payWay, adultNum, activityPrice);
                        persons.add(adultPerson);
                    }
                    if (childNum > 0) {
                        PersonMsg childPerson = new PersonMsg("儿童", payWay, childNum, activityChildPrice);
                        persons.add(childPerson);
                    }
                    ActPersonShowAdapter actPersonShowAdapter = new ActPersonShowAdapter(R.layout.item_act_person_show, persons);
                    actPersonRec.setAdapter(actPersonShowAdapter);
                    double totalPrice = api_data.getTotalPrice();
                    double couponPrice = api_data.getCouponPrice();
                    double paymentPrice = api_data.getPaymentPrice();

                    costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                    // The coupon amount is shown with a leading "-", as a deduction from the
                    // total.
                    reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                    realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                    //支付底部
                    tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    //vip立减
                    double cardFreePrice = api_data.getCardFreePrice();
                    // The card reduction is written for every payWay, not only 3.
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));

                }

            }

            // Load failures are ignored.
            @Override
            protected void _onError(String message) {

            }
        });

    }

    /**
     * Picks icons by payment code: 0 and 1 share the RMB icons, 2 uses the points icons, and 3
     * uses the card icons. Any other value leaves the current images.
     */
    private void moneyImgChange(int payAway) {
        switch (payAway) {
            case 0:
                //支付宝
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                //微信
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                //加分
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule);
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                //加币
                imgPayShowTypeLeft.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgPayShowTypeRight.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }


    /**
     * The parameters shadow the fields of the same name. Their values are captured when the button
     * is tapped, so a later change to payWay does not reach this request.
     */
    private void cancelOrder(final String orderid, final int type, final int payWay) {

        final HotelOrderCanCelDialog jiafenCancelOrderDialog = new HotelOrderCanCelDialog(this);
        jiafenCancelOrderDialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        jiafenCancelOrderDialog.show();
        // No request is sent until this listener fires. The three trailing empty strings are
        // passed as they stand.
        jiafenCancelOrderDialog.setOnClickCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RetrofitService.handleActOrderOb(orderid, type, payWay, "", "", "").subscribe(new RxSubscribe<cancelOrderResultBeanOb>(ActHadCompletedActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb jsonObject) {
                        // Success needs both api code "0" and a true api_data. Only then is the
                        // refresh event posted and the screen finished. The server message is
                        // shown as a toast in every outcome.
                        if (TextUtils.equals(jsonObject.getApi_code(), "0")) {
                            Boolean api_data = jsonObject.isApi_data();
                            if (api_data) {

                                // The event is posted through postSticky before finish, so the
                                // order list can pick up the deletion.
                                RxBusNew.getDefault().postSticky(new RefreshActOrderListBean(true));
                                finish();
                            }
                            ToastUtils.init(ActHadCompletedActivity.this).show(jsonObject.getApi_message());
                        } else {
                            ToastUtils.init(ActHadCompletedActivity.this).show(jsonObject.getApi_message());
                        }


                    }

                    // Delete failures are ignored, and the screen stays open.
                    @Override
                    protected void _onError(String message) {

                    }
                });
            }
        });

    }


}
