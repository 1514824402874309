/*
 * Drives checkout for one points-mall product. It reads the product id from the launching intent
 * and asks the server for a price preview. The user then picks quantity, delivery address, coupon
 * and payment way, and each change triggers a fresh preview call. The preview response is the only
 * source of the shown totals, stock, selected coupon and payment way, and it writes shared fields
 * such as payMoney, postage and coinCardId that later checks and the order request read. Paying
 * first creates the order on the server, then branches on the returned payWay into Alipay, WeChat
 * Pay, a points password dialog or a coin-card confirmation, and every successful payment stores
 * MerchantPayParams on MApplication before opening PayResultActivity.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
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
import cn.pelvimex.kjyj.beans.OneGoodMsg;
import cn.pelvimex.kjyj.beans.OwnerSure;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.kjadapter.HotelPayTypeChooseWithLocalAdapter;
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.kjbeans.GoodsPreViewMsgBean;
import cn.pelvimex.kjyj.kjbeans.VipCardsBean;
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
import cn.pelvimex.kjyj.ui.jiafenmarket.address.AddressItem;
import cn.pelvimex.kjyj.ui.jiafenmarket.address.RecGoodsAdrListActivity;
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
import cn.pelvimex.kjyj.view.AmountPosthouseView;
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

import okhttp3.RequestBody;

/**
 * 积分商城商品订单页面
 */

public class GoodsOrderActivity extends BaseActivity {

