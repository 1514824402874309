/*
 * Runs the checkout screen for one sojourn product. It loads a server preview (header, packages,
 * payment ways, prices, coupon) and re-requests it whenever the package, quantity, payment way or
 * coupon changes. It then submits the order and hands off to Alipay, WeChat, a 加分 password dialog
 * or a 加币 confirm dialog, depending on the pay way the server returns. travelLifeId,
 * travelLifeProductId, amount, userCouponId, payType and coinCardId are shared by every request.
 * Preview responses write back userCouponId, coinCardId and payMoney. An account fetch at start
 * fills approveStatus and the score balances that gate 加分 payment.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.pelvimex.kjyj.kjadapter.HotelPayTypeChooseWithLocalAdapter;
import cn.pelvimex.kjyj.kjadapter.SojournMealChooseAdapter;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.kjbeans.SojournPreViewMsg;
import cn.pelvimex.kjyj.kjbeans.VipCardsWithLocal;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.common.LoginActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotel.PayResultActivity;
import cn.pelvimex.kjyj.ui.jiafenhotel.hotelbean.PayResultBean;
import cn.pelvimex.kjyj.ui.jiafenmarket.goodsorderbean.CreatGoodsOrder;
import cn.pelvimex.kjyj.ui.kjallmodules.kjlife.coupon.ChooseCouponListActivity;
import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.LoginUtils;
import cn.pelvimex.kjyj.utils.common.SharedPreferencesUtils;
import cn.pelvimex.kjyj.utils.common.ToastUtils;
import cn.pelvimex.kjyj.utils.common.UserPrivateMothodUtils;
import cn.pelvimex.kjyj.view.AmountSojournView;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import cn.pelvimex.kjyj.view.universalview.NiceDialog;
import cn.pelvimex.kjyj.view.universalview.ViewConvertListener;
import cn.pelvimex.kjyj.view.universalview.ViewHolder;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.RequestBody;

public class SojournOrderActivity extends BaseActivity {
    /**
     * Row showing the pay way description and the card free price; both texts are refreshed on
     * every preview, whether or not rtBottomVip is visible.
     */
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    /**
     * Created and initialised in initView and released in onDestroy; kept as a field only so it
     * can be destroyed with the activity.
     */
    private ImmersionBar mImmersionBar;
    @BindView(R.id.im_sojourn)
    ImageView sojournIm;//图片
    @BindView(R.id.tv_sojourn_order_name)
    TextView sojournOrderName;//标题

    @BindView(R.id.tv_sojourn_tpye_name)
    TextView sojournTpyeName;//类型名称

    @BindView(R.id.sojourn_past_time)
    TextView sojournPastTime;//过期时间

    /**
     * Discount description line, shown only when the preview's payWay is "3" or "2" and the
     * matching free price is non-zero; hidden otherwise.
     */
    @BindView(R.id.tv_discounts_money_show)
    TextView tvDiscountsMoneyShow;


    /**
     * One handler serves four buttons; the pay-way and coupon buttons require login and send
     * logged-out users to LoginActivity with openType 1 instead.
     */
    @OnClick({R.id.back, R.id.tv_pay_choose_show, R.id.coupon_choose_show, R.id.btn_to_pay})
    public void onSojournOrderClicked(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay_choose_show:
                // The pay-way dialog is built from payWays as it stands now, so it shows the list
                // from the most recent preview response, or null if no preview has succeeded yet.
                if (LoginUtils.isLogined()) {
                    //支付方式
                    showPayChooseDailog(payWays);
                } else {
                    startActivity(new Intent(SojournOrderActivity.this, LoginActivity.class)
                            .putExtra("openType", 1));
                }
                break;
            case R.id.coupon_choose_show:
                if (LoginUtils.isLogined()) {
                    // The visible pay-way text doubles as the "pay way chosen" flag: previews
                    // clear it to "" when the server returns no payWay or no coin card, which
                    // blocks coupon choice until the user picks again.
                    String tvPayChooseShowStr = tvPayChooseShow.getText().toString();
                    if (TextUtils.isEmpty(tvPayChooseShowStr)) {
                        showToast("请选择支付方式");
                        return;
                    }
                    // couponState stays null until a pay way is tapped in the dialog, so this
                    // check is skipped on a fresh screen; a tapped pay way with couponState 0
                    // forbids opening the coupon list.
                    if (couponState != null && couponState == 0) {
                        showToast("当前选中支付方式不可与优惠券共用");
                        return;
                    }
                    // allMoney is the payment price from the last preview, and userCouponId marks
                    // the current coupon; the chosen coupon comes back through onActivityResult
                    // under request code SOJOURN_CHOOSE_COUPON (202).
                    startActivityForResult(new Intent(SojournOrderActivity.this, ChooseCouponListActivity.class)
                            .putExtra("useType", COUPON_SOJOURN_TYPE)
                            .putExtra("correlationId", travelLifeId)
                            .putExtra("allMoney", intentCouponPrice)
                            .putExtra("userCouponId", userCouponId), SOJOURN_CHOOSE_COUPON);
                } else {
                    startActivity(new Intent(SojournOrderActivity.this, LoginActivity.class)
                            .putExtra("openType", 1));
                }
                break;
            case R.id.btn_to_pay:

                // Paying with 加分 (payType 2) needs a certified account, so an uncertified user
                // gets the certification dialog and no order is created on this tap.
                if (payType == 2 && !approveStatus) {
                    toCertify();
                    return;
                }

                // The order check runs only when CommonUtils.isFastClick() returns true; otherwise
                // the tap does nothing.
                if (CommonUtils.isFastClick()) {
                    jiafenPayCheck();
                }
                break;
        }
    }

    @BindView(R.id.tv_jf_buy_hint)
    TextView tvJfBuyHint;//加分限购提示

    /**
     * Read once from the launching intent and sent unchanged with every preview and with the
     * order.
     */
    private String travelLifeId;//旅居ID
    /**
     * Starts as the intent extra and is replaced whenever a package is tapped, so the preview and
     * the order always carry the last tapped package.
     */
    private String travelLifeProductId;//旅居产品ID
    /**
     * Null until the first preview; "" means no coupon. It is set from the preview's coupon, from
     * the coupon list result, or cleared when the order reports a missing or used coupon.
     */
    private String userCouponId;//优惠券id
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;//订单总价
    @BindView(R.id.tv_jiafen_reduce_money_show)
    TextView tvJiafenReduceMoneyShow;//加分减免金额
    @BindView(R.id.rt_bottom_vip)
    RelativeLayout rtBottomVip;
    @BindView(R.id.rt_sojourn_reduce)
    RelativeLayout rtSojournReduce;

    @BindView(R.id.amount_view)
    AmountSojournView amountView;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.tv_pay_choose_show)
    TextView tvPayChooseShow;//支付方式
    @BindView(R.id.coupon_choose_show)
    TextView couponChooseShow;//选择优惠券
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    /**
     * Replaced by each preview response; the pay-way dialog receives the value current at the
     * moment it opens.
     */
    private List<VipCardsWithLocal> payWays;
    /**
     * 4 dp converted to pixels in initViewParams; used as the corner radius of the product image.
     */
    private int fourRadius;
    //加分加币payType
    private Integer payType = 1;//默认微信支付
    /**
     * Only meaningful when payType is 3: both preview methods reset it to null otherwise. A
     * preview with payWay "3" but no card sets it to "".
     */
    private String coinCardId;
    private int SOJOURN_CHOOSE_COUPON = 202;
    @BindView(R.id.rec_choose)
    RecyclerView recChoose;
    /**
     * paymentPrice from the latest preview. The pay-way dialog compares it with both score
     * balances, and jiafenPayCheck compares it with noDisScoreCan alone.
     */
    private double payMoney;
    /**
     * Null until the pay-way dialog first opens; a new adapter is created on every opening, and
     * chooseSojournReview only notifies whichever one exists.
     */
    private HotelPayTypeChooseWithLocalAdapter payTypeChooseAdapter;
    /**
     * Both balances are copied from the account only when it is certified, so for uncertified
     * users they stay 0 and any positive payMoney blocks 加分 in the dialog. Example: payMoney 120,
     * noDisScoreCan 100, disScoreCan 50 passes the dialog (120 <= 150) but then triggers the
     * warning in jiafenPayCheck (120 > 100).
     */
    private double disScoreCan;
    private double noDisScoreCan;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    //优惠券使用类型
    private String COUPON_SOJOURN_TYPE = "4";
    /**
     * Copied from the last pay way accepted in the dialog; 0 blocks opening the coupon list. It is
     * set even when 加分 is then refused for balance.
     */
    private Integer couponState;
    /**
     * Mirrors payMoney after every preview and is sent to the coupon list as allMoney.
     */
    private double intentCouponPrice;//优惠券符合条件金额

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_order;
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise)
                    .statusBarDarkFont(true)
                    .init();
        }
        initViewParams();
        getAccountInfo();
        Intent intent = getIntent();
        // Without an intent no preview is requested and the quantity view keeps its own defaults.
        if (intent != null) {
            travelLifeId = intent.getStringExtra("travelLifeId");
            travelLifeProductId = intent.getStringExtra("travelLifeProductId");
            sojournReview();
            // The initial cap is maxNumSetting (10000) for both stock and per-order limit;
            // choosing 加分 with a purchase limit lowers max_buy later, and other pay ways restore
            // it.
            amountView.setGoods_storage(maxNumSetting);
            amountView.setMax_buy(maxNumSetting);
            amountView.setOnAmountChangeListener(new AmountSojournView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amountNum) {
                    // amount is updated before the request so the new preview is priced for the
                    // new quantity.
                    amount = amountNum;
                    chooseSojournReview();
                }
            });
        }

    }

    /**
     * Sets the package list (recChoose) to scroll horizontally; its adapter is attached later, by
     * the first successful preview.
     */
    private void initViewParams() {
        fourRadius = CommonUtils.dpTopx(this, 4);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        recChoose.setHasFixedSize(true);
        recChoose.setNestedScrollingEnabled(true);
        recChoose.setLayoutManager(layoutManager1);
    }
    /**
     * Boxed quantity starting at 1; sent to every preview and as the "amount" part of the order.
     */
    private Integer amount = 1;
    /**
     * Used both as the initial quantity cap and as the fallback when a 加分 pay way reports a buy
     * limit of 0.
     */
    private int maxNumSetting = 10000;
    /**
     * First preview after opening. Unlike chooseSojournReview it builds the package list and sets
     * its selection. It also leaves the other reduction row's visibility alone when payWay is "3"
     * or "2".
     */
    private void sojournReview() {
        // A coin card id from an earlier 加币 choice would otherwise be sent with a different pay
        // way.
        if (payType != 3) {
            coinCardId = null;
        }
        RetrofitService.sojournReview(travelLifeId, travelLifeProductId, amount, userCouponId, payType + "", coinCardId)
                .subscribe(new RxSubscribe<SojournPreViewMsg>(SojournOrderActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return true;
                    }

                    @Override
                    protected void _onNext(final SojournPreViewMsg sojournPreViewMsg) {
                        // Only api_code "0" updates the screen; other codes and network errors
                        // (_onError is empty) leave the previous values shown.
                        if (TextUtils.equals(sojournPreViewMsg.getApi_code(), "0")) {
                            final SojournPreViewMsg.ApiDataBean api_data = sojournPreViewMsg.getApi_data();
                            //sojournList 订单展示图
                            final SojournPreViewMsg.ApiDataBean.TravelLifeInfoBean travelLifeInfo = api_data.getTravelLifeInfo();
                            // A missing travelLifeInfo leaves image, title, package name and
                            // expiry untouched.
                            if(travelLifeInfo!=null){
                                //图片
                                GlideUtils.getInstance().loadCornerImage(SojournOrderActivity.this, sojournIm, travelLifeInfo.getPicture(), R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                                //标题
                                String name = travelLifeInfo.getName();
                                sojournOrderName.setText(name);
                                //类型名称
                                String productName = travelLifeInfo.getProductName();
                                sojournTpyeName.setText(productName);
                                //过期时间
                                String endDate = travelLifeInfo.getEndDate();
                                // Shows the end date followed by "前有效", e.g. an endDate of X is
                                // shown as "X前有效".
                                sojournPastTime.setText(endDate+"前有效");
                            }

                            //sojourRecChoose 信息展示
                            final List<SojournPreViewMsg.ApiDataBean.LifeProductsBean> lifeProducts = api_data.getLifeProducts();
                            // The package adapter is created only here, so later previews never
                            // rebuild the package list; they change only prices and pay ways.
                            final SojournMealChooseAdapter sojournMealChooseAdapter = new SojournMealChooseAdapter(R.layout.item_sojourn_combo, lifeProducts);
                            recChoose.setAdapter(sojournMealChooseAdapter);

                            // Highlights the package whose id equals travelLifeProductId; the last
                            // match wins. If the id is null, empty or absent, index 0 is
                            // highlighted, but travelLifeProductId itself keeps its old value.
                            int pos = 0;//默认选中
                            if (lifeProducts != null) {
                                int size = lifeProducts.size();
                                for (int i = 0; i < size; i++) {
                                    String id = lifeProducts.get(i).getId();
                                    if (travelLifeProductId != null && !TextUtils.isEmpty(travelLifeProductId)) {
                                        if (travelLifeProductId.equals(id)) {
                                            pos = i;
                                        }
                                    }
                                }
                                sojournMealChooseAdapter.setCheckItem(pos);
                            }

                            // Tapping a package moves the highlight, takes that package id from
                            // the list captured in this response, and re-runs the preview.
                            sojournMealChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    sojournMealChooseAdapter.setCheckItem(position);
                                    travelLifeProductId = lifeProducts.get(position).getId();
                                    chooseSojournReview();
                                }
                            });

                            //支付方式
                            payWays = api_data.getPayWays();

                            //显示优惠信息
                            final SojournPreViewMsg.ApiDataBean.TransactionBean transaction = api_data.getTransaction();
                            double cardFreePrice = transaction.getCardFreePrice();
                            double jiafenFreePrice = transaction.getJiafenFreePrice();
                            String payWay = transaction.getPayWay();
                            // A null payWay becomes "", which matches no case, so the discount
                            // views keep their current visibility.
                            switch (payWay != null ? payWay : "") {
                                // 加币: the VIP card reduction row and discount text appear only
                                // when cardFreePrice is non-zero.
                                case "3":
                                    if (cardFreePrice == 0) {
                                        tvDiscountsMoneyShow.setVisibility(View.GONE);
                                        rtBottomVip.setVisibility(View.GONE);
                                    } else {
                                        rtBottomVip.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                                    }
                                    break;
                                // 加分: the score reduction row and discount text appear only when
                                // jiafenFreePrice is non-zero.
                                case "2":
                                    if (jiafenFreePrice == 0) {
                                        tvDiscountsMoneyShow.setVisibility(View.GONE);
                                        rtSojournReduce.setVisibility(View.GONE);
                                    } else {
                                        rtSojournReduce.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                                    }
                                    break;
                                // WeChat and Alipay carry no discount here, so the VIP row and
                                // discount text are hidden; rtSojournReduce is left as it is.
                                case "1":
                                    rtBottomVip.setVisibility(View.GONE);
                                    tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    break;
                                case "0":
                                    rtBottomVip.setVisibility(View.GONE);
                                    tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    break;
                            }

                            // The VIP row text is always refreshed; only its visibility depends on
                            // payWay. For example, a cardFreePrice of 12.5 shows as "-" followed
                            // by formatDoubleTwo's output.
                            tvBottomVipReduceMoneyName.setText(transaction.getPayWayDesc());
                            tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(transaction.getCardFreePrice()));

                            // With no payWay from the server the pay-way label is cleared, which
                            // makes the coupon and pay buttons ask for a pay way again.
                            if (payWay == null) {
                                tvPayChooseShow.setHint("请选择");
                                tvPayChooseShow.setText("");
                                coinCardId = "";
                            } else if ("3".equals(payWay)) {
                                String coinCardIdReturn = transaction.getCoinCardId();
                                if (coinCardIdReturn == null || TextUtils.isEmpty(coinCardIdReturn)) {
                                    tvPayChooseShow.setHint("请选择");
                                    tvPayChooseShow.setText("");
                                    coinCardIdReturn = "";
                                }
                                coinCardId = coinCardIdReturn;
                            }

                            double couponPrice = transaction.getCouponPrice();
                            double totalPrice = transaction.getTotalPrice();
                            // The server's paymentPrice is the amount charged; it becomes both
                            // payMoney and the coupon threshold sent to the coupon list.
                            payMoney = transaction.getPaymentPrice();
                            intentCouponPrice = payMoney;
                            costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                            tvJiafenReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(jiafenFreePrice));

                            // Zero or negative amounts are shown as plain "0"; e.g. paymentPrice 0
                            // or -3 shows "0", while 88.5 is passed through formatDoubleTwo.
                            if (payMoney <= 0) {
                                tvOrderTotalMoneyShow.setText("0");
                                realityPayMoney.setText("0");
                            } else {
                                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                                realityPayMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                            }
                            //============优惠券=====================
                            SojournPreViewMsg.ApiDataBean.CouponBean coupon = api_data.getCoupon();
                            // The server may return a coupon the user did not pick; adopting its
                            // userCouponId means the next preview and the order send that coupon
                            // back.
                            if (coupon != null) {
                                couponChooseShow.setText(coupon.getName());
                                userCouponId = coupon.getUserCouponId();
                                reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                            } else {
                                couponChooseShow.setHint("请选择");
                                couponChooseShow.setText("");
                                reduceMoney.setText("-0");
                                userCouponId = "";
                            }

                        }

                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }
    /**
     * Checkbox state of the certification dialog. It lives in the activity, so it keeps its value
     * between dialog openings while the image is reset to unselected each time; when true, a
     * successful certification stores the enquiry password.
     */
    boolean isSelect;

    /**
     * Re-preview after a change of package, quantity, pay way or coupon, using the same request
     * fields as sojournReview. It keeps the existing package list, notifies an open pay-way
     * adapter, and hides the reduction row that does not belong to the returned payWay.
     */
    private void chooseSojournReview() {
        if (payType != 3) {
            coinCardId = null;
        }
        RetrofitService.sojournReview(travelLifeId, travelLifeProductId, amount, userCouponId, payType + "", coinCardId)
                .subscribe(new RxSubscribe<SojournPreViewMsg>(SojournOrderActivity.this) {
                    @Override
                    protected boolean showDialog() {
                        return true;
                    }

                    @Override
                    protected void _onNext(SojournPreViewMsg sojournPreViewMsg) {
                        if (TextUtils.equals(sojournPreViewMsg.getApi_code(), "0")) {
                            final SojournPreViewMsg.ApiDataBean api_data = sojournPreViewMsg.getApi_data();
                            //sojournList
                            final SojournPreViewMsg.ApiDataBean.TravelLifeInfoBean travelLifeInfo = api_data.getTravelLifeInfo();
                            if(travelLifeInfo!=null){
                                //图片
                                GlideUtils.getInstance().loadCornerImage(SojournOrderActivity.this, sojournIm, travelLifeInfo.getPicture(), R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                                //标题
                                String name = travelLifeInfo.getName();
                                sojournOrderName.setText(name);
                                //类型名称
                                String productName = travelLifeInfo.getProductName();
                                sojournTpyeName.setText(productName);
                                //过期时间
                                String endDate = travelLifeInfo.getEndDate();
                                sojournPastTime.setText(endDate+"前有效");
                            }

                            //支付方式
                            payWays = api_data.getPayWays();
                            // The adapter is notified without being handed the new list, so it
                            // redraws whatever list it was built with.
                            if (payTypeChooseAdapter != null) {
                                payTypeChooseAdapter.notifyDataSetChanged();
                            }
                            //显示优惠信息
                            final SojournPreViewMsg.ApiDataBean.TransactionBean transaction = api_data.getTransaction();
                            double cardFreePrice = transaction.getCardFreePrice();
                            double jiafenFreePrice = transaction.getJiafenFreePrice();
                            String payWay = transaction.getPayWay();
                            switch (payWay != null ? payWay : "") {
                                case "3":
                                    if (cardFreePrice == 0) {
                                        tvDiscountsMoneyShow.setVisibility(View.GONE);
                                        rtBottomVip.setVisibility(View.GONE);
                                    } else {
                                        rtBottomVip.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                                    }
                                    // In the 加币 case the score reduction row is hidden so only the
                                    // card reduction can show.
                                    rtSojournReduce.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    if (jiafenFreePrice == 0) {
                                        tvDiscountsMoneyShow.setVisibility(View.GONE);
                                        rtSojournReduce.setVisibility(View.GONE);
                                    } else {
                                        rtSojournReduce.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                                    }
                                    // In the 加分 case the VIP card row is hidden so only the score
                                    // reduction can show.
                                    rtBottomVip.setVisibility(View.GONE);
                                    break;
                                // WeChat and Alipay: every reduction row and the discount text are
                                // hidden.
                                case "1":
                                    rtSojournReduce.setVisibility(View.GONE);
                                    rtBottomVip.setVisibility(View.GONE);
                                    tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    break;
                                case "0":
                                    rtSojournReduce.setVisibility(View.GONE);
                                    rtBottomVip.setVisibility(View.GONE);
                                    tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    break;
                            }
                            tvBottomVipReduceMoneyName.setText(transaction.getPayWayDesc());
                            tvBottomVipReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(transaction.getCardFreePrice()));

                            // Same label and card handling as in sojournReview: no payWay clears
                            // the label, and a 加币 preview without a card clears it and stores "".
                            if (payWay == null) {
                                tvPayChooseShow.setHint("请选择");
                                tvPayChooseShow.setText("");
                                coinCardId = "";
                            } else if ("3".equals(payWay)) {
                                String coinCardIdReturn = transaction.getCoinCardId();
                                if (coinCardIdReturn == null || TextUtils.isEmpty(coinCardIdReturn)) {
                                    tvPayChooseShow.setHint("请选择");
                                    tvPayChooseShow.setText("");
                                    coinCardIdReturn = "";
                                }
                                coinCardId = coinCardIdReturn;
                            }

                            double couponPrice = transaction.getCouponPrice();
                            double totalPrice = transaction.getTotalPrice();
                            payMoney = transaction.getPaymentPrice();
                            tvJiafenReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(jiafenFreePrice));
                            // Keeps the coupon list threshold in step with the new payment price.
                            intentCouponPrice = payMoney;
                            costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                            if (payMoney <= 0) {
                                tvOrderTotalMoneyShow.setText("0");
                                realityPayMoney.setText("0");
                            } else {
                                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                                realityPayMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                            }


                            //============优惠券=====================
                            SojournPreViewMsg.ApiDataBean.CouponBean coupon = api_data.getCoupon();

                            // The server's coupon (or its absence) overrides the local
                            // userCouponId, so a coupon that no longer applies after a change is
                            // dropped here.
                            if (coupon != null) {
                                couponChooseShow.setText(coupon.getName());
                                userCouponId = coupon.getUserCouponId();
                                reduceMoney.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                            } else {
                                couponChooseShow.setHint("请选择");
                                couponChooseShow.setText("");
                                reduceMoney.setText("-0");
                                userCouponId = "";
                            }

                        }

                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * 选择支付方式展示
     */
    private void showPayChooseDailog(final List<VipCardsWithLocal> payWays) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_show_pay_types)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        RecyclerView rec = (RecyclerView) holder.getView(R.id.rec_choose_paytype);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(SojournOrderActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rec.setLayoutManager(layoutManager);
                        payTypeChooseAdapter = new HotelPayTypeChooseWithLocalAdapter(R.layout.item_choose_paytype, payWays);
                        // A white footer view is appended to the list; footers are not part of
                        // payWays, so item positions still index that list.
                        View foot1 = getLayoutInflater().inflate(R.layout.foot_common_white, (ViewGroup) rec.getParent(), false);
                        payTypeChooseAdapter.addFooterView(foot1);
                        rec.setAdapter(payTypeChooseAdapter);
                        payTypeChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                VipCardsWithLocal cardsBean = payWays.get(position);
                                boolean state = cardsBean.isState();
                                int payTypeChoose = cardsBean.getPayWay();
                                String name = cardsBean.getName();
                                // Disabled pay ways do nothing, and the dialog stays open.
                                if (state) {
                                    couponState = cardsBean.getCouponState();
                                    if (payTypeChoose == 2) {
                                        // 加分 is refused when payMoney exceeds the sum of both
                                        // score balances. Example: payMoney 200, noDisScoreCan 80,
                                        // disScoreCan 100 gives 200 > 180. Certified users are
                                        // told the balance is short, and others get the
                                        // certification hint.
                                        if (payMoney > noDisScoreCan + disScoreCan) {
                                            if (approveStatus) {
                                                ToastUtils.init(SojournOrderActivity.this).show("余额不足");
                                            } else {
                                                ToastUtils.init(SojournOrderActivity.this).show(getString(R.string.hintrz));
                                            }
                                        } else {
                                            // The 加分 branch does not call chooseSojournReview, so
                                            // payType changes only locally and prices stay as the
                                            // last preview returned until something else triggers
                                            // a preview.
                                            payType = payTypeChoose;
                                            tvJfBuyHint.setVisibility(View.VISIBLE);
                                            int buyLimitAmount = cardsBean.getBuyLimitAmount();
                                            // A buy limit of 0 means no limit: the hint is hidden
                                            // and the cap falls back to maxNumSetting.
                                            if (buyLimitAmount == 0) {
                                                tvJfBuyHint.setVisibility(View.GONE);
                                                buyLimitAmount = maxNumSetting;
                                            } else {
                                                tvJfBuyHint.setVisibility(View.VISIBLE);
                                                tvJfBuyHint.setText("(加分支付仅限购买" + buyLimitAmount + "份)");
                                            }
                                            amountView.setMax_buy(buyLimitAmount);
                                            // Clamps the shown quantity to the limit. Example:
                                            // limit 5 and amount 3 keeps 3 and allows buying;
                                            // amount 8 shows 5 and marks the view as unable to add
                                            // more.
                                            if (amount < buyLimitAmount) {
                                                amountView.setEditView(amount);
                                                amountView.setTextViewCanBuy(true);
                                            } else {//超过限购
                                                amountView.setEditView(buyLimitAmount);
                                                amountView.setTextViewCanBuy(false);
                                            }
                                            // Appends "支付" unless the pay way name already
                                            // contains it, so the label never ends up as "…支付支付".
                                            if (name != null) {
                                                if (name.contains("支付")) {
                                                    tvPayChooseShow.setText(name);
                                                } else {
                                                    tvPayChooseShow.setText(name + "支付");
                                                }
                                            }
                                            moneyImgChange(payType);
                                            dialog.dismiss();
                                        }
                                    } else {//微信 支付宝 加币
                                        // Leaving 加分 restores the 10000 cap and re-enables adding
                                        // quantity, since only 加分 carries a purchase limit.
                                        amountView.setMax_buy(maxNumSetting);
                                        amountView.setTextViewCanBuy(true);
                                        tvJfBuyHint.setVisibility(View.GONE);
                                        payType = payTypeChoose;
                                        moneyImgChange(payType);
                                        // 加币 keeps the card id for the preview and order and shows
                                        // the card balance next to its name.
                                        if (payTypeChoose == 3) {
                                            coinCardId = cardsBean.getId();
                                            tvPayChooseShow.setText(name + "(余额" + cardsBean.getBalance() + ")");
                                        } else {
                                            tvPayChooseShow.setText(name);
                                        }
                                        // Re-previews with the new payType so prices, discounts
                                        // and coupon reflect the chosen pay way before the dialog
                                        // closes.
                                        chooseSojournReview();
                                        dialog.dismiss();
                                    }

                                }
                            }
                        });
                        // The certification link inside a pay way row opens the certification
                        // dialog without closing this one.
                        payTypeChooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_to_rz:
                                        toCertify();
                                        break;
                                }
                            }
                        });
                    }
                }).setOutCancel(true)
                .setGravity(Gravity.BOTTOM)
                .setHeight(250)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Guard before ordering. A pay way must be chosen. With 加分, a payMoney above the non-discount
     * balance (noDisScoreCan) shows a warning whose continue button still commits. All other cases
     * commit directly.
     */
    private void jiafenPayCheck() {
        String tvPayChooseShowStr = tvPayChooseShow.getText().toString();
        if (TextUtils.isEmpty(tvPayChooseShowStr)) {
            showToast("请选择支付方式");
        } else {
            if (payType == 2) {
                // Example: payMoney 150 and noDisScoreCan 100 opens the warning; payMoney 90
                // commits at once.
                if (payMoney > noDisScoreCan) {
                    NiceDialog.init()
                            .setLayoutId(R.layout.noticedialog_jiafen_cant_pay)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                    holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            commitOrder();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).setOutCancel(true)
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

    /**
     * 提交订单
     */
    private void commitOrder() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("travelLifeId", RequestBody.create(null, travelLifeId));
        map.put("travelLifeProductId", RequestBody.create(null, travelLifeProductId));
        map.put("amount", RequestBody.create(null, amount + ""));
        map.put("userCouponId", RequestBody.create(null, userCouponId == null ? "" : userCouponId));
        map.put("payWay", RequestBody.create(null, payType + ""));
        if (payType == 3) {
            map.put("coinCardId", RequestBody.create(null, coinCardId + ""));
        }

        RetrofitService.commitKjSojournOrder(map)
                .subscribe(new RxSubscribe<CreatGoodsOrder>(SojournOrderActivity.this) {
                    @Override
                    protected void _onNext(CreatGoodsOrder creatGoodsOrder) {
                        if (TextUtils.equals(creatGoodsOrder.getApi_code(), "0")) {
                            CreatGoodsOrder.ApiDataBean api_data = creatGoodsOrder.getApi_data();
                            String orderId = api_data.getOrderId();
                            double price = api_data.getPrice();
                            int payWay = api_data.getPayWay();
                            String contractAccountId = api_data.getContractAccountId();
                            String jiaFenAccountType = api_data.getJiaFenAccountType();
                            // The pay flow follows the payWay in the order response, not the local
                            // payType.
                            switch (payWay) {
                                case 0:
                                    //支付宝
                                    alipay(creatGoodsOrder);
                                    break;
                                case 1:
                                    //微信
                                    actWechat(creatGoodsOrder);
                                    break;
                                case 2:
                                    //加分
                                    showPasswordDialog(orderId, price, payWay, contractAccountId, jiaFenAccountType);
                                    break;
                                case 3:
                                    //加币
                                    showJiaBiDialog(orderId, price);
                                    break;
                            }
                        } else {
                            // On failure the server message is toasted. If it says the coupon is
                            // missing or already used, the coupon is cleared and the preview
                            // re-run so prices no longer include it.
                            String api_message = creatGoodsOrder.getApi_message();
                            showToast(creatGoodsOrder.getApi_message());
                            if (api_message.contains("优惠券不存在")||api_message.contains("优惠券已经使用")) {
                                userCouponId = "";
                                chooseSojournReview();
                            }
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * Password dialog for 加分. It shows the amount to two decimals and submits the six-digit grid
     * on completion. Its close button leaves the created order behind by opening
     * SojournWaitPayMoneyActivity with flag "close" and the orderId.
     */
    private void showPasswordDialog(final String orderId, final double price, final double payWay, String contractAccountId, String accountType) {
        NiceDialog.init()
                .setLayoutId(R.layout.jiafen_pay_password_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        final ImageView img_a = (ImageView) holder.getView(R.id.img_a);
                        // payWay 2 shows the 加分 icon and any other value shows the 加币 icon;
                        // commitOrder only calls this with 2.
                        if (payWay == 2) {
                            img_a.setImageResource(R.mipmap.jiafen_pay_dialog);
                        } else {
                            img_a.setImageResource(R.mipmap.jiabi_pay_type_18);
                        }
                        TextView jiafen_show = (TextView) holder.getView(R.id.jiafen_show_dialog);
                        jiafen_show.setText(DoubleToIntgerUtils.formatDoubleTwo(price));

                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(SojournOrderActivity.this, SojournWaitPayMoneyActivity.class).putExtra("flag", "close").putExtra("orderid", orderId));
                                dialog.dismiss();
                            }
                        });

                        final TextView pay_hint_show = (TextView) holder.getView(R.id.dialog_error_hint);
                        final ImageView pay_hint_img = (ImageView) holder.getView(R.id.dialog_error_hint_img);
                        final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                        // After a 100 ms delay the grid view is passed to
                        // UserPrivateMothodUtils.setObjectFunction; any exception there is printed
                        // and otherwise ignored.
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
                        // While fewer than six characters are entered the previous error line and
                        // icon are hidden, so a new attempt starts without a stale error.
                        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

                            @Override
                            public void onTextChanged(String psw) {
                                //隐藏重输信息显示
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            // When the grid is full, orderId and the entered password go to
                            // JiaFenSojournPayBack; network errors are ignored and the dialog
                            // stays open.
                            @Override
                            public void onInputFinish(String password) {
                                //加分
                                RetrofitService.JiaFenSojournPayBack(orderId, password)
                                        .subscribe(new RxSubscribe<PayResultBean>(SojournOrderActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                final String api_code1 = payResultBean.getApi_code();
                                                // On success the pay result screen reads its data
                                                // from MerchantPayParams set on MApplication
                                                // (sojourn mark 4, 加分 mark 2). This activity then
                                                // finishes so back does not return to a paid order.
                                                if (TextUtils.equals(api_code1, "0")) {//支付成功
                                                    pay_hint_show.setVisibility(View.GONE);
                                                    pay_hint_img.setVisibility(View.GONE);
                                                    String s = payResultBean.getApi_data().getPrice() + "";
                                                    String orderId1 = payResultBean.getApi_data().getOrderId();
                                                    MerchantPayParams merchantPayParams = new MerchantPayParams();
                                                    merchantPayParams.orderId = orderId1;
                                                    merchantPayParams.price = payResultBean.getApi_data().getPrice();
                                                    merchantPayParams.payHotleOrGoodsOrActOrSojourn = 4;//旅居订单标记
                                                    merchantPayParams.creatOrder = true;
                                                    merchantPayParams.jiafen = 2;
                                                    MApplication.getInstance().setMerchantPayParams(merchantPayParams);
                                                    startActivity(new Intent(SojournOrderActivity.this, PayResultActivity.class));
                                                    dialog.dismiss();
                                                    finish();

                                                } else {//支付失败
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
                }).setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 加币支付确认
     */
    private void showJiaBiDialog(final String orderId, final double price) {
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_jiabi_pay_sure)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView payScore = (TextView) holder.getView(R.id.jiabi_pay_score);
                        // The price is shown by plain string conversion, not formatDoubleTwo, e.g.
                        // 12.0 shows as "12.0".
                        payScore.setText("" + price);
                        holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(SojournOrderActivity.this, SojournWaitPayMoneyActivity.class).putExtra("flag", "close").putExtra("orderid", orderId));
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RetrofitService.JiaBiPaySojournBack(orderId)
                                        .subscribe(new RxSubscribe<PayResultBean>(SojournOrderActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                // Success needs both api_code "0" and a status of 0
                                                // in the data; either failure only toasts the
                                                // message and keeps the dialog open.
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    PayResultBean.ApiDataBean api_data = payResultBean.getApi_data();
                                                    if (api_data.getStatus() == 0) {//成功
                                                        String orderId1 = api_data.getOrderId();
                                                        MerchantPayParams merchantPayParams = new MerchantPayParams();
                                                        merchantPayParams.orderId = orderId1;
                                                        merchantPayParams.price = api_data.getPrice();
                                                        merchantPayParams.payHotleOrGoodsOrActOrSojourn = 4;//旅居订单标记
                                                        merchantPayParams.creatOrder = true;
                                                        // 加币 mark 3, so the result screen can tell this
                                                        // payment from 加分 (2), WeChat (1) and Alipay (0).
                                                        merchantPayParams.jiafen = 3;//加币标记
                                                        MApplication.getInstance().setMerchantPayParams(merchantPayParams);
                                                        startActivity(new Intent(SojournOrderActivity.this, PayResultActivity.class));
                                                        dialog.dismiss();
                                                        finish();
                                                    } else {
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
                }).setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * 支付宝支付
     */
    private void alipay(final CreatGoodsOrder data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SojournOrderActivity.this);
                Map<String, String> result = alipay.payV2(data.getApi_data().getAlipay(), true);
                if (result != null) {
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        MerchantPayParams merchantPayParams = new MerchantPayParams();
                        merchantPayParams.orderId = data.getApi_data().getOrderId();
                        merchantPayParams.price = data.getApi_data().getPrice();
                        merchantPayParams.payHotleOrGoodsOrActOrSojourn = 4;//旅居订单标记
                        merchantPayParams.creatOrder = true;
                        merchantPayParams.jiafen = 0;//支付宝
                        MApplication.getInstance().setMerchantPayParams(merchantPayParams);
                        startActivity(new Intent(SojournOrderActivity.this, PayResultActivity.class));
                        finish();
                    }
                }
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Stores MerchantPayParams (WeChat mark 1) before handing the request to WeChat, because this
     * method does not wait for a result and never opens PayResultActivity itself.
     */
    private void actWechat(CreatGoodsOrder data) {
        MerchantPayParams merchantPayParams = new MerchantPayParams();
        merchantPayParams.orderId = data.getApi_data().getOrderId();
        merchantPayParams.price = data.getApi_data().getPrice();
        merchantPayParams.payHotleOrGoodsOrActOrSojourn = 4;//旅居订单标记
        merchantPayParams.creatOrder = true;
        merchantPayParams.jiafen = 1;//微信
        MApplication.getInstance().setMerchantPayParams(merchantPayParams);

        // The wechatPay field carries escaped JSON; removing every backslash turns {\"appid\":…}
        // into {"appid":…} so Gson can parse it.
        String wechatPayStr = data.getApi_data().wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatGoodsOrder.ApiDataBean.wechatPay wechatPay = gson.fromJson(wechatPayStr, CreatGoodsOrder.ApiDataBean.wechatPay.class);
        IWXAPI api = WXAPIFactory.createWXAPI(SojournOrderActivity.this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wechatPay.appid;
        request.partnerId = wechatPay.partnerid;
        request.prepayId = wechatPay.prepayid;
        // packageValue is the fixed "Sign=WXPay" that WeChat app payment expects; the other fields
        // come from the parsed server data unchanged.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPay.noncestr;
        request.timeStamp = wechatPay.timestamp;
        request.sign = wechatPay.sign;
        api.sendReq(request);
    }

    /**
     * Only a RESULT_OK from the coupon list counts; cancelling keeps the current coupon. A null
     * couponBean in the result means "no coupon", stored as "". Either way the preview is re-run
     * to reprice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SOJOURN_CHOOSE_COUPON) {
            if (resultCode == RESULT_OK) {
                CouponList.ApiDataBean couponBean = (CouponList.ApiDataBean) data.getSerializableExtra("couponBean");
                if (couponBean != null) {
                    userCouponId = couponBean.getUserCouponId();
                } else {
                    userCouponId = "";
                }
                chooseSojournReview();
            }
        }
    }

    /**
     * 图片变化
     */
    private void moneyImgChange(int type){
        switch (type){
            case 0:
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1://微信
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2://加分
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3://加币
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    /**
     * False until getAccountInfo answers with a certified account; it decides whether 加分 payment
     * sends the user to certification and which message a short balance shows.
     */
    private boolean approveStatus;

    /**
     * 去认证
     */
    private void toCertify() {
        NiceDialog.init()
                .setLayoutId(R.layout.to_certified_fragment_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        final ImageView selectImg = (ImageView) holder.getView(R.id.is_save_img);
                        selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                        holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final EditText etName = (EditText) holder.getView(R.id.et_real_name);
                        final EditText etIdcard = (EditText) holder.getView(R.id.et_idcard);
                        final EditText etEnquirePwd = (EditText) holder.getView(R.id.et_enquire_pwd);
                        holder.setOnClickListener(R.id.certif_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String etNameStr = etName.getText().toString();
                                // Trimming is used only for the emptiness check; the untrimmed
                                // text is what gets sent.
                                if (TextUtils.isEmpty(etNameStr.trim())) {
                                    showToast("请输入姓名");
                                } else {

                                    String etIdcardStr = etIdcard.getText().toString();
                                    if (TextUtils.isEmpty(etIdcardStr.trim())) {
                                        showToast("请输入身份证号");
                                    } else {

                                        CertificateNo cfNo = new CertificateNo();
                                        ResultDTO parseCertificateNo = cfNo.parseCertificateNo(etIdcardStr);
                                        String statueMessage = parseCertificateNo.getStatueMessage();
                                        // A statueMessage of "-1" from the parser rejects the ID
                                        // number with a toast and keeps the dialog open.
                                        if ("-1".equals(statueMessage)) {
                                            showToast("身份证错误！");
                                        } else {
                                            String etEnquirePwdStr = etEnquirePwd.getText().toString();
                                            if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                                                showToast("请输入查询密码");
                                            } else {
                                                RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr)
                                                        .subscribe(new RxSubscribe<OwnerSure>(SojournOrderActivity.this) {
                                                            @Override
                                                            protected void _onNext(OwnerSure ownerSure) {
                                                                String api_message = ownerSure.getApi_message();
                                                                if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                                    // When the checkbox was ticked, the enquiry password
                                                                    // is saved in SharedPreferences under the current
                                                                    // user's phone as key.
                                                                    if (isSelect) {
                                                                        String phone = MApplication.getInstance().getUser_2().phone;
                                                                        SharedPreferencesUtils.setParam(SojournOrderActivity.this, phone, etEnquirePwdStr);
                                                                    }
                                                                    // Re-fetching the account updates approveStatus and
                                                                    // the score balances, so a following 加分 tap no
                                                                    // longer asks for certification.
                                                                    getAccountInfo();//获取一下用户信息更新审核状态
                                                                    dialog.dismiss();
                                                                }
                                                                // The server message is shown on both outcomes; only
                                                                // success closes the dialog.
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
                }).setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Loads the account through NetUtils rather than RetrofitService. The balances are copied only
     * when the account is certified, so an uncertified account leaves them at their previous
     * values, which start at 0.
     */
    private void getAccountInfo() {
        final NetUtils<BaseObjectModel<User>> exec = new NetUtils<BaseObjectModel<User>>(this);
        exec.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    final User user = objectModel.getData();
                    //加分
                    approveStatus = user.approveStatus;
                    if (approveStatus) {//是否认证
                        noDisScoreCan = user.noDisScoreCan;
                        disScoreCan = user.disScoreCan;
                    }
                    //插入本地token
                    String token = MApplication.getInstance().getToken();
                    // The account response's token is replaced by the one already held in
                    // MApplication before the user is stored, so the stored user keeps the current
                    // login token.
                    user.token = token;
                    MApplication.getInstance().setUser(user);
                } else {
                    // A non-zero api_code toasts the server message; a network failure is ignored
                    // and the previous account state stays.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {
            }
        });
    }
    /**
     * Releases the ImmersionBar created in initView once the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();

    }
}
