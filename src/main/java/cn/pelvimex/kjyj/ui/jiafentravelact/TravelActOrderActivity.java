/*
 * Runs the order confirmation screen for one dated travel activity, from the first price quote to
 * the hand-off into a payment flow. choosePersonOrCouponDataShow asks the server for a quote built
 * from the chosen tourists, payment way, coin card and coupon, then redraws prices, discounts and
 * labels. Every picker result, payment-way tap and successful certification calls it again.
 * getAccountInfo runs beside it and supplies approveStatus and the balances used in the balance
 * checks. Submitting validates the form, runs commitOrder, and then branches on the payWay the
 * server returns: Alipay, WeChat, password-confirmed points or confirmed coin payment.
 */
package cn.pelvimex.kjyj.ui.jiafentravelact;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.MerchantPayParams;
import cn.pelvimex.kjyj.beans.OwnerSure;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.beans.UsualUser;
import cn.pelvimex.kjyj.kjadapter.HotelPayTypeChooseWithLocalAdapter;
import cn.pelvimex.kjyj.kjbeans.ActJionPerson;
import cn.pelvimex.kjyj.kjbeans.ActShowDefaultMsg;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.kjbeans.VipCardsWithLocal;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson.ChooseTravelPersonActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.goodsorderbean.CreatGoodsOrder;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.ChooseCouponListActivity;
import cn.pelvimex.kjyj.ui.profile.ActAgreementActivity;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.common.UserPrivateMothodUtils;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Screen state lives in plain fields shared by the click handler, the quote callback, the dialogs
 * and onActivityResult, so every path reads whatever the last quote or picker result left there.
 * Several fields are declared far from where they are first used.
 */
public class TravelActOrderActivity extends BaseActivity {


    @BindView(R.id.rt_vip_adult)
    RelativeLayout rtVipAdult;
    @BindView(R.id.rt_vip_child)
    RelativeLayout rtVipChild;
    @BindView(R.id.act_person_rec)
    RecyclerView actPersonRec;
    /**
     * Both ids are read from the launching intent in initData. Every quote request sends them, and
     * commitOrder sends them again when the order is placed.
     */
    private String activityId;
    private String activityDateId;

    @BindView(R.id.act_im)
    ImageView actIm;
    @BindView(R.id.act_order_name)
    TextView actOrderName;
    @BindView(R.id.act_person_connect_show)
    TextView actPersonConnectShow;
    @BindView(R.id.act_person_show)
    TextView actPersonShow;
    @BindView(R.id.agree_rt)
    RelativeLayout agreeRt;
    @BindView(R.id.agreemen_tv)
    TextView agreemenTv;
    private int couponRule;
    private double discount;
    private double fullPrice;