    /**
     * Shows the warning written by the quantity listener in initView; empty text means the chosen
     * quantity fits the stock.
     */
    @BindView(R.id.stock_tv)
    TextView stockTv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_order;
    }


    /**
     * One ButterKnife handler serves five views. The address, payment and coupon actions require a
     * login and otherwise open LoginActivity with openType 1.
     */
    @OnClick({R.id.back, R.id.adr_rt, R.id.tv_pay_choose_show, R.id.coupon_choose_show, R.id.btn_to_pay})
    protected void onGoodsOrderClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.adr_rt:
                if (LoginUtils.isLogined()) {
                    // The picked address comes back in onActivityResult under GOODS_ORDER_ADDRESS,
                    // where it triggers a new preview.
                    startActivityForResult(new Intent(this, RecGoodsAdrListActivity.class),GOODS_ORDER_ADDRESS);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.tv_pay_choose_show:
                if (LoginUtils.isLogined()) {
                    // payWays is whatever the latest successful preview returned; it is null until
                    // a preview has succeeded.
                    showPayChooseDailog(payWays);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.coupon_choose_show:
                if (LoginUtils.isLogined()) {
                    // couponState comes from the payment way last chosen in the dialog. A value of
                    // 0 blocks the coupon chooser, while null (no way chosen yet) or any other
                    // value lets it open.
                    if(couponState!=null&&couponState==0){
                        showToast("当前选中支付方式不可与优惠券共用");
                    }else {
                        // The chooser receives the coupon-eligible amount intentCouponPrice, which
                        // excludes postage and the payment discount, plus the current
                        // userCouponId; its result returns under GOODS_CHOOSE_COUPON.
                        startActivityForResult(new Intent(this, ChooseCouponListActivity.class)
                                .putExtra("useType", COUPON_GOODS_TYPE)
                                .putExtra("correlationId", productId)
                                .putExtra("allMoney", intentCouponPrice)
                                .putExtra("userCouponId",userCouponId), GOODS_CHOOSE_COUPON);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.btn_to_pay:
                // Points payment (payType 2) by an uncertified account opens the certification
                // dialog instead of paying. Every other case reaches jiafenPayCheck only when
                // CommonUtils.isFastClick returns true.
                if (payType == 2 && !approveStatus) {
                    toCertify();
                } else {
                    if (CommonUtils.isFastClick()) {
                        jiafenPayCheck();
                    }
                }
                break;
        }
    }

    @Override
    protected void refreshLogin() {
        // Reloading the account also reruns previewOrder on success, so the totals follow the
        // logged-in user's balances and coupons.
        getAccountInfo();
    }


    @BindView(R.id.adr_rt)
    RelativeLayout adrRt;
    @BindView(R.id.amount_view)
    AmountPosthouseView amountView;   //滑动数量view
    @BindView(R.id.goods_im)
    ImageView goodsIm;   //商品图片
    @BindView(R.id.goods_order_name)
    TextView goodsOrderName;    //商品名称
    @BindView(R.id.goods_item_money)
    TextView goodsItemMoney;    //商品单价
    @BindView(R.id.reality_money)
    TextView realityMoney;   //实付金额
    @BindView(R.id.img_a)
    ImageView imgA;    //实付金额单位符号
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;    //统计 帮单位
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;    //商品总额
    @BindView(R.id.postage_money)
    TextView postageMoney;    //邮寄费
    @BindView(R.id.coupon_choose_show)
    TextView couponChooseShow;  //优惠券选择
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow;   //优惠券优惠金额
    @BindView(R.id.message_from_user_et)
    EditText messageFromUserEt;   //备注
    @BindView(R.id.tv_pay_choose_show)
    TextView tvPayChooseShow;   //支付方式选择
    @BindView(R.id.coupon_can_hide_ln)
    LinearLayout couponCanHideLn;  //优惠券隐藏父容器
    @BindView(R.id.receiver_name)
    TextView receiverName;  //收货人名字
    @BindView(R.id.receiver_adr)
    TextView receiverAdr;  //收货人地址
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;  //收货人电话
    @BindView(R.id.tv_discounts_money_show)
    TextView tvDiscountsMoneyShow;     //支付方式优惠额度
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;     //总控件显示实付金额
    @BindView(R.id.btn_to_pay)
    TextView btnToPay;
    /**
     * Request code for the coupon chooser, matched in onActivityResult together with RESULT_OK.
     */
    private int GOODS_CHOOSE_COUPON = 201;
    /**
     * Sent as useType to ChooseCouponListActivity.
     */
    private String COUPON_GOODS_TYPE = "0";
    private ImmersionBar mImmersionBar;

    /**
     * Payment ways from the last preview response, replaced on every successful preview and listed
     * in the payment dialog.
     */
    private List<VipCardsWithLocal> payWays;
    private List<VipCardsBean> cards;
    /**
     * Payment way code sent to both the preview and the order request: 0 Alipay, 1 WeChat, 2
     * points and 3 coin card, as in moneyImgChange. It starts at 1.
     */
    private int payType = 1;
    private String supportPayWay = "";
    private double discount,fullPrice;
    private int couponRule;//券的规则
    /**
     * Quantity taken from amountView and sent as number to the preview and the order; it starts at
     * 1.
     */
    private int selectGoodsNums = 1;
    private String productId;   //商品id
    /**
     * Coin-card id. previewOrder clears it whenever payType is not 3, and a coin-card preview may
     * replace it with the id the server echoes back.
     */
    private String coinCardId;
    private String addressId;
    /**
     * Stock from the preview or getOneGoodMsg. It stays 0 until the first response, so any
     * quantity change before then counts as a shortage.
     */
    private int stock;    //库存

    private double itemPrice = 0.0;//单价
    private double allmoney = 0.0;//商品总额  基础值
    /**
     * Both balances are copied from the account only when it is certified. For an uncertified user
     * they stay 0, so any positive payMoney fails the points-balance checks.
     */
    private double disScoreCan;//可参加积分活动额度
    private double noDisScoreCan;//不可参加积分活动额度
    /**
     * Example: total 120, payment discount 10 and postage 8 give 102 as the amount passed to the
     * coupon chooser.
     */
    private double intentCouponPrice;//传给券的总价量  不含运费
    private double reduceMoneyMoney = 0.0;//优惠券抵扣金额
    /**
     * Amount to pay as returned by the preview. A value at or below 0 is displayed as 0, but the
     * field keeps the server value, which the balance checks read.
     */
    private double payMoney;//支付字段   实付
    private double postage;//邮费
    /**
     * Certification flag from getAccountInfo; it is false until the account response arrives.
     */
    private boolean approveStatus;
    private HotelPayTypeChooseWithLocalAdapter payTypeChooseAdapter;//自定义支付选择
    private String userCouponId = "";//优惠券id
    /**
     * Declared as Integer so that null means no payment way has been picked in the dialog yet.
     */
    private Integer couponState;//支付方式兼容

    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise).statusBarDarkFont(true).init();
        }
        // The view's own limit is set high; the real stock check happens in the listener below,
        // against stock from the preview.
        amountView.setGoods_storage(2000000);

        // Two requests start here, and getAccountInfo reruns previewOrder on success, so the
        // preview normally runs twice when the screen opens.
        getAccountInfo();
        Intent intent = getIntent();
        if (intent != null) {
            // Every preview and the order request carry this product id.
            productId = intent.getStringExtra("productId");
            previewOrder();
            amountView.setOnAmountChangeListener(new AmountPosthouseView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    selectGoodsNums = amount;
                    // Example: with stock 3, choosing 4 disables the pay button and skips the
                    // preview, so the totals keep showing the last valid quantity. Returning to 3
                    // re-enables the button and re-prices.
                    if(selectGoodsNums>stock){
                        stockTv.setText("库存不足");
                        btnToPay.setBackground(getResources().getDrawable(R.drawable.rectrg_no_pay_bg));
                        btnToPay.setClickable(false);
                    }else {
                        stockTv.setText("");
                        btnToPay.setBackground(getResources().getDrawable(R.drawable.rectrg_pay_bg));
                        btnToPay.setClickable(true);
                        previewOrder();
                    }
                }
            });
        }
    }

    /**
     * Sends the current coupon, product, address, coin card, payment way and quantity to the
     * server and rewrites the summary from the response. Every selection change ends up calling
     * this method, since the shown totals are refreshed only from its response.
     */
    private void previewOrder() {
        if (payType != 3) {  //非嘉币支付时不传嘉币卡id
            coinCardId = null;
        }
        // A failed request is swallowed in _onError, so the previous totals and selections stay on
        // screen.
        RetrofitService.getPreviewMsg(userCouponId, productId, addressId, coinCardId, payType,selectGoodsNums)
                .subscribe(new RxSubscribe<GoodsPreViewMsgBean>(this) {

                    @Override
                    protected boolean showDialog() {
                        return true;
                    }

                    @Override
                    protected void _onNext(GoodsPreViewMsgBean goodsPreViewMsgBean) {
                        if (TextUtils.equals(goodsPreViewMsgBean.getApi_code(), "0")) {
                            GoodsPreViewMsgBean.ApiDataBean api_data = goodsPreViewMsgBean.getApi_data();
                            if (api_data != null) {
                                GoodsPreViewMsgBean.ApiDataBean.IntegralProductVoBean integralProductVo = api_data.getIntegralProductVo();
                                // Stock is refreshed on every preview, so the quantity listener
                                // always compares against the latest value.
                                stock = integralProductVo.getStock();
                                List<String> picture = integralProductVo.getPicture();
                                if (picture != null && picture.size() > 0) {
                                    // Only the first picture is shown, with a default image as
                                    // placeholder.
                                    GlideUtils.getInstance().loadImage(GoodsOrderActivity.this, picture.get(0), goodsIm, R.mipmap.kjdefault_hotel_detail_room);
                                }
                                String name = integralProductVo.getName();
                                goodsOrderName.setText(name);
                                itemPrice = integralProductVo.getPrice();
                                goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(itemPrice));
                                // allmoney starts as the unit price and is overwritten with the
                                // transaction total further down when a transaction is present.
                                allmoney = itemPrice;
                                supportPayWay = integralProductVo.getSupportPayWay() != null ? integralProductVo.getSupportPayWay() : "";
                                GoodsPreViewMsgBean.ApiDataBean.CouponBean coupon = api_data.getCoupon();
                                payWays = api_data.getPayWays();
                                // The server picks the coupon. A null coupon clears userCouponId;
                                // otherwise its id replaces whatever the user chose, and that id
                                // goes out with the next preview and the order.
                                if (coupon == null) {
                                    couponChooseShow.setHint("请选择");
                                    couponChooseShow.setText("");
                                    userCouponId = "";
                                } else {
                                    couponChooseShow.setText(coupon.getName());
                                    userCouponId = coupon.getUserCouponId();
                                }
                                GoodsPreViewMsgBean.ApiDataBean.TransactionBean transaction = api_data.getTransaction();
                                if (transaction != null) {
                                    double cardFreePrice = transaction.getCardFreePrice();//支付优惠金额
                                    // With no payment discount the discount line is hidden;
                                    // otherwise the server's description text is shown.
                                    if (cardFreePrice == 0) {
                                        tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    } else {
                                        tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                                        tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                                    }
                                    String payWay = transaction.getPayWay();

                                    // Only a null way or way "3" touches the label and coinCardId.
                                    // For other ways the label set in the payment dialog stays as
                                    // it was.
                                    if (payWay == null) {
                                        tvPayChooseShow.setHint("请选择");
                                        tvPayChooseShow.setText("");
                                        coinCardId = "";
                                    } else if ("3".equals(payWay)){
                                        String coinCardIdReturn = transaction.getCoinCardId();
                                        // A coin-card way without a card id resets the label to
                                        // the hint, which later makes jiafenPayCheck ask for a
                                        // payment way.
                                        if (coinCardIdReturn == null || TextUtils.isEmpty(coinCardIdReturn)) {
                                            tvPayChooseShow.setHint("请选择");
                                            tvPayChooseShow.setText("");
                                            coinCardIdReturn = "";
                                        }
                                        coinCardId = coinCardIdReturn;
                                    }
                                    reduceMoneyMoney = transaction.getCouponPrice();
                                    // Coupon deduction, payable amount, postage and total come
                                    // straight from the server; nothing here recomputes them.
                                    payMoney = transaction.getPaymentPrice();
                                    postage = transaction.getPostage();
                                    allmoney = transaction.getTotalPrice();
                                    intentCouponPrice = allmoney - cardFreePrice - postage;
                                    costTotolMoney.setText(DoubleToIntgerUtils.big2(allmoney));
                                    postageMoney.setText("+" + DoubleToIntgerUtils.big2(postage));
                                    couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.big2(reduceMoneyMoney));

                                    if (payMoney <= 0) {
                                        realityMoney.setText(DoubleToIntgerUtils.big2(0));
                                        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.big2(0));
                                    } else {
                                        realityMoney.setText(DoubleToIntgerUtils.big2(payMoney));
                                        tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.big2(payMoney));
                                    }

                                }
                            }
                        } else {
                            showToast(goodsPreViewMsgBean.getApi_message());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Recomputes payMoney locally as total plus postage minus coupon, clamped at 0, and for points
     * payment toggles the pay button by balance. Example: 100 + 8 − 120 = −12 becomes 0. With
     * payType 2, payMoney 50 against balances 30 + 15 disables the button.
     */
    private void showPrice() {
        costTotolMoney.setText(DoubleToIntgerUtils.big2(allmoney));
        postageMoney.setText("+" + DoubleToIntgerUtils.big2(postage));
        couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.big2(reduceMoneyMoney));
        payMoney = allmoney + postage - reduceMoneyMoney;
        if (payMoney < 0) {
            payMoney = 0;
            realityMoney.setText("0");
            tvOrderTotalMoneyShow.setText("0");
        } else {
            realityMoney.setText(DoubleToIntgerUtils.big2(payMoney));
            tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.big2(payMoney));
        }
        if (payType == 2) {
            if (payMoney > noDisScoreCan + disScoreCan) {
                btnToPay.setBackgroundResource(R.drawable.rectrg_no_pay_bg);
                btnToPay.setText("余额不足");
                btnToPay.setClickable(false);
                btnToPay.setEnabled(false);
            } else {
                btnToPay.setText("去付款");
                btnToPay.setBackgroundResource(R.drawable.rectrg_pay_bg);
                btnToPay.setClickable(true);
                btnToPay.setEnabled(true);
            }
        }
    }

    /**
     * 支付方式选择
     */
    private void showPayChooseDailog(final List<VipCardsWithLocal> payWays) {
        // Builds a bottom sheet listing payWays. Tapping an entry updates payType and the labels,
        // then re-prices through previewOrder.
        NiceDialog.init().setLayoutId(R.layout.noticedialog_show_pay_types).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RecyclerView rec = (RecyclerView) holder.getView(R.id.rec_choose_paytype);
                //创建布局管理
                LinearLayoutManager layoutManager = new LinearLayoutManager(GoodsOrderActivity.this);
                //设置布局管理器
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rec.setLayoutManager(layoutManager);
                // A new adapter is made on every showing, so the list always reflects the payWays
                // passed in.
                payTypeChooseAdapter = new HotelPayTypeChooseWithLocalAdapter(R.layout.item_choose_paytype, payWays);
                View foot1 = getLayoutInflater().inflate(R.layout.foot_common_white, (ViewGroup) rec.getParent(), false);
                payTypeChooseAdapter.addFooterView(foot1);
                rec.setAdapter(payTypeChooseAdapter);
                payTypeChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Entries whose state is false ignore taps, leaving payType and the dialog
                        // unchanged.
                        VipCardsWithLocal cardsBean = payWays.get(position);
                        boolean state = cardsBean.isState();
                        int payTypeChoose = cardsBean.getPayWay();
                        String name = cardsBean.getName();
                        if (state) {
                            // couponState is taken before the balance check, so even a rejected
                            // points choice changes whether the coupon chooser opens.
                            couponState=cardsBean.getCouponState();
                            if (payTypeChoose == 2) {   //选中的是余额支付
                                tvDiscountsMoneyShow.setVisibility(View.GONE);
                                // Compares the current payMoney with both balances summed.
                                // Example: 50 against 30 + 15 keeps the dialog open with a toast;
                                // certified users see a balance message and uncertified ones the
                                // hintrz string.
                                if (payMoney > noDisScoreCan + disScoreCan) {  //余额不足
                                    if (approveStatus) {  //已实名认证
                                        ToastUtils.init(GoodsOrderActivity.this).show("余额不足");
                                    } else {  //未认证
                                        ToastUtils.init(GoodsOrderActivity.this).show(getString(R.string.hintrz));
                                    }
                                } else {
                                    payType = payTypeChoose;
                                    moneyImgChange(payType);
                                    tvPayChooseShow.setText(name);
                                    previewOrder();
                                    dialog.dismiss();
                                }
                            } else {    //未选中余额支付
                                payType = payTypeChoose;
                                moneyImgChange(payType);
                                // A coin-card entry shows its balance in the label and sets
                                // coinCardId, which previewOrder keeps because payType is now 3.
                                if (payTypeChoose == 3) {
                                    tvPayChooseShow.setText(name + "(余额" + cardsBean.getBalance() + ")");
                                    coinCardId = cardsBean.getId();
                                } else {
                                    tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    tvPayChooseShow.setText(name);
                                }
                                previewOrder();
                                dialog.dismiss();
                            }
                        }
                    }
                });

                // The certification link inside a row opens the same dialog that the pay button
                // opens for uncertified points payment.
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
     * Request code for the address picker, matched in onActivityResult with RESULT_OK.
     */
    private static int GOODS_ORDER_ADDRESS=200;
    private AddressItem.ApiDataBean addressMsg;
    /**
     * Handles both pickers. Each successful result updates the ids that previewOrder sends, then
     * re-prices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==GOODS_ORDER_ADDRESS&&resultCode==RESULT_OK){
            addressMsg = (AddressItem.ApiDataBean) data.getSerializableExtra("addressMsg");
            if(addressMsg!=null){
                addressId=addressMsg.getId();
                // The address's postage is stored here, but the preview that follows overwrites it
                // with the server value whenever a transaction comes back.
                postage=addressMsg.getPostage();
                receiverName.setText(addressMsg.getReceiver());
                receiverAdr.setText(addressMsg.getProvince()+addressMsg.getCity() + addressMsg.getCounty() + addressMsg.getAddress());
                receiverPhone.setText(addressMsg.getReceiverTel());

                previewOrder();//重新算价格
            }
        }
        if (requestCode == GOODS_CHOOSE_COUPON && resultCode == RESULT_OK) {
            CouponList.ApiDataBean couponBean = (CouponList.ApiDataBean) data.getSerializableExtra("couponBean");
            // A RESULT_OK without a coupon bean clears userCouponId, so the next preview runs
            // without a user choice, though the server may still return a coupon of its own.
            if (couponBean != null) {
                couponRule = couponBean.getCouponRule();
                userCouponId = couponBean.getUserCouponId();
            }else{
                userCouponId="";
            }
            previewOrder();//重新算价格
        }
    }

    /**
     * 获取用户账户信息
     */
    private void getAccountInfo() {
        // Loads the account. On success it refreshes the certification flag and balances, stores
        // the user on MApplication and re-prices.
        final NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(),
                new ResponseCallBack<BaseObjectModel<User>>() {

                    @Override
                    public void onResponseCallback(BaseObjectModel<User> objectModel) {
                        if (TextUtils.equals(objectModel.api_code, "0")) {
                            User user = objectModel.getData();
                            approveStatus = user.approveStatus;
                            // Balances are only updated for certified accounts; otherwise the
                            // earlier values are kept.
                            if (approveStatus) {
                                noDisScoreCan = user.noDisScoreCan;
                                disScoreCan = user.disScoreCan;
                            }
                            // The token is copied from MApplication onto the new User before
                            // setUser, so the stored user keeps the session token.
                            String token = MApplication.getInstance().getToken();
                            user.token = token;
                            MApplication.getInstance().setUser(user);
                            previewOrder();
                        } else {
                            showToast(objectModel.api_message);
                        }
                    }

                    // Failures are ignored, and all fields keep their earlier values.
                    @Override
                    public void onFailureCallback() {

                    }


                });
    }

    /**
     * 获得商品的信息
     */
    public void getOneGoodMsg(String productId) {
        // Fetches the product alone and fills the image, name, unit price, stock and
        // supportPayWay, the same fields the preview fills but without any totals. Its loading
        // dialog is turned off.
        RetrofitService.getOneGoodsMsg(productId).subscribe(new RxSubscribe<OneGoodMsg>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(OneGoodMsg oneGoodMsg) {
                if (TextUtils.equals(oneGoodMsg.getApi_code(), "0")) {
                    OneGoodMsg.ApiDataBean api_data = oneGoodMsg.getApi_data();
                    stock=api_data.getStock();
                    List<String> picture = api_data.getPicture();
                    if (picture != null && picture.size() > 0) {
                        GlideUtils.getInstance().loadImage(GoodsOrderActivity.this, picture.get(0), goodsIm, R.mipmap.kjdefault_hotel_detail_room);
                    }
                    String name = api_data.getName();
                    goodsOrderName.setText(name);
                    itemPrice = api_data.getPrice();
                    goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(itemPrice));
                    allmoney=itemPrice;
                    supportPayWay = api_data.getSupportPayWay() != null ? api_data.getSupportPayWay() : "";
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 校验收货地址和支付方式后生成订单
     */
    private void jiafenPayCheck() {
        // Checks run in order, address first and then payment way, both judged from the on-screen
        // labels: an empty receiver name means no address was picked, and an empty payment label
        // means none is set.
        String receiverNameStr = receiverName.getText().toString();
        if (TextUtils.isEmpty(receiverNameStr)) {
            showToast("请选择收货地址");
        } else {
            String tvPayChooseShowStr = tvPayChooseShow.getText().toString();
            if (TextUtils.isEmpty(tvPayChooseShowStr)) {
                showToast("请选择支付方式");
            } else {
                // Only noDisScoreCan is compared here, while the dialog check uses its sum with
                // disScoreCan. Example: payMoney 40 with balances 30 and 15 passes the dialog but
                // shows noticedialog_jiafen_cant_pay here, and only pay_continue goes on to
                // commitOrder.
                if (payType == 2) {
                    if (payMoney > noDisScoreCan) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.noticedialog_jiafen_cant_pay)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                        holder.setOnClickListener(R.id.pay_cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        holder.setOnClickListener(R.id.pay_continue, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                commitOrder();//开始生成订单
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
                        commitOrder();//开始生成订单
                    }
                } else {
                    commitOrder();//开始生成订单
                }
            }
        }
    }


    @BindView(R.id.location_btn)
    TextView locationBtn;

    /**
     * 开始生成订单
     */
    private void commitOrder() {
        // Builds the multipart fields for the order request. RequestBody.create with a null media
        // type sends each value with no content type.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("productId", RequestBody.create(null, productId));
        map.put("number", RequestBody.create(null, selectGoodsNums + ""));
        map.put("addressId", RequestBody.create(null, addressId));
        map.put("comment", RequestBody.create(null, messageFromUserEt.getText().toString()));
        map.put("payWay", RequestBody.create(null, payType + ""));
        map.put("userCouponId", RequestBody.create(null, userCouponId));
        // The coin-card id is added only for payment way 3.
        if (payType == 3) {
            map.put("coinCardId", RequestBody.create(null, coinCardId + ""));
        }
        RetrofitService.commitKjGoodsOrder(map).subscribe(new RxSubscribe<CreatGoodsOrder>(this) {
            @Override
            protected void _onNext(final CreatGoodsOrder creatGoodsOrder) {
                // Only api_code "0" moves on, and the payment step uses the order id, price and
                // accounts the server returned rather than local values.
                if (TextUtils.equals(creatGoodsOrder.getApi_code(), "0")) {
                    CreatGoodsOrder.ApiDataBean api_data = creatGoodsOrder.getApi_data();
                    final String orderId = api_data.getOrderId();
                    final double price = api_data.getPrice();
                    final int payWay = api_data.getPayWay();
                    final String contractAccountId = api_data.getContractAccountId();
                    final String jiaFenAccountType = api_data.getJiaFenAccountType();
                    // The branch follows the payWay returned by the server, not the local payType;
                    // a value outside 0–3 leaves the created order with no payment step.
                    switch (payWay) {
                        case 0:
                            alipay(creatGoodsOrder);
                            break;
                        case 1:
                            goodsWechat(creatGoodsOrder);
                            break;
                        case 2:
                            showPasswordDialog(orderId, price, payWay, contractAccountId, jiaFenAccountType);
                            break;
                        case 3:
                            showJiaBiDialog(orderId, price);
                            break;
                    }
                } else {
                    showToast(creatGoodsOrder.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        });


    }

    /**
     * Asks for the payment password of an already created order and submits it as soon as the grid
     * is complete. payWay arrives as a double, and only the value 2 picks the points icon.
     */
    private void showPasswordDialog(final String orderId, final double price, final double payWay, final String contractAccountId, final String accountType) {
        NiceDialog.init()
                .setLayoutId(R.layout.jiafen_pay_password_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView img_a = (ImageView) holder.getView(R.id.img_a);
                        if (payWay == 2) {
                            img_a.setImageResource(R.mipmap.jiafen_pay_dialog);
                        } else {
                            img_a.setImageResource(R.mipmap.jiabi_pay_type_18);
                        }
                        TextView jiafen_show = (TextView) holder.getView(R.id.jiafen_show_dialog);
                        jiafen_show.setText(price + "");
                        holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing does not cancel the order; it opens GoodsWaitPayActivity
                                // with flag "close" and the order id, since the order already
                                // exists on the server.
                                startActivity(new Intent(GoodsOrderActivity.this, GoodsWaitPayActivity.class).putExtra("flag", "close").putExtra("orderid", orderId));
                                dialog.dismiss();
                            }
                        });
                        final TextView pay_hint_show = (TextView) holder.getView(R.id.dialog_error_hint);
                        final ImageView pay_hint_img = (ImageView) holder.getView(R.id.dialog_error_hint_img);
                        final GridPasswordView pswView = (GridPasswordView) holder.getView(R.id.pswView);
                        // Runs UserPrivateMothodUtils.setObjectFunction on the grid 100 ms after
                        // binding. Any exception is printed, and the dialog keeps working.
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
                                // Editing back to fewer than 6 characters hides the previous error
                                // line.
                                if (psw.length() < 6) {
                                    pay_hint_show.setVisibility(View.GONE);
                                    pay_hint_img.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onInputFinish(String password) {
                                // Each completed entry is submitted immediately. A rejected
                                // password keeps the dialog open and shows the server message, so
                                // the user can retype.
                                RetrofitService.JiaFenGoodsPayBack(orderId, password, contractAccountId, accountType)
                                        .subscribe(new RxSubscribe<PayResultBean>(GoodsOrderActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    pay_hint_show.setVisibility(View.GONE);
                                                    pay_hint_img.setVisibility(View.GONE);
                                                    String orderId = payResultBean.getApi_data().getOrderId();
                                                    MerchantPayParams payParams = new MerchantPayParams();
                                                    payParams.orderId = orderId;
                                                    payParams.price = payResultBean.getApi_data().getPrice();
                                                    // The flags stored for PayResultActivity mark a
                                                    // newly created goods order, with jiafen recording
                                                    // the way: 2 here, 3 for coin card, 0 for Alipay and
                                                    // 1 for WeChat.
                                                    payParams.payHotleOrGoodsOrActOrSojourn = 1;
                                                    payParams.creatOrder = true;
                                                    payParams.jiafen = 2;
                                                    MApplication.getInstance().setMerchantPayParams(payParams);
                                                    startActivity(new Intent(GoodsOrderActivity.this, PayResultActivity.class));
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
     * 嘉币支付确认弹窗
     */
    private void showJiaBiDialog(final String orderId, final double price) {
        // Confirms coin-card payment for a created order. Only api_code "0" together with status 0
        // counts as paid; anything else toasts the server message and leaves the dialog open.
        NiceDialog.init()
                .setLayoutId(R.layout.noticedialog_jiabi_pay_sure)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView payScore = (TextView) holder.getView(R.id.jiabi_pay_score);
                        payScore.setText(price + "");
                        holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As with the password dialog, cancelling opens the
                                // waiting-payment screen for the existing order instead of
                                // discarding it.
                                startActivity(new Intent(GoodsOrderActivity.this, GoodsWaitPayActivity.class).putExtra("flag", "close").putExtra("orderid", orderId));
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RetrofitService.JiaBiPayGoodsBack(orderId)
                                        .subscribe(new RxSubscribe<PayResultBean>(GoodsOrderActivity.this) {
                                            @Override
                                            protected void _onNext(PayResultBean payResultBean) {
                                                if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                                    int status = payResultBean.getApi_data().getStatus();
                                                    if (status == 0) {
                                                        String orderId = payResultBean.getApi_data().getOrderId();
                                                        MerchantPayParams payParams = new MerchantPayParams();
                                                        payParams.orderId = orderId;
                                                        payParams.price = payResultBean.getApi_data().getPrice();
                                                        payParams.payHotleOrGoodsOrActOrSojourn = 1;
                                                        payParams.creatOrder = true;
                                                        payParams.jiafen = 3;
                                                        MApplication.getInstance().setMerchantPayParams(payParams);
                                                        startActivity(new Intent(GoodsOrderActivity.this, PayResultActivity.class));
                                                        finish();
                                                        dialog.dismiss();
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
                })
                .setWidth(300)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Save-password toggle for the certification dialog. Because it is a field, its value carries
     * over between showings of the dialog.
     */
    boolean isSelect;

    /**
     * Collects real name, ID number and query password, validating them in that order before
     * submitting. Success refreshes both the preview and the account, so approveStatus and the
     * balances update.
     */
    private void toCertify() {
        NiceDialog.init()
                .setLayoutId(R.layout.to_certified_fragment_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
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
                                if (TextUtils.isEmpty(etNameStr.trim())) {
                                    showToast("请输入姓名");
                                } else {
                                    final String etIdcardStr = etIdcard.getText().toString();
                                    if (TextUtils.isEmpty(etIdcardStr.trim())) {
                                        showToast("请输入身份证号");
                                    } else {
                                        CertificateNo certificateNo = new CertificateNo();
                                        // The ID number is parsed locally first, and a status
                                        // message of "-1" rejects it before any request is sent.
                                        ResultDTO resultDTO = certificateNo.parseCertificateNo(etIdcardStr);
                                        String statueMessage = resultDTO.getStatueMessage();
                                        if ("-1".equals(statueMessage)) {
                                            showToast("身份证错误！");
                                        } else {
                                            final String etEnquirePwdStr = etEnquirePwd.getText().toString();
                                            if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                                                showToast("请输入查询密码");
                                            } else {
                                                RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr)
                                                        .subscribe(new RxSubscribe<OwnerSure>(GoodsOrderActivity.this) {

                                                            @Override
                                                            protected void _onNext(OwnerSure ownerSure) {
                                                                String api_message = ownerSure.getApi_message();
                                                                if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                                    // When the toggle is on, the query password is
                                                                    // stored in SharedPreferences under the user's phone
                                                                    // as key.
                                                                    if (isSelect) {
                                                                        String phone = MApplication.getInstance().getUser_2().phone;
                                                                        SharedPreferencesUtils.setParam(GoodsOrderActivity.this, phone, etEnquirePwdStr);
                                                                    }
                                                                    previewOrder();
                                                                    getAccountInfo();
                                                                    dialog.dismiss();
                                                                }
                                                                // The server message is toasted for both success and
                                                                // failure; only success closes the dialog.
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
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. Only a
     * resultStatus of "9000" stores MerchantPayParams with jiafen 0 and opens the result screen;
     * any other result leaves the user here with the order already created.
     */
    private void alipay(final CreatGoodsOrder data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(GoodsOrderActivity.this);
                Map<String, String> result = payTask.payV2(data.getApi_data().getAlipay(), true);//支付宝支付
                if (result != null && TextUtils.equals(result.get("resultStatus"), "9000")) {
                    MerchantPayParams payParams = new MerchantPayParams();
                    payParams.orderId = data.getApi_data().getOrderId();
                    payParams.price = data.getApi_data().getPrice();
                    payParams.payHotleOrGoodsOrActOrSojourn = 1;
                    payParams.creatOrder = true;
                    payParams.jiafen = 0;
                    MApplication.getInstance().setMerchantPayParams(payParams);
                    startActivity(new Intent(GoodsOrderActivity.this, PayResultActivity.class));
                    finish();
                }
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Stores the result parameters before launching WeChat Pay, since this method only sends the
     * request and never sees the outcome.
     */
    private void goodsWechat(final CreatGoodsOrder data) {
        MerchantPayParams payParams = new MerchantPayParams();
        payParams.orderId = data.getApi_data().getOrderId();
        payParams.price = data.getApi_data().getPrice();
        payParams.payHotleOrGoodsOrActOrSojourn = 1;
        payParams.creatOrder = true;
        payParams.jiafen = 1;
        MApplication.getInstance().setMerchantPayParams(payParams);
        // Backslashes are stripped from the server's wechatPay string before Gson parses it into
        // the request fields.
        String wechatPayStr = data.getApi_data().wechatPay.replace("\\", "");
        Gson gson = new Gson();
        CreatGoodsOrder.ApiDataBean.wechatPay wechatPay = gson.fromJson(wechatPayStr, CreatGoodsOrder.ApiDataBean.wechatPay.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The app is registered with the WeChat SDK before sendReq, and the PayReq fields are
        // filled from the parsed server data.
        api.registerApp("WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = wechatPay.appid;
        request.partnerId = wechatPay.partnerid;
        request.prepayId = wechatPay.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPay.noncestr;
        request.timeStamp = wechatPay.timestamp;
        request.sign = wechatPay.sign;
        api.sendReq(request);
    }


    /**
     * Swaps the currency icons to match the payment way. Alipay and WeChat share the same icons,
     * and codes outside 0–3 leave the icons unchanged.
     */
    private void moneyImgChange(int payType) {
        switch (payType) {
            case 0://支付宝
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1://微信
                imgA.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 2://积分
                imgA.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3://嘉币
                imgA.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    /**
     * Releases the ImmersionBar set up in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
