/*
 * Shows the details of one activity order. initView styles the status bar, reads the order id from
 * the launching intent and calls initData. initData fetches the order through
 * RetrofitService.getActOrderMsg and, when the response's api code is "0", fills the bound views:
 * cover, name and date; payment text and icons, which moneyImgChange picks by pay way; adult and
 * child counts and prices; VIP-coin rows for pay way 3; traveller names and a per-group price
 * list; and the totals. The back view closes the screen, the call view places a phone call, and
 * onDestroy releases the status-bar helper.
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
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ActHadJournedActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.act_im)
    ImageView actIm;
    @BindView(R.id.act_order_name)
    TextView actOrderName;
    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.act_person_show)
    TextView actPersonShow;
    @BindView(R.id.act_person_rt)
    RelativeLayout actPersonRt;
    @BindView(R.id.act_person_rec)
    RecyclerView actPersonRec;

    @BindView(R.id.act_person_connect_show)
    TextView actPersonConnectShow;
    @BindView(R.id.tv_pay_type_show)
    TextView tvPayTypeShow;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.img_pay_show_type_left)
    ImageView imgPayShowTypeLeft;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.adult_vip_price)
    TextView adultVipPrice;
    @BindView(R.id.rt_vip_adult)
    RelativeLayout rtVipAdult;
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    @BindView(R.id.vip_img_type_left)
    ImageView vipImgTypeLeft;
    @BindView(R.id.img_pay_show_type_right)
    ImageView imgPayShowTypeRight;

    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;
    @BindView(R.id.chlid_vip_price)
    TextView chlidVipPrice;
    @BindView(R.id.vip_img_type_right)
    ImageView vipImgTypeRight;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.rt_vip_child)
    RelativeLayout rtVipChild;


    /**
     * Created in initView and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Read from the "orderid" intent extra in initView before initData builds the request from it;
     * null if the launching intent lacks the extra.
     */
    private String orderid;

    /**
     * Starts at 2 but is overwritten from the response before anything in the callback reads it.
     */
    private int payWay = 2; //支付方式 0 支付宝 1 微信 2 加分 3 加币
    private int payType = 2;

    private String contractAccountId;
    private String jiaFenAccountType;
    private double discountPrice;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.call_phone)
    TextView callPhone;
    @BindView(R.id.pay_rt)
    RelativeLayout payRt;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_act_had_journed;
    }

    /**
     * Handles two ids: back finishes the activity, and call_phone passes this activity and a fixed
     * service number to the permission-checking call helper.
     */
    @OnClick({R.id.back, R.id.call_phone})
    protected void onActHadJournedClicked(View view){
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone:
                UtilsWithPermission.makeCall(ActHadJournedActivity.this, "4008270099");
                break;
        }

    }

    @Override
    protected void initView() {
        // Sets a dark-font status bar on the color_tm background; the same instance is destroyed
        // in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (null != mImmersionBar) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Must come before initData, because the request is built from orderid.
        orderid = getIntent().getStringExtra("orderid");
        initData();
    }

    /**
     * Sets up the traveller-row list, then subscribes to the order request. Every view update
     * happens in the callback, so until a response arrives the screen shows the layout's defaults,
     * and it keeps them on error or when the api code is not "0".
     */
    private void initData() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the RecyclerView size itself to its rows rather than to a fixed
        // height.
        layoutManager.setAutoMeasureEnabled(true);
        actPersonRec.setLayoutManager(layoutManager);
        RetrofitService.getActOrderMsg(orderid).subscribe(new RxSubscribe<ActDetail>(this) {
            @Override
            protected void _onNext(ActDetail actDetail) {
                // Only api code "0" fills the screen; any other code leaves every view untouched.
                if (TextUtils.equals(actDetail.getApi_code(), "0")){
                    ActDetail.ApiDataBean api_data = actDetail.getApi_data();
                    String cover = api_data.getCover();
                    GlideUtils.getInstance().loadImage(ActHadJournedActivity.this,cover,actIm, R.mipmap.kjdefault_hotel_detail_room);
                    actOrderName.setText(api_data.getActivityName());
                    actTime.setText(api_data.getActivityDate());
                   // The response's pay way chooses both the icon set in moneyImgChange and the
                   // text and image below; a value outside 0 to 3 changes neither.
                   payWay = api_data.getPayWay();
                   moneyImgChange(payWay);
                    //支付方式 0 支付宝 1 微信 2 加分 3 加币
                    switch (payWay){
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
                        // Pay way 3 shows the card name in place of a fixed label and reuses it
                        // for the bottom reduction label; the pay image turns INVISIBLE, so it
                        // still takes up its space.
                        case 3:
                            tvPayTypeShow.setText(api_data.getCardNameDesc());

                            tvBottomVipReduceMoneyName.setText(api_data.getCardNameDesc());


                            payTypeImg.setVisibility(View.INVISIBLE);
                            break;
                    }
                    int adultNum = api_data.getAdultNum();
                    int childNum = api_data.getChildNum();
                    double activityPrice = api_data.getActivityPrice();
                    double activityChildPrice = api_data.getActivityChildPrice();
                    // Counts get an "x" prefix, e.g. 2 adults shows "x2"; prices go through
                    // formatDoubleTwo.
                    tvAdultNum.setText("x" + adultNum);
                    tvChildNum.setText("x" + childNum);  // 儿童数量
                    tvAdultPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityPrice));
                    tvChildPrice.setText(DoubleToIntgerUtils.formatDoubleTwo(activityChildPrice));

                    // The VIP rows appear only for pay way 3; the later block sets the same
                    // visibility again and also fills in the VIP prices.
                    if (payWay == 3){
                        rtVipAdult.setVisibility(View.VISIBLE);
                        rtVipChild.setVisibility(View.VISIBLE);
                    }else {
                        rtVipAdult.setVisibility(View.GONE);
                        rtVipChild.setVisibility(View.GONE);
                    }

                    actPersonConnectShow.setText(api_data.getContact()); //联系人
                    orderNum.setText(api_data.getActivityOrderNo());  //订单号
                    orderTime.setText(api_data.getCreateDate());   //下单时间
                    double vipCoinActivityChildPrice = api_data.getVipCoinActivityChildPrice();
                    double vipCoinActivityPrice = api_data.getVipCoinActivityPrice();
                    String discountShowPicture = api_data.getDiscountShowPicture();
                    if (payWay == 3) {
                        rtVipAdult.setVisibility(View.VISIBLE);
                        rtVipChild.setVisibility(View.VISIBLE);
                        // VIP prices use plain string concatenation rather than formatDoubleTwo,
                        // so a value of 5.0 is shown as "5.0".
                        adultVipPrice.setText(vipCoinActivityPrice + "");
                        chlidVipPrice.setText(vipCoinActivityChildPrice + "");
                        // Both VIP icons load the same picture as circles, with the VIP
                        // placeholder as fallback.
                        GlideUtils.getInstance().loadCircleImage(ActHadJournedActivity.this, vipImgTypeLeft, discountShowPicture, R.mipmap.icon_vip_circle_bg);
                        GlideUtils.getInstance().loadCircleImage(ActHadJournedActivity.this, vipImgTypeRight, discountShowPicture, R.mipmap.icon_vip_circle_bg);
                    }else {
                        rtVipAdult.setVisibility(View.GONE);
                        rtVipChild.setVisibility(View.GONE);
                    }
                    final List<ActDetail.ApiDataBean.TouristsBean> tourists = api_data.getTourists();
                    // With more than three travellers, tapping the traveller row opens a bottom
                    // dialog listing all of them; with three or fewer, no listener is set here.
                    if (tourists.size() > 3){
                        actPersonRt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NiceDialog.init()
                                        .setLayoutId(R.layout.live_person_bottom_show)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                // Builds a vertical list in the dialog, backed by a
                                                // TravelPersonAdapter over the complete tourists
                                                // list captured from the response.
                                                RecyclerView rec = holder.getView(R.id.rec_live_person);
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(ActHadJournedActivity.this);
                                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                rec.setLayoutManager(layoutManager);
                                                TravelPersonAdapter travelPersonAdapter = new TravelPersonAdapter(R.layout.item_live_person_bottom_show,
                                                        tourists);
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
                    // Collects user names in response order for the one-line summary.
                    List<String> allLivePerson = new ArrayList<>();
                    int size = tourists.size();

                    for (int i = 0; i < size; i++) {
                        allLivePerson.add(tourists.get(i).getUserName());
                    }
                    // Above three travellers, the first two names (indices 0 and 1) and the
                    // full-width slash go to listToString, followed by 等 and the total count; with
                    // five travellers the text ends in 等5人. Otherwise every name is passed.
                    if (size > 3){
                        List<String> perList = allLivePerson.subList(0, 2);
                        String s = listToString(perList, '／');
                        actPersonShow.setText(s + "等" +size+ "人");

                    }else {

                        String s = listToString(allLivePerson, '／');
                    actPersonShow.setText(s); //出行人

                    }
                    orderNum.setText(api_data.getActivityOrderNo());  //订单号
                    orderTime.setText(api_data.getCreateDate());   //下单时间
                    // Adds one PersonMsg per group with a nonzero count, so an order with no
                    // children gets only the adult row, and an order with zero of both leaves the
                    // list empty.
                    List<PersonMsg> persons = new ArrayList<>();

                    if (adultNum > 0) {
                        PersonMsg personMsg = new PersonMsg("成人", payWay, adultNum, activityPrice);
                        persons.add(personMsg);
                    }
                    if (childNum > 0){
                        PersonMsg personMsg = new PersonMsg("儿童", payWay, childNum, activityChildPrice);
                        persons.add(personMsg);
                    }
                    ActPersonShowAdapter actPersonShowAdapter = new ActPersonShowAdapter(R.layout.item_act_person_show, persons);
                    actPersonRec.setAdapter(actPersonShowAdapter);

                    // The total, the coupon deduction and the amount actually paid come straight
                    // from the response; nothing is recomputed here.
                    double totalPrice = api_data.getTotalPrice();  //总价格
                    double couponPrice = api_data.getCouponPrice();  //优惠券抵扣金额
                    double paymentPrice = api_data.getPaymentPrice(); //实际支付金额
                    costTotolMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                    // The coupon amount is shown with a "-" prefix, e.g. a coupon of 20 becomes
                    // "-" followed by formatDoubleTwo's text for 20.
                    reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                    realityPayMoney.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                    // The bottom total shows paymentPrice, the same value as realityPayMoney, not
                    // totalPrice.
                    tvOrderTotalMoneyShow.setText("" + DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                    double cardFreePrice = api_data.getCardFreePrice();  //减免金额
                    // The card reduction also gets a "-" prefix; its label was set earlier only
                    // for pay way 3.
                    tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(cardFreePrice));

                }
            }

            // Errors change no views, so the screen keeps the state initView left it in.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    /***
     * 按支付方式切换金额图标
     * @param payAway 支付方式
     */
    private void moneyImgChange(int payAway) {

        // Pay ways 0 and 1 share the RMB icons, 2 uses the jifen set and 3 the jiabi set; any
        // other value leaves the layout's icons as they are.
        switch (payAway) {
            case 0: //支付宝
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1: //微信
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2: //加分
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule);
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3: //加币
                imgPayShowTypeLeft.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgPayShowTypeRight.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10); //这里也是同样的类型
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first; the null check covers the case where initView never created the
        // status-bar helper.
        super.onDestroy();
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
    }

}