    @BindView(R.id.act_person_connect_rt)
    RelativeLayout actPersonConnectRt;
    @BindView(R.id.act_person_rt)
    RelativeLayout actPersonRt;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_travel_act_order;
    }

    /**
     * One handler serves all the bound clicks. The tourist, contact, payment-way and coupon
     * branches first check LoginUtils.isLogined(); when the user is not logged in they open
     * LoginActivity with openType 1 and change no state.
     */
    @OnClick({R.id.act_person_rt,R.id.back,R.id.act_person_connect_rt,
            R.id.tv_pay_choose_show,R.id.coupon_choose_show,R.id.btn_to_pay,
            R.id.agreemen_tv,R.id.click_tv})
    protected void onTravelActOrderClicked(View view) {
        switch (view.getId()) {
            case R.id.act_person_rt:
                //出行人
                if (LoginUtils.isLogined()) {
                    // chooseType is saved before the picker opens because onActivityResult accepts
                    // a tourist result only when chooseType is still 0, and a contact result only
                    // when it is 1.
                    chooseType = 0;
                    // Joins the ids of the tourists already chosen with commas so the picker can
                    // preselect them. Two users with ids 7 and 9 give "7,9", and an empty list
                    // gives "". A new entry gets a comma only when the string is not empty yet.
                    String orderHotelTouristsStr="";
                    for (UsualUser user: users) {
                        if (TextUtils.isEmpty(orderHotelTouristsStr)) {
                            orderHotelTouristsStr=user.id;
                        } else {
                            orderHotelTouristsStr=orderHotelTouristsStr+","+user.id;
                        }
                    }
                    startActivityForResult(new Intent(this, ChooseTravelPersonActivity.class).
                            putExtra("userIds", orderHotelTouristsStr).
                            putExtra("chooseType", chooseType).
                            putExtra("activityId",activityId)
                    .putExtra("credentials",credentials),ACT_CHOOSE_TRAVEL_PERSON);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.act_person_connect_rt:
                //联系人
                if (LoginUtils.isLogined()) {
                    chooseType=1;
                    String orderHotelTouristsStr="";
                    // Only the first entry of usersConnects is used for the contact picker. With
                    // no contact chosen, an empty id string is sent.
                    if(usersConnects.size()==0){
                        orderHotelTouristsStr="";
                    }else {
                        orderHotelTouristsStr=orderHotelTouristsStr+","+usersConnects.get(0).id;
                    }
                    startActivityForResult(new Intent(this, ChooseTravelPersonActivity.class).
                            putExtra("userIds", orderHotelTouristsStr).
                            putExtra("activityId",activityId)
                            .putExtra("chooseType", chooseType)
                            .putExtra("credentials",credentials),ACT_CHOOSE_CONNECT_PERSON);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay_choose_show:
                //支付方式
                if (LoginUtils.isLogined()) {
                    showPayChooseDailog(payWays);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.coupon_choose_show:
                //优惠券
                if (LoginUtils.isLogined()) {
                    // A coupon can be chosen only after tourists are picked, because the tourist
                    // label must not be empty. The coupon list gets the total from the last quote,
                    // which depends on those tourists.
                    String actPersonStr=actPersonShow.getText().toString();
                    if(!TextUtils.isEmpty(actPersonStr)&& actPersonStr != null){
                        // couponState comes from the payment way last tapped in the payment
                        // dialog. A value of 0 means that way cannot be combined with a coupon.
                        // While it is still null, coupons are allowed.
                        if(null!=couponState&&couponState==0){
                            showToast("当前选中支付方式不可与优惠券共用");
                        }else {
                                // allMoney is intentCouponPrice from the last quote: the total
                                // minus the payment-way discount. userCouponId lets the list know
                                // which coupon is current; it is empty when none is chosen.
                                startActivityForResult(new Intent(this, ChooseCouponListActivity.class)
                                        .putExtra("useType",COUPON_ACT_TYPE)
                                        .putExtra("correlationId",activityId)
                                        .putExtra("allMoney",intentCouponPrice)
                                        .putExtra("userCouponId",userCouponId),ACT_CHOOSE_COUPON);


                        }

                    }else {
                        showToast("请选择出行人");
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }

                break;
            case R.id.btn_to_pay:
                //去支付
                if (payType == 2 && !approveStatus) {
                    toCertify();
                } else {
                    // jiafenPayCheck runs only when CommonUtils.isFastClick() returns true;
                    // otherwise the tap does nothing.
                    if (CommonUtils.isFastClick()) {
                        jiafenPayCheck();
                    }
                }
                break;
            case R.id.agreemen_tv:
                //协议
                startActivity(new Intent(this,ActAgreementActivity.class));
                break;
            case R.id.click_tv:
                //选择
                isCheckAgree=!isCheckAgree;
                agreementImg.setImageResource(isCheckAgree?R.mipmap.selected_xieyi:R.mipmap.unselected_xieyi);
                break;
            default:
                break;
        }
    }

    private ImmersionBar mImmersionBar;
    /**
     * users holds the tourists in picker order. Its ids become touristIds in quotes and orders,
     * and its first entry becomes the default contact.
     */
    private List<UsualUser> users=new ArrayList<>();
    /**
     * Only element 0 of usersConnects is ever read. It is the contact whose phone commitOrder
     * sends.
     */
    private List<UsualUser> usersConnects=new ArrayList<>();

    @Override
    protected void refreshLogin() {
        // Reloading the account after a login brings approveStatus and the two balances in line
        // with the newly logged-in user.
        getAccountInfo();
    }

    @Override
    protected void initView() {
        // The status bar setup done here is released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise).statusBarDarkFont(true).init();
        }



        LinearLayoutManager manager =new LinearLayoutManager(this);
        // Auto-measure lets the tourist list take the height of its rows rather than a fixed size.
        manager.setAutoMeasureEnabled(true);
        actPersonRec.setLayoutManager(manager);
        // The account request and the first quote run independently, so balance checks use
        // whatever account data has arrived by the time the user taps.
        getAccountInfo();
        initData();
    }
    private boolean isAgree=true;

    /**
     * Without an intent the screen stays empty, because no quote is ever requested. Only this
     * first call passes isDefault as true, which fills the header and base prices.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
            activityDateId=intent.getStringExtra("activityDateId");
            choosePersonOrCouponDataShow(true);
        }

    }
    private int chooseType=0;
    /**
     * The three request codes must stay distinct because onActivityResult tells the pickers apart
     * by them.
     */
    private int ACT_CHOOSE_TRAVEL_PERSON=1000;
    private int ACT_CHOOSE_CONNECT_PERSON=1001;
    private int ACT_CHOOSE_COUPON=1002;
    /**
     * Sent as useType so the coupon list knows the coupons are for an activity order.
     */
    private String COUPON_ACT_TYPE="2";
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.adult_vip_price)
    TextView adultVipPrice;
    @BindView(R.id.chlid_vip_price)
    TextView chlidVipPrice;
    @BindView(R.id.agreement_img)
    ImageView agreementImg;

    /**
     * Despite its name, this holds the adult VIP price as a number. The quote sets it, a value of
     * 0 hides the adult VIP row, and showHandleData prints it.
     */
    private double adultVipPriceStr;
    private double childVipPriceStr;
    /**
     * 成人数量
     */
    @BindView(R.id.tv_adult_num)
    TextView tvAdultNum;
    /**
     * 儿童数量
     */
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @BindView(R.id.tv_child_price)
    TextView tvChildPrice;

    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    /**
     * 实付金额
     */
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    /**
     * Equal to the quoted total minus cardFreePrice. The coupon list receives it as allMoney.
     */
    private double intentCouponPrice;
    /**
     * Sends the current selection to getActMsg and redraws the screen from the reply. With
     * isDefault true it also fills the picture, name, date, credentials and base prices. Every
     * call then resets the VIP rows, the payment-way discount, the pay-way and coin-card state,
     * the totals, the coupon and payWays. Errors are swallowed, so the screen keeps its previous
     * values.
     */
    private void choosePersonOrCouponDataShow(boolean isDefault) {
        // The tourist ids are collected here so the quote prices the exact set of people currently
        // chosen.
        List<String> strings =new ArrayList<>();
        for (int i = 0; i <users.size() ; i++) {
            strings.add(users.get(i).id);
        }
        String usersFlagIds = listToString(strings, ',');
        // A coin card id belongs only to payment way 3. Clearing it for other ways stops a card
        // chosen earlier from changing the quote.
        if(payType!=3){
            coinCardId=null;
        }
        RetrofitService.getActMsg(activityId, payType, coinCardId, activityDateId,usersFlagIds,userCouponId)
                .subscribe(new RxSubscribe<ActShowDefaultMsg>(this,"") {
                    @Override
                    protected boolean showDialog() {
                        return true;
                    }
                    @Override
                    protected void _onNext(ActShowDefaultMsg actShowDefaultMsg) {
                        // An api_code other than "0" only shows the server message; no field is
                        // changed.
                        if (TextUtils.equals(actShowDefaultMsg.getApi_code(), "0")) {
                            ActShowDefaultMsg.ApiDataBean api_data = actShowDefaultMsg.getApi_data();
                            if(isDefault){
                                ActShowDefaultMsg.ApiDataBean.ActivityInfoBean activityInfo = api_data.getActivityInfo();
                                String cover = activityInfo.getPicture();
                                GlideUtils.getInstance().loadImage(TravelActOrderActivity.this, cover, actIm, R.mipmap.kjdefault_hotel_detail_room);
                                String name = activityInfo.getName();
                                actOrderName.setText(name);
                                // credentials is passed to the person picker later; the quote
                                // supplies it.
                                credentials = activityInfo.getCredentials();
                                // When the server omits the supported payment ways, this defaults
                                // to "0,1".
                                supportPayWay = (activityInfo.getSupportPayWay()!=null )? activityInfo.getSupportPayWay():"0,1" ;
                                ActShowDefaultMsg.ApiDataBean.ActivityDateInfoBean activityDateInfo = api_data.getActivityDateInfo();
                                actTime.setText(activityDateInfo.getName());

                                // The base prices are set only on the first load and are printed
                                // as raw doubles.
                                adultPrice=activityDateInfo.getPrice();
                                childPrice=activityDateInfo.getChildPrice();
                                tvChildPrice.setText(childPrice+"");
                                tvAdultPrice.setText(adultPrice+"");
                            }
                            if (api_data != null) {
                                ActShowDefaultMsg.ApiDataBean.ActivityDateInfoBean activityDateInfo = api_data.getActivityDateInfo();
                                ActShowDefaultMsg.ApiDataBean.ActivityDateInfoBean.CoinPriceMapBean coinPriceMap = activityDateInfo.getCoinPriceMap();
                                if(coinPriceMap!=null){
                                    adultVipPriceStr = coinPriceMap.getVipPrice();
                                    vipPicture= coinPriceMap.getShowPicture();
                                    // A VIP price of 0, or a missing price map, hides the adult
                                    // VIP row. The child row below follows the same rule.
                                    if(adultVipPriceStr==0){
                                        rtVipAdult.setVisibility(View.GONE);
                                    }else {
                                        rtVipAdult.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    rtVipAdult.setVisibility(View.GONE);
                                }

                                //儿童
                                ActShowDefaultMsg.ApiDataBean.ActivityDateInfoBean.CoinChildPriceMapBean coinChildPriceMap = activityDateInfo.getCoinChildPriceMap();
                                if(coinChildPriceMap!=null){
                                    childVipPriceStr = coinChildPriceMap.getVipPrice();
                                    if(childVipPriceStr==0){
                                        rtVipChild.setVisibility(View.GONE);
                                    }else {
                                        rtVipChild.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    rtVipChild.setVisibility(View.GONE);
                                }

                                ActShowDefaultMsg.ApiDataBean.TransactionBean transaction = api_data.getTransaction();
                                // cardFreePrice is the amount the chosen payment way takes off.
                                // When it is 0, the discount description and the bottom discount
                                // row are hidden, but the row label and "-0.00"-style amount text
                                // are still updated.
                                double cardFreePrice = transaction.getCardFreePrice();
                                if(cardFreePrice==0){
                                    tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    rtBottomVip.setVisibility(View.GONE);
                                }else {
                                    rtBottomVip.setVisibility(View.VISIBLE);
                                    tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                                    tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                                }
                                tvBottomVipReduceMoneyName.setText(transaction.getPayWayDesc());
                                tvBottomVipReduceMoneyShow.setText("-"+DoubleToIntgerUtils.formatDoubleTwo(transaction.getCardFreePrice()));

                                String payWay =transaction.getPayWay();
                                // When the quote has no payment way, the label goes back to its
                                // hint and coinCardId becomes "". A later quote then sends no
                                // card.
                                if(null==payWay){
                                    tvPayChooseShow.setHint("请选择");
                                    tvPayChooseShow.setText("");
                                    coinCardId="";
                                }else {
                                    // For coin payment, the server's card id is adopted. If that
                                    // id is missing, the label is cleared and the id becomes "",
                                    // so the user must choose again.
                                    if ("3".equals(payWay)) {
                                        //加币
                                        String coinCardIdReturn = transaction.getCoinCardId();
                                        if(coinCardIdReturn==null||TextUtils.isEmpty(coinCardIdReturn)){
                                            tvPayChooseShow.setHint("请选择");
                                            tvPayChooseShow.setText("");
                                            coinCardIdReturn="";
                                        }
                                        coinCardId=coinCardIdReturn;
                                    }
                                }
                                double couponPrice = transaction.getCouponPrice();
                                double totalPrice = transaction.getTotalPrice();
                                payMoney=transaction.getPaymentPrice();
                                // Worked example: a total of 500 with cardFreePrice 50 gives
                                // intentCouponPrice 450, which is the amount the coupon list sees.
                                intentCouponPrice=totalPrice-cardFreePrice;
                                costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                // A payment amount of zero or less is shown as "0". payMoney
                                // itself keeps the raw value, and the balance checks read that raw
                                // value.
                                if(payMoney<=0){
                                    tvOrderTotalMoneyShow.setText("0");
                                    realityPayMoney.setText("0");
                                }else {
                                    tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                                    realityPayMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                                }

                                ActShowDefaultMsg.ApiDataBean.CouponBean coupon = api_data.getCoupon();
                                // Without a coupon in the reply, userCouponId is cleared so the
                                // next quote and the order are built without one.
                                if(coupon!=null){
                                    couponChooseShow.setText(coupon.getName());
                                    reduceMoney.setText("-"+DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                }else {
                                    couponChooseShow.setHint("请选择");
                                    couponChooseShow.setText("");
                                    reduceMoney.setText("-"+0);
                                    userCouponId="";
                                }
                                // payWays is replaced on every successful quote. The payment
                                // dialog lists whatever this holds when it opens.
                                payWays = api_data.getPayWays();
                            }
                            // Runs after every successful reply, even one without api_data, so the
                            // counts and icons always reflect the current fields.
                            showHandleData();

                        } else {
                            showToast(actShowDefaultMsg.getApi_message());
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * Shows payWays as a bottom list. Only items whose state is true react to a tap. A tap stores
     * the way, updates the label and icons, re-quotes and closes the dialog. A balance tap that
     * fails the balance check leaves the dialog open. A child tap on tv_to_rz opens certification.
     */
    private void showPayChooseDailog(List<VipCardsWithLocal> payWays) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_show_pay_types)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        RecyclerView rec = holder.getView(R.id.rec_choose_paytype);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TravelActOrderActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rec.setLayoutManager(linearLayoutManager);
                        payTypeChooseAdapter = new HotelPayTypeChooseWithLocalAdapter(R.layout.item_choose_paytype, payWays);
                        View foot1 = getLayoutInflater().inflate(R.layout.foot_common_white, (ViewGroup) rec.getParent(), false);
                        payTypeChooseAdapter.addFooterView(foot1);
                        rec.setAdapter(payTypeChooseAdapter);

                        payTypeChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // payWays is the same list the adapter shows, so the position
                                // indexes it directly.
                                VipCardsWithLocal cardsBean = payWays.get(position);
                                boolean state = cardsBean.isState();
                                int payTypeChoose = cardsBean.getPayWay();
                                String name = cardsBean.getName();

                                if (state) {
                                    // The coupon rule is stored as soon as an enabled item is
                                    // tapped, before any balance check runs.
                                    couponState = cardsBean.getCouponState();
                                    if (payTypeChoose == 2) {
                                        tvDiscountsMoneyShow.setVisibility(View.GONE);
                                        // Balance payment needs payMoney to be no more than
                                        // noDisScoreCan plus disScoreCan. Both stay 0 until a
                                        // certified account loads. For example, payMoney 300
                                        // against 100 + 150 = 250 is refused: a certified user
                                        // sees "余额不足" and an uncertified user sees the
                                        // certification hint.
                                        if(payMoney>noDisScoreCan+disScoreCan){
                                            if (approveStatus) {
                                                ToastUtils.init(TravelActOrderActivity.this).show("余额不足");

                                            }else {
                                                ToastUtils.init(TravelActOrderActivity.this).show(getString(R.string.hintrz));
                                            }
                                        }else {
                                            payType = payTypeChoose;
                                            tvPayChooseShow.setText(name);
                                            moneyImgChange(payType);
                                            choosePersonOrCouponDataShow(false);
                                            dialog.dismiss();
                                        }

                                    } else {
                                        payType=payTypeChoose;
                                        moneyImgChange(payType);
                                        // For a coin card, its id is kept for the quote and the
                                        // order, and the label shows the card's balance. Any other
                                        // way only shows the name and hides the discount text
                                        // until the new quote arrives.
                                        if(payTypeChoose==3){
                                            coinCardId = cardsBean.getId();
                                            tvPayChooseShow.setText(name+"(余额"+cardsBean.getBalance()+")");
                                        }else {
                                            tvPayChooseShow.setText(name);
                                            tvDiscountsMoneyShow.setVisibility(View.GONE);
                                        }
                                        choosePersonOrCouponDataShow(false);
                                        dialog.dismiss();
                                    }
                                }

                            }
                        });

                        payTypeChooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_to_rz:
                                        toCertify();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });


                    }
                })
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .setHeight(250)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted only when both the request code and the saved chooseType match, and
        // only with RESULT_OK; a cancelled picker leaves everything as it was.
        if(requestCode==ACT_CHOOSE_TRAVEL_PERSON&&resultCode==RESULT_OK&&chooseType==0){
            // The counts are reset here because the loop below recounts from scratch for the new
            // list.
            adultNum=0;
            childNum=0;
            if (actPersonShowAdapter!=null){
                actPersonRec.removeAllViews();
                actPersonShowAdapter.notifyDataSetChanged();
            }
            if(users==null){
                users=new ArrayList<>();
            }
            if(users.size()>0){
                users.clear();
            }
            // integerList is cleared along with users, so nothing from the previous selection
            // remains.
            if(integerList.size()>0){
                integerList.clear();
            }
            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            users.addAll(usualUsers);
            int size = users.size();
            // An empty selection clears both labels but does not re-quote, and it leaves
            // usersConnects as it was.
            if(size==0){
                actPersonShow.setText("");
                actPersonConnectShow.setText("");
            }else {
                if(certificateNo==null){
                    certificateNo = new CertificateNo();
                }
                // 按身份证年龄区分成人与儿童
                if (users.size() > 0) {
                    for (int i = 0; i < users.size(); i++) {
                        String iDcard = users.get(i).IDCard;
                        ResultDTO resultDTO = certificateNo.parseCertificateNo(iDcard);
                        if (resultDTO.getAge() >= 12) {
                            adultNum++;
                        } else {
                            childNum++;
                        }
                    }
                }



                List<String> stringsTemp=new ArrayList<>();
                if(stringsTemp.size()>0){
                    stringsTemp.clear();
                }
                for (int i = 0; i < size; i++) {
                    stringsTemp.add(users.get(i).userName);
                }



                // With more than three tourists, only the first two names are joined with '／',
                // followed by 等 and the count; five people show as "A／B等5人". Three or fewer show
                // every name.
                if(size>3){
                    String allNamesStr = listToString(stringsTemp.subList(0, 2), '／');
                    actPersonShow.setText(allNamesStr+"等"+size+"人");
                }else {
                    String allNamesStr = listToString(stringsTemp, '／');
                    actPersonShow.setText(allNamesStr);
                }




                // Picking tourists always replaces the contact with the first tourist, overriding
                // any contact chosen before. The new selection is then quoted.
                if(usersConnects.size()>0){
                    usersConnects.clear();
                }
                usersConnects.add(users.get(0));
                actPersonConnectShow.setText(usersConnects.get(0).userName);
                choosePersonOrCouponDataShow(false);
            }

        }if(requestCode==ACT_CHOOSE_CONNECT_PERSON&&resultCode==RESULT_OK&&chooseType==1){
            if(usersConnects==null){
                usersConnects=new ArrayList<>();
            }
            if(usersConnects.size()>0){
                usersConnects.clear();
            }
            List<UsualUser> usualUsers = (List<UsualUser>) data.getSerializableExtra("users");
            usersConnects.addAll(usualUsers);
            int size = usersConnects.size();
            if(size==0){
                return;
            }
            actPersonConnectShow.setText(usersConnects.get(0).userName);
        }
        // A null coupon bean means no coupon was chosen, so the id becomes "". The order is
        // re-quoted either way so the totals follow the change.
        if(requestCode==ACT_CHOOSE_COUPON&&resultCode==RESULT_OK){
            CouponList.ApiDataBean couponBean = (CouponList.ApiDataBean) data.getSerializableExtra("couponBean");
            if (couponBean!=null) {
                userCouponId=couponBean.getUserCouponId();
            }else {
                userCouponId="";
            }
            choosePersonOrCouponDataShow(false);
        }



    }

    /**
     * A new adapter is built every time the payment dialog opens.
     */
    private HotelPayTypeChooseWithLocalAdapter payTypeChooseAdapter;
    private List<VipCardsWithLocal> payWays;

    @BindView(R.id.img_a)
    ImageView imgA;
    @BindView(R.id.tv_pay_choose_show)
    TextView tvPayChooseShow;
    private double adultPrice = 0.0;
    private double childPrice =0.0;
    @BindView(R.id.img_pay_show_type_left)
    ImageView imgPayShowTypeLeft;
    @BindView(R.id.img_pay_show_type_right)
    ImageView imgPayShowTypeRight;
    /**
     * 总金额
     */
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.coupon_can_hide_ln)
    LinearLayout couponCanHideLn;
    /**
     * 已选优惠券名称
     */
    @BindView(R.id.coupon_choose_show)
    TextView couponChooseShow;
    /**
     * 优惠券减了多少钱
     */
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    /**
     * 支付方式折扣说明
     */
    @BindView(R.id.tv_discounts_money_show)
    TextView tvDiscountsMoneyShow;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    /**
     * 实付
     */
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.btn_to_pay)
    TextView btnToPay;
    @BindView(R.id.click_tv)
    TextView clickTv;
    @BindView(R.id.rt_bottom_vip)
    RelativeLayout rtBottomVip;
    /**
     * Payment way codes follow the list on jiafenPayCheck: 0 Alipay, 1 WeChat, 2 balance, 3 coin.
     * The default is 1 until a quote or a dialog tap changes it.
     */
    private Integer payType=1;
    private  String coinCardId;
    private  String userCouponId="";
    /**
     * payMoney is the amount due from the last quote, before the zero clamp used for display.
     */
    private double payMoney;
    int adultNum=0;
    int childNum =0;
    private boolean isCheckAgree=true;
    //0：当前支付方式不可与优惠券共用
    private Integer couponState;
    private String vipPicture;
    @BindView(R.id.vip_img_type_left)
    ImageView vipImgTypeLeft;
    @BindView(R.id.vip_img_type_right)
    ImageView vipImgTypeRight;

    /**
     * Redraws the parts that do not come straight from the reply fields: the VIP badges, the adult
     * and child counts, the VIP prices and the currency icons for payType. The quote callback
     * calls it after each reply.
     */
    private void showHandleData() {
        GlideUtils.getInstance().loadCircleImage(this,vipImgTypeLeft,vipPicture,R.mipmap.icon_vip_circle_bg);
        GlideUtils.getInstance().loadCircleImage(this,vipImgTypeRight,vipPicture,R.mipmap.icon_vip_circle_bg);

        tvAdultNum.setText("x"+adultNum);
        tvChildNum.setText("x"+childNum);
        adultVipPrice.setText(adultVipPriceStr+"");
        chlidVipPrice.setText(childVipPriceStr+"");
        moneyImgChange(payType);

    }



    private String supportPayWay="";


    /**
     * 门票选择的支付方式，0：支付宝；1：微信；2：余额；3：加币
     */
    private void jiafenPayCheck() {

        // Checks run in a fixed order: tourists, contact, payment-way label, agreement. Only the
        // first failure is reported. Every check reads label text, not the backing lists.
        String receiverNameStr = actPersonShow.getText().toString();
        if (TextUtils.isEmpty(receiverNameStr)) {
            showToast("请选择出行人");
        }else {
            contactStr = actPersonConnectShow.getText().toString();

            if(TextUtils.isEmpty(contactStr)||contactStr == null){
                showToast("请选择联系人");
            }else {
                String tvPayChooseShowStr = tvPayChooseShow.getText().toString();
                if(TextUtils.isEmpty(tvPayChooseShowStr)){
                    showToast("请选择支付方式");
                }else if(isCheckAgree==false){
                    showToast("请阅读并同意参团协议");
                } else {
                    // For balance payment, an amount above noDisScoreCan first shows a warning
                    // dialog, and continuing from it still places the order. For example, payMoney
                    // 200 against noDisScoreCan 150 shows the dialog. Every other payment way
                    // commits directly.
                    if (payType == 2) {
                        //积分支付
                        if (payMoney > noDisScoreCan) {
                            NiceDialog.init()
                                    .setLayoutId(R.layout.noticedialog_jiafen_cant_pay)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                                            holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    commitOrder();
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .setOutCancel(true)
                                    .setGravity(Gravity.CENTER)
                                    .setWidth(250)
                                    .setAnimStyle(R.style.EnterExitAnimation)
                                    .show(getSupportFragmentManager());
                        } else {
                            commitOrder();

                        }
                    } else {
                        commitOrder();
                    }

                }
            }
        }





    }

    /**
     * Sends the order as multipart text fields built from the current selection. The phone comes
     * from usersConnects element 0, so a contact must be in that list. coinCardId is added only
     * for payment way 3, and userCouponId is sent as "" when no coupon is chosen.
     */
    private void commitOrder() {
        List<String> strings =new ArrayList<>();
        for (int i = 0; i <users.size() ; i++) {
            strings.add(users.get(i).id);
        }
        String usersFlagIds = listToString(strings, ',');
        Map<String,RequestBody> map =new HashMap<>();
        map.put("activityId", RequestBody.create(null,activityId));
        map.put("activityDateId", RequestBody.create(null,activityDateId));
        map.put("touristIds",RequestBody.create(null, ""+usersFlagIds));
        map.put("contact", RequestBody.create(null,contactStr));
        map.put("phone", RequestBody.create(null,usersConnects.get(0).phone));
        map.put("payWay", RequestBody.create(null,""+payType));
        map.put("userCouponId", RequestBody.create(null,""+userCouponId));
        if(payType==3){
            map.put("coinCardId", RequestBody.create(null,""+coinCardId));
        }
        // The branch follows the payWay returned with the new order, not the local payType. Any
        // code other than 0 to 3 does nothing.
        RetrofitService.commitActOrder(map).subscribe(new RxSubscribe<CreatGoodsOrder>(this) {
            @Override
            protected void _onNext(CreatGoodsOrder creatGoodsOrder) {
                if (TextUtils.equals(creatGoodsOrder.getApi_code(), "0")) {
                    CreatGoodsOrder.ApiDataBean api_data = creatGoodsOrder.getApi_data();
                    String orderId = api_data.getOrderId();
                    double price = api_data.getPrice();
                    int payWay = api_data.getPayWay();
                    String contractAccountId = api_data.getContractAccountId();
                    String jiaFenAccountType = api_data.getJiaFenAccountType();
                    switch (payWay) {
                        case 0:
                            alipay(creatGoodsOrder);
                            break;
                        case 1:
                            actWechat(creatGoodsOrder);
                            break;
                        case 2:
                            //积分支付，输入支付密码
                            showPasswordDialog(orderId, price, payWay, contractAccountId,jiaFenAccountType);
                            break;
                        case 3:
                            //加币支付确认弹框
                            showJiaBiDialog(orderId, price);
                            break;
                        default:
                            break;
                    }
                } else {
                    String api_message = creatGoodsOrder.getApi_message();
                    showToast(creatGoodsOrder.getApi_message());
                    // When the server reports that the coupon does not exist or was already used,
                    // the coupon is dropped and the order re-quoted, so the next submit goes
                    // without it.
                    if(api_message.contains("优惠券不存在")||api_message.contains("优惠券已经使用")){
                        userCouponId="";
                        choosePersonOrCouponDataShow(false);
                    }

                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        });

    }

    /**
     * The order already exists when this dialog opens. Closing it opens ActWaitPayMoneyActivity
     * with flag "close" for that order id. A six-digit entry is sent with the contract account and
     * account type. Success stores the result parameters on MApplication, opens PayResultActivity
     * and finishes this screen. Failure shows the server message inside the dialog.
     */
    private void showPasswordDialog(String orderId, double price, double payWay, String contractAccountId,String accountType) {
        NiceDialog.init()
                .setLayoutId(R.layout.jiafen_pay_password_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView img_a = holder.getView(R.id.img_a);
                        // payWay arrives as a double. Only 2 picks the points image; any other
                        // value gets the coin image.
                        if (payWay == 2) {
                            //积分支付
                            img_a.setImageResource(R.mipmap.jiafen_pay_dialog);
                        } else {
                            img_a.setImageResource(R.mipmap.jiabi_pay_type_18);
                        }
                        TextView jiafen_show = holder.getView(R.id.jiafen_show_dialog);
                        jiafen_show.setText(DoubleToIntgerUtils.formatDoubleTwo(price));

                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(TravelActOrderActivity.this, ActWaitPayMoneyActivity.class).putExtra("flag", "close").putExtra("orderid", orderId));
                                dialog.dismiss();
                            }
                        });
                        TextView pay_hint_show = holder.getView(R.id.dialog_error_hint);
                        ImageView pay_hint_img = holder.getView(R.id.dialog_error_hint_img);

                        GridPasswordView pswView = holder.getView(R.id.pswView);
                        // setObjectFunction is applied to the password view 100 ms after the
                        // dialog is built. Any exception it throws is only printed.
                        pswView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    UserPrivateMothodUtils.setObjectFunction(pswView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                            @Override
                            public void onTextChanged(String psw) {
                                // The error hint hides as soon as the entry drops below six
                                // characters, which is when the user starts typing again after a
                                // failure.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onInputFinish(String password) {
                                RetrofitService.JiaFenActPayBack(orderId, password, contractAccountId,accountType)
                                        .subscribe(new RxSubscribe<PayResultBean>(TravelActOrderActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    pay_hint_show.setVisibility(View.GONE);
                                                    pay_hint_img.setVisibility(View.GONE);
                                                    String priceStr = payResultBean.getApi_data().getPrice() + "";
                                                    String orderId = payResultBean.getApi_data().getOrderId();
                                                    MerchantPayParams payParams = new MerchantPayParams();
                                                    payParams.orderId = orderId;
                                                    payParams.price = payResultBean.getApi_data().getPrice();
                                                    // The result parameters use
                                                    // payHotleOrGoodsOrActOrSojourn 2 in every flow
                                                    // here. jiafen carries the payment code: 0 Alipay, 1
                                                    // WeChat, 2 points, 3 coin. PayResultActivity gets
                                                    // no intent extras, only what is stored on
                                                    // MApplication.
                                                    payParams.payHotleOrGoodsOrActOrSojourn=2;
                                                    payParams.creatOrder=true;
                                                    payParams.jiafen=2;
                                                    MApplication.getInstance().setMerchantPayParams(payParams);
                                                    startActivity(new Intent(TravelActOrderActivity.this, PayResultActivity.class));
                                                    dialog.dismiss();
                                                    finish();
                                                } else {
                                                    pay_hint_show.setVisibility(View.VISIBLE);
                                                    pay_hint_img.setVisibility(View.VISIBLE);
                                                    pay_hint_show.setText(payResultBean.getApi_message());
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message) {

                                            }
                                        });
                            }
                        });
                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Asks the user to confirm a coin payment for an order that already exists. Cancelling opens
     * ActWaitPayMoneyActivity for that order. Confirming calls JiaBiPayActBack; only api_code "0"
     * together with status 0 opens the result screen, and any other outcome shows the server
     * message while the dialog stays open.
     */
    private void showJiaBiDialog(String orderId, double price) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_jiabi_pay_sure)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView payScore = holder.getView(R.id.jiabi_pay_score);
                        payScore.setText(price + "");
                        holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(TravelActOrderActivity.this, ActWaitPayMoneyActivity.class).putExtra("flag", "close").putExtra("orderid", orderId));
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RetrofitService.JiaBiPayActBack(orderId)
                                        .subscribe(new RxSubscribe<PayResultBean>(TravelActOrderActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    PayResultBean.ApiDataBean api_data = payResultBean.getApi_data();
                                                    int status = api_data.getStatus();
                                                    // A status other than 0 means the coin payment did
                                                    // not complete the order, so the user stays on this
                                                    // dialog.
                                                    if (status == 0) {
                                                        //订单完成
                                                        String orderId = api_data.getOrderId();
                                                        MerchantPayParams payParams = new MerchantPayParams();
                                                        payParams.orderId = orderId;
                                                        payParams.price = api_data.getPrice();
                                                        payParams.payHotleOrGoodsOrActOrSojourn=2;
                                                        payParams.creatOrder=true;
                                                        payParams.jiafen=3;
                                                        MApplication.getInstance().setMerchantPayParams(payParams);
                                                        startActivity(new Intent(TravelActOrderActivity.this, PayResultActivity.class));
                                                        dialog.dismiss();
                                                        finish();
                                                    } else {
                                                        //订单未完成
                                                        showToast(payResultBean.getApi_message());
                                                    }
                                                } else {
                                                    showToast(payResultBean.getApi_message());
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message) {

                                            }
                                        });
                            }
                        });
                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 剩余积分额度
     */
    private double noDisScoreCan;
    /**
     * Both balances change only when the loaded account is certified. Otherwise they keep their
     * earlier values, which start at 0.
     */
    private double disScoreCan;
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);

        netUtils.enqueue(NetworkRequest.getInstance().account(),
                new ResponseCallBack<BaseObjectModel<User>>() {
                    @Override
                    public void onResponseCallback(BaseObjectModel<User> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            User user = objectModel.getData();
                            // approveStatus is updated on every successful load, so certifying
                            // from this screen unlocks balance payment after the reload.
                            approveStatus = user.approveStatus;
                            if(approveStatus){
                                noDisScoreCan = user.noDisScoreCan;
                                disScoreCan = user.disScoreCan;
                            }

                            // The stored token is copied onto the loaded user before it replaces
                            // the application's user object, so the new object keeps the session
                            // token.
                            String token = MApplication.getInstance().getToken();
                            user.token = token;
                            MApplication.getInstance().setUser(user);
                        } else {
                            showToast(objectModel.api_message);
                        }
                    }

                    @Override
                    public void onFailureCallback() {
                    }
                });

    }

    private String contactStr;


    /**
     * isSelect records whether the user asked to keep the query password. It is a field, so it
     * keeps its value between dialog openings.
     */
    boolean isSelect;
    private String credentials="";
    private boolean approveStatus;
    CertificateNo certificateNo = null;
    /**
     * 实名认证弹框
     */
    private void toCertify() {
        // Collects a real name, an ID number and a query password, and sends them to toCertify.
        // Inputs are checked in order: name, then ID number, then the ID number's parse status,
        // then the password; only the first failure is shown.
        NiceDialog.init()
                .setLayoutId(R.layout.to_certified_fragment_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView selectImg = holder.getView(R.id.is_save_img);
                        selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                        holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isSelect) {
                                    selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                                } else {
                                    selectImg.setImageResource(R.mipmap.see_jiafen_select);

                                }
                                isSelect = !isSelect;
                            }
                        });

                        holder.setOnClickListener(R.id.certif_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        EditText etName = holder.getView(R.id.et_real_name);
                        EditText etIdcard = holder.getView(R.id.et_idcard);
                        EditText etEnquirePwd = holder.getView(R.id.et_enquire_pwd);
                        holder.setOnClickListener(R.id.certif_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String etNameStr = etName.getText().toString();
                                if (TextUtils.isEmpty(etNameStr.trim())) {
                                    showToast("请输入姓名");
                                } else {
                                    String etIdcardStr = etIdcard.getText().toString();
                                    if (TextUtils.isEmpty(etIdcardStr.trim())) {
                                        showToast("请输入身份证号");
                                    } else {
                                        CertificateNo certificateNo = new CertificateNo();
                                        ResultDTO resultDTO = certificateNo.parseCertificateNo(etIdcardStr);
                                        String statueMessage = resultDTO.getStatueMessage();
                                        // A status message of "-1" from parseCertificateNo rejects
                                        // the ID number before any request is made.
                                        if ("-1".equals(statueMessage)) {
                                            showToast("身份证错误！");
                                        } else {
                                            String etEnquirePwdStr = etEnquirePwd.getText().toString();
                                            if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                                                showToast("请输入查询密码");
                                            } else {
                                                RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr)
                                                        .subscribe(new RxSubscribe<OwnerSure>(TravelActOrderActivity.this) {
                                                            @Override
                                                            protected void _onNext(OwnerSure ownerSure) {
                                                                String api_message = ownerSure.getApi_message();
                                                                if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                                    // After success, if the box is ticked, the query
                                                                    // password is saved in SharedPreferences under the
                                                                    // current user's phone number.
                                                                    if (isSelect) {
                                                                        String phone = MApplication.getInstance().getUser_2().phone;
                                                                        SharedPreferencesUtils.setParam(TravelActOrderActivity.this, phone, etEnquirePwdStr);
                                                                    }

                                                                    // The screen re-quotes and reloads the account after
                                                                    // certification, so approveStatus and the balances
                                                                    // used by balance payment are refreshed.
                                                                    choosePersonOrCouponDataShow(false);
                                                                    getAccountInfo();
                                                                    dialog.dismiss();

                                                                }
                                                                // The server message is shown whether certification
                                                                // succeeded or failed; on failure the dialog stays
                                                                // open.
                                                                showToast(api_message);

                                                            }

                                                            @Override
                                                            protected void _onError(String message) {

                                                            }
                                                        });
                                            }
                                        }


                                    }
                                }

                            }
                        });


                    }
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 支付宝支付
     */
    private void alipay(CreatGoodsOrder data) {
        // payV2 blocks until the Alipay SDK returns, so it runs on a new thread. Only resultStatus
        // "9000", the SDK's success status, stores the result parameters and opens the result
        // screen. Any other status, or a null map, leaves the user on this screen with the order
        // created.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TravelActOrderActivity.this);
                Map<String, String> result = alipay.payV2(data.getApi_data().getAlipay(), true);
                if (result != null) {
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        MerchantPayParams payParams = new MerchantPayParams();
                        payParams.orderId = data.getApi_data().getOrderId();
                        payParams.price = data.getApi_data().getPrice();
                        payParams.payHotleOrGoodsOrActOrSojourn=2;
                        payParams.creatOrder=true;
                        payParams.jiafen=0;
                        MApplication.getInstance().setMerchantPayParams(payParams);
                        startActivity(new Intent(TravelActOrderActivity.this, PayResultActivity.class));
                        finish();
                    }
                }

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void actWechat(CreatGoodsOrder data) {
        // The result parameters are stored before the request is sent, because this method returns
        // without waiting for WeChat's reply.
        MerchantPayParams payParams = new MerchantPayParams();
        payParams.orderId = data.getApi_data().getOrderId();
        payParams.price = data.getApi_data().getPrice();
        payParams.payHotleOrGoodsOrActOrSojourn=2;
        payParams.creatOrder=true;
        payParams.jiafen=1;
        MApplication.getInstance().setMerchantPayParams(payParams);
        String wechatPayStr = data.getApi_data().wechatPay;
        // Backslashes are removed from the wechatPay string before Gson parses it into the request
        // fields.
        String substring = wechatPayStr.replace("\\", "");
        Gson gson = new Gson();
        CreatGoodsOrder.ApiDataBean.wechatPay wechatPay = gson.fromJson(substring, CreatGoodsOrder.ApiDataBean.wechatPay.class);
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq payReq = new PayReq();
        payReq.appId = wechatPay.appid;
        payReq.partnerId = wechatPay.partnerid;
        payReq.prepayId = wechatPay.prepayid;
        // The WeChat SDK's fixed package value for app payments. The other fields come from the
        // server's prepay data.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wechatPay.noncestr;
        payReq.timeStamp = wechatPay.timestamp;
        payReq.sign = wechatPay.sign;
        msgApi.sendReq(payReq);
    }

    /**
     * Alipay and WeChat share the same RMB icons. Balance and coin each have their own icons, and
     * an unknown type leaves the icons as they were.
     */
    private void moneyImgChange(int type) {
        switch (type) {
            case 0:
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule_rmb);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2:
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgPayShowTypeLeft.setImageResource(R.mipmap.jifen_bule);
                imgPayShowTypeRight.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgPayShowTypeLeft.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgPayShowTypeRight.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
            default:
                break;
        }

    }



    private double allmoney=0.0;
    private double reduceMoneyMoney=0.0;
    /**
     * integerList is the row data for person summaries. It is cleared whenever a new tourist list
     * comes back.
     */
    List<ActJionPerson> integerList= new ArrayList<>();


    private ActPersonShowAdapter actPersonShowAdapter;
    @Override
    protected void onDestroy() {
        // Releases the status bar setup made in initView.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 人数
     */
    private class ActPersonShowAdapter extends BaseQuickAdapter<ActJionPerson, BaseViewHolder> {


        public ActPersonShowAdapter(@LayoutRes int layoutResId, @Nullable List<ActJionPerson> data) {
            super(layoutResId, data);
        }

        /**
         * Each row reads adultNum, childNum and the base prices from the activity, so a redraw
         * shows the current totals rather than values copied into the item. The currency icon
         * follows payType in the same way as moneyImgChange.
         */
        @Override
        protected void convert(BaseViewHolder helper, ActJionPerson item) {
            if("成人".equals(item.getAdultOrChild())){
                helper.setText(R.id.adult_or_child,"成人");
                helper.setText(R.id.person_num,"x"+adultNum);
                helper.setText(R.id.money_tv_show,DoubleToIntgerUtils.formatDoubleTwo(adultPrice));
            }else {
                helper.setText(R.id.adult_or_child,"儿童");
                helper.setText(R.id.person_num,"x"+childNum);
                helper.setText(R.id.money_tv_show,DoubleToIntgerUtils.formatDoubleTwo(childPrice));
            }

            ImageView img = helper.getView(R.id.jiafen_or_money_img);

            switch (payType){
                case 0:
                    img.setImageResource(R.mipmap.jifen_bule_rmb);
                    break;
                case 1:
                    img.setImageResource(R.mipmap.jifen_bule_rmb);
                    break;
                case 2:
                    img.setImageResource(R.mipmap.jifen_bule);
                    break;
                case 3:
                    img.setImageResource(R.mipmap.jiabi_pay_type_10);
                    break;
                default:
                    break;
            }

        }
    }

}
