/*
 * Drives an order screen for one station: the launching intent supplies station, entertainment and
 * stock ids, the server prices the order, and the user can change quantity, pay way and coupon.
 * Every change re-runs the price preview. The selection lives in shared fields (payType,
 * coinCardId, userCouponId, selectNums), which both the preview request and the final commit read,
 * so what is shown always matches what gets submitted. A separate account fetch fills
 * approveStatus and the two balances that gate pay way 2. After the commit, the pay way in the
 * server's reply picks the Alipay, WeChat, password or confirm path, and each successful path
 * stores a MerchantPayParams on the application before opening PayResultActivity.
 */
package cn.pelvimex.kjyj.ui.jiafenposthouse;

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
import cn.pelvimex.kjyj.kjbeans.CouponList;
import cn.pelvimex.kjyj.kjbeans.StationMsg;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.RequestBody;

public class PosthouseOrderActivity extends BaseActivity {
    @BindView(R.id.posthouse_img)
    ImageView posthouseImg;
    @BindView(R.id.posthouse_order_name)
    TextView posthouseOrderName;
    @BindView(R.id.posthouse_item_adr)
    TextView posthouseItemAdr;
    @BindView(R.id.reality_money)
    TextView realityMoney;
    @BindView(R.id.discount_ln)
    LinearLayout discountLn;
    @BindView(R.id.tv_pay_choose_show)
    TextView tvPayChooseShow;
    @BindView(R.id.tv_discounts_money_show)
    TextView tvDiscountsMoneyShow;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.btn_to_pay)
    TextView btnToPay;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.coupon_choose_show)
    TextView couponChooseShow;
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.amount_view)
    AmountPosthouseView amountView;

    /**
     * Current pay way. It starts at 1 and is sent with every preview and commit. moneyImgChange
     * also uses it to pick the total icon.
     */
    private int payType = 1;//支付方式
    /**
     * Amount still to pay after discounts, taken from the last preview's paymentPrice. The pay way
     * 2 checks compare it against the account balances.
     */
    private double payMoney;
    private double allmoney;
    private HotelPayTypeChooseWithLocalAdapter payTypeChooseAdapter;
    private String supportPayWay = "";
    private ImmersionBar mImmersionBar;
    /**
     * Set only by getAccountInfo. While false, pay way 2 sends the pay button to toCertify instead
     * of committing.
     */
    private boolean approveStatus;
    /**
     * Both balances keep their default 0 until an account response arrives with approveStatus
     * true, so an unapproved account always fails the pay way 2 balance check.
     */
    private double noDisScoreCan;
    private double disScoreCan;
    /**
     * Remember-password toggle in the certification dialog. It is a field, so its value carries
     * over when that dialog is opened again, while the checkbox image is always redrawn as
     * unselected.
     */
    boolean isSelect;
    private List<VipCardsBean> cards;
    private String stationId;
    /**
     * Quantity sent to preview and commit. It starts at 1 and is replaced by every
     * AmountPosthouseView change.
     */
    private int selectNums = 1;
    /**
     * Card id used only with pay way 3. previewOrder clears it to null for any other pay way
     * before each request.
     */
    private String coinCardId;
    private String entertainmentId;
    private String entertainmentStockId;
    /**
     * Coupon flag of the last chosen pay way. It stays null until a pay way is picked, and the
     * value 0 blocks opening the coupon chooser.
     */
    private Integer couponState;
    /**
     * Chosen coupon. It is null until the first preview or coupon result, and is then reset to an
     * empty string whenever the server reports no coupon or the chooser returns none.
     */
    private String userCouponId;
    /**
     * Total price minus the card discount, recomputed on each preview and handed to the coupon
     * chooser as allMoney.
     */
    private double intentCouponPrice;
    /**
     * Pay way list from the latest preview, so the chooser dialog always shows the options for the
     * current quantity and coupon.
     */
    private List<VipCardsWithLocal> payWays;
    private int fourRadius;
    private String  COUPON_POSTHOUSE_TYPE="3";
    /**
     * Request code tying the coupon chooser launch to its handling in onActivityResult.
     */
    private int POSTHOUSE_CHOOSE_COUPON = 123;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posthouse_order;
    }

    /**
     * Routes the four bound clicks. Choosing a pay way or coupon needs a logged-in user, otherwise
     * LoginActivity opens with openType 1. Paying goes through certification or the pay check.
     */
    @OnClick({R.id.back, R.id.tv_pay_choose_show, R.id.btn_to_pay,R.id.coupon_choose_show})
    protected void onPosthouseOrderClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay_choose_show:
                if (LoginUtils.isLogined()) {
                    showPayChooseDailog(payWays);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.coupon_choose_show:
                if (LoginUtils.isLogined()) {
                    // A null couponState means no pay way has been picked yet, and that case is
                    // allowed through.
                    if (couponState != null && couponState == 0) {
                        showToast("当前选中支付方式不可与优惠券共用");
                        return;
                    }

                    // The current coupon id is passed along with the station id and the discounted
                    // total, and the chooser's answer comes back through onActivityResult under
                    // POSTHOUSE_CHOOSE_COUPON.
                    startActivityForResult(new Intent(this, ChooseCouponListActivity.class)
                            .putExtra("useType", COUPON_POSTHOUSE_TYPE)
                            .putExtra("correlationId",stationId)
                            .putExtra("allMoney", intentCouponPrice)
                            .putExtra("userCouponId", userCouponId), POSTHOUSE_CHOOSE_COUPON);
                } else {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("openType", 1));
                }
                break;
            case R.id.btn_to_pay:
                // Pay way 2 needs an approved account. Unapproved users get the certification
                // dialog instead of a commit.
                if (payType == 2 && !approveStatus) {
                    toCertify();
                } else {
                    // The pay check runs only when CommonUtils.isFastClick() returns true.
                    if (CommonUtils.isFastClick()) {
                        jiafenPayCheck();
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise).statusBarDarkFont(true).init();
        }
        // Loads account status and balances in parallel with the first preview. They are needed
        // before pay way 2 can be chosen or paid.
        getAccountInfo();
        initData();
        amountView.setGoods_storage(100);
        amountView.setOnAmountChangeListener(new AmountPosthouseView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Each quantity change re-prices the order with isDefault false, so the station
                // header is not reloaded.
                selectNums = amount;
                previewOrder(false);
            }
        });
    }

    /**
     * Reads the three ids from the launching intent. Without an intent no preview is requested and
     * the screen stays empty.
     */
    private void initData() {
        Intent intent = getIntent();
        // Corner radius of 4 dp, converted to pixels once and reused for the cover image.
        fourRadius = CommonUtils.dpTopx(this, 4);
        if (intent != null) {
            stationId = intent.getStringExtra("stationId");
            entertainmentId = intent.getStringExtra("entertainmentId");
            entertainmentStockId = intent.getStringExtra("entertainmentStockId");
            getAccountInfo();
            // The first preview passes true, so this response also fills the station image, name,
            // subtitle and supportPayWay.
            previewOrder(true);
        }
    }

    /**
     * Asks the server to price the current selection and rewrites the totals, pay way text,
     * discount line and coupon line from the reply. Fields the server clears, such as coinCardId
     * and userCouponId, are reset here, so the next commit sends what the screen shows. A reply
     * with a non-zero api_code only shows its message.
     */
    private void previewOrder(boolean isDefault) {
        // A card id left over from an earlier pay way 3 choice must not be sent once another pay
        // way is active.
        if (payType != 3) {
            coinCardId = null;
        }
        RetrofitService.getStationMsg(stationId, coinCardId, entertainmentId, entertainmentStockId, selectNums,userCouponId,payType+""
        ).subscribe(new RxSubscribe<StationMsg>(this) {
            @Override
            protected boolean showDialog() {
                return true;
            }

            @Override
            protected void _onNext(StationMsg stationMsg) {
                if (TextUtils.equals(stationMsg.getApi_code(), "0")) {
                    StationMsg.ApiDataBean defaultStationMsg = stationMsg.getApi_data();
                    if (defaultStationMsg != null) {
                        // The header is filled only on the first call, because quantity, pay way
                        // and coupon changes do not alter the station info.
                        if (isDefault) {
                            StationMsg.ApiDataBean.StationInfoBean stationInfo = defaultStationMsg.getStationInfo();
                            if (stationInfo != null) {
                                String cover = stationInfo.getPicture();
                                GlideUtils.getInstance().loadCornerImageWithImg(PosthouseOrderActivity.this, posthouseImg, cover,
                                        R.mipmap.kjdefault_hotel_detail_room, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                                String name = stationInfo.getName();
                                posthouseOrderName.setText(name);
                                posthouseItemAdr.setText(stationInfo.getDateTypeName());

                                // If the server gives no supported pay ways, "0,1" is used.
                                supportPayWay = stationInfo.getSupportPayWay() != null ? stationInfo.getSupportPayWay() : "0,1";
                            }
                        }

                        // Replaced on every preview, so the next pay way dialog shows the newest
                        // list.
                        payWays = defaultStationMsg.getPayWays();
                        StationMsg.ApiDataBean.TransactionBean transaction = defaultStationMsg.getTransaction();
                        double totalPrice = transaction.getTotalPrice();
                        double couponPrice = transaction.getCouponPrice();
                        double cardFreePrice = transaction.getCardFreePrice();
                        payMoney = transaction.getPaymentPrice();
                        allmoney = totalPrice;
                        costTotolMoney.setText("" + totalPrice);
                        // For example, a total of 100 with a card discount of 10 gives 90, which
                        // is then offered to the coupon chooser.
                        intentCouponPrice = totalPrice - cardFreePrice;
                        // A payment price of zero or less, for example when the coupon covers the
                        // whole total, is shown as a plain 0 instead of a formatted value.
                        if (payMoney <= 0) {
                            tvOrderTotalMoneyShow.setText("0");
                            realityMoney.setText("0");
                        } else {
                            realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                            tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(payMoney));
                        }


                        // With no pay way in the reply, the shown pay way text is emptied.
                        // jiafenPayCheck treats that empty text as "nothing chosen" and refuses to
                        // commit.
                        String payWay = transaction.getPayWay();
                        if (payWay == null) {
                            tvPayChooseShow.setHint("请选择");
                            tvPayChooseShow.setText("");
                            coinCardId = "";
                        } else if("3".equals(payWay)){
                            String coin_Id = transaction.getCoinCardId();
                            if (coin_Id == null || TextUtils.isEmpty(coin_Id)) {
                                tvPayChooseShow.setHint("请选择");
                                tvPayChooseShow.setText("");
                                coin_Id = "";
                            }
                            coinCardId = coin_Id;
                        }
                        // The discount description is shown only when the server reports a
                        // non-zero card discount.
                        if (cardFreePrice == 0) {
                            tvDiscountsMoneyShow.setVisibility(View.GONE);
                        } else {
                            tvDiscountsMoneyShow.setVisibility(View.VISIBLE);
                            tvDiscountsMoneyShow.setText(transaction.getPayWayDiscountDesc());
                        }

                        // Without a coupon in the reply, userCouponId is reset to an empty string,
                        // so a coupon the server rejected is not sent on commit.
                        StationMsg.ApiDataBean.CouponBean coupon = defaultStationMsg.getCoupon();
                        if (coupon!=null) {
                            couponChooseShow.setText(coupon.getName());
                            couponReduceMoneyShow.setText("-"+couponPrice);
                        } else {
                            couponChooseShow.setHint("请选择");
                            couponChooseShow.setText("");
                            couponReduceMoneyShow.setText("-0");
                            userCouponId = "";
                        }
                    }
                } else {
                    showToast(stationMsg.getApi_message());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Shows the bottom sheet of pay ways built from the given list. A new adapter is made on each
     * opening, and a tapped row updates payType and the shown choice, then re-prices. Rows whose
     * state is false ignore taps.
     */
    private void showPayChooseDailog(List<VipCardsWithLocal> payWays) {
        NiceDialog.init().setLayoutId(R.layout.noticedialog_show_pay_types).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                RecyclerView rec = holder.getView(R.id.rec_choose_paytype);
                LinearLayoutManager layoutManager = new LinearLayoutManager(PosthouseOrderActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rec.setLayoutManager(layoutManager);
                payTypeChooseAdapter = new HotelPayTypeChooseWithLocalAdapter(R.layout.item_choose_paytype, payWays);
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
                        if(state) {
                            // couponState is stored as soon as an enabled row is tapped, even if
                            // the pay way 2 balance check below then rejects the choice.
                            couponState = cardsBean.getCouponState();
                            if(payTypeChoose == 2) {
                                tvDiscountsMoneyShow.setVisibility(View.GONE);
                                // The two balances are combined here. For example, payMoney 50
                                // with 20 and 20 available gives 50 > 40, so the choice is
                                // refused, and the message depends on approval status.
                                if (payMoney > noDisScoreCan + disScoreCan) {
                                    if (approveStatus) {
                                        ToastUtils.init(PosthouseOrderActivity.this).show("余额不足");
                                    } else {
                                        ToastUtils.init(PosthouseOrderActivity.this).show(getString(R.string.hintrz));
                                    }
                                } else {
                                    payType = payTypeChoose;
                                    moneyImgChange(payType);
                                    tvPayChooseShow.setText(name);
                                    previewOrder(false);
                                    dialog.dismiss();

                                }
                            }else {
                                payType = payTypeChoose;
                                moneyImgChange(payType);
                                // For pay way 3 the card's id becomes coinCardId, and its balance
                                // is shown next to its name.
                                if(payTypeChoose == 3) {
                                    tvPayChooseShow.setText(name + "(余额" + cardsBean.getBalance() + ")");
                                    coinCardId = cardsBean.getId();
                                } else {
                                    tvDiscountsMoneyShow.setVisibility(View.GONE);
                                    tvPayChooseShow.setText(name);
                                }
                                // Re-prices with the new pay way before closing the dialog. The
                                // preview may then override the shown text and card id.
                                previewOrder(false);
                                dialog.dismiss();
                            }

                        }

                    }
                });
                payTypeChooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            // The certify link inside a pay way row opens the same certification
                            // dialog as the pay button.
                            case R.id.tv_to_rz:
                                toCertify();
                                break;
                        }
                    }
                });
            }
        })
                .setOutCancel(true)
                .setGravity(Gravity.BOTTOM).setHeight(250)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }
    /**
     * Pay ways 0 and 1 share one icon. Values other than 0 to 3 leave the current icon unchanged.
     */
    private void moneyImgChange(int payType) {
        switch (payType) {
            case 0:
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case  1:
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case  2:
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;
            case 3:
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == POSTHOUSE_CHOOSE_COUPON  && resultCode == RESULT_OK) {
            CouponList.ApiDataBean couponBean = (CouponList.ApiDataBean) data.getSerializableExtra("couponBean");

            if (couponBean!=null) {
                userCouponId = couponBean.getUserCouponId();
            } else {
                userCouponId = "";
            }

            previewOrder(false);
        }
    }

    @Override
    protected void refreshLogin() {
        getAccountInfo();
    }

    /**
     * An empty pay way text means no pay way is chosen, so nothing is committed. For pay way 2, an
     * amount above noDisScoreCan alone first shows a confirm dialog whose continue button commits.
     * Other pay ways commit at once.
     */
    private void jiafenPayCheck() {
        String tvPayChooseShowStr = tvPayChooseShow.getText().toString();
        if (TextUtils.isEmpty(tvPayChooseShowStr)) {
            showToast("请选择支付方式");
        } else {
            if (payType == 2) {
                // This can happen even after the chooser check passed. For example, payMoney 30
                // with 20 and 20 available passes the combined check (30 ≤ 40) but exceeds
                // noDisScoreCan, so confirmation is asked.
                if (payMoney > noDisScoreCan) {
                    NiceDialog.init().setLayoutId(R.layout.noticedialog_jiafen_cant_pay).setConvertListener(new ViewConvertListener() {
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
                    }).setOutCancel(true).setGravity(Gravity.CENTER)
                            .setWidth(250).setAnimStyle(R.style.EnterExitAnimation)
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
     * Sends the current selection as plain text multipart parts and, on api_code 0, branches on
     * the pay way returned by the server, not the local payType. A pay way outside 0 to 3 leaves
     * the user on this screen with the order created.
     */
    private void commitOrder() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("payWay", RequestBody.create(null, payType + ""));
        map.put("stationId", RequestBody.create(null, stationId + ""));
        map.put("entertainmentId", RequestBody.create(null, entertainmentId + ""));
        map.put("entertainmentStockId", RequestBody.create(null, entertainmentStockId + ""));
        map.put("amount", RequestBody.create(null, selectNums + ""));
        map.put("userCouponId", RequestBody.create(null, userCouponId + ""));
        // The card id is sent only for pay way 3, matching what previewOrder kept.
        if (payType == 3) {
            map.put("coinCardId", RequestBody.create(null, coinCardId + ""));
        }
        RetrofitService.commitKjPosthouseOrder(map)
                .subscribe(new RxSubscribe<CreatGoodsOrder>(this) {
                    @Override
                    protected void _onNext(CreatGoodsOrder creatGoodsOrder) {
                        if (TextUtils.equals(creatGoodsOrder.getApi_code(), "0")) {
                            CreatGoodsOrder.ApiDataBean api_data = creatGoodsOrder.getApi_data();
                            String orderId = api_data.getOrderId();
                            double price = api_data.getPrice();
                            int payWay = api_data.getPayWay();

                            switch (payWay) {
                                case 0:
                                    alipay(creatGoodsOrder);
                                    break;
                                case 1:
                                    goodsWechat(creatGoodsOrder);
                                    break;
                                case 2:
                                    showPasswordDialog(orderId, price, payWay);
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

                    }
                });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Only
     * resultStatus 9000 stores the pay params and opens the result screen; any other status leaves
     * the user here.
     */
    private void alipay(CreatGoodsOrder data) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PosthouseOrderActivity.this);
                Map<String, String> result = alipay.payV2(data.getApi_data().getAlipay(), true);
                if (result != null) {
                    String resultStatus = result.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String orderId1 = data.getApi_data().getOrderId();
                        MerchantPayParams payParams = new MerchantPayParams();
                        payParams.orderId = orderId1;
                        payParams.price = data.getApi_data().getPrice();
                        // The params differ across the four pay paths only in jiafen: 0 here, 1
                        // for WeChat, 2 for the password path and 3 for the confirm path.
                        payParams.payHotleOrGoodsOrActOrSojourn = 3;
                        payParams.creatOrder = true;
                        payParams.jiafen = 0;
                        MApplication.getInstance().setMerchantPayParams(payParams);
                        startActivity(new Intent(PosthouseOrderActivity.this, PayResultActivity.class));
                        finish();
                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The pay params are stored before the WeChat request is sent. This method itself never opens
     * the result screen or finishes the activity.
     */
    private void goodsWechat(CreatGoodsOrder data) {

        String orderId1 = data.getApi_data().getOrderId();
        MerchantPayParams payParams = new MerchantPayParams();
        payParams.orderId = orderId1;
        payParams.price = data.getApi_data().getPrice();
        payParams.payHotleOrGoodsOrActOrSojourn = 3;
        payParams.creatOrder = true;
        payParams.jiafen = 1;
        MApplication.getInstance().setMerchantPayParams(payParams);

        String wechat_orderMsg = data.getApi_data().wechatPay;
        // Backslashes are stripped so the escaped JSON string from the server parses as a
        // wechatPay object.
        wechat_orderMsg = wechat_orderMsg.replace("\\", "");
        Gson gson = new Gson();
        CreatGoodsOrder.ApiDataBean.wechatPay wechatPay1 = gson.fromJson(wechat_orderMsg, CreatGoodsOrder.ApiDataBean.wechatPay.class);

        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = wechatPay1.appid;
        request.partnerId = wechatPay1.partnerid;
        request.prepayId = wechatPay1.prepayid;
        // The WeChat pay SDK expects this fixed package value. The other request fields come
        // straight from the server's signed data.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPay1.noncestr;
        request.timeStamp = wechatPay1.timestamp;
        request.sign = wechatPay1.sign;
        api.sendReq(request);
    }

    /**
     * Collects the pay password for an already created order. A completed entry is sent to the
     * server. On failure the dialog stays open and shows the server's message, and closing it
     * moves to PosthouseWaitPayActivity with the order id, because the order already exists.
     */
    private void showPasswordDialog(final String orderId, double price, double payWay) {
        NiceDialog.init().setLayoutId(R.layout.jiafen_pay_password_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                ImageView img_a = holder.getView(R.id.img_a);
                // commitOrder only calls this with pay way 2, so the first image is the one shown
                // in practice.
                if (payWay == 2) {
                    img_a.setImageResource(R.mipmap.jiafen_pay_dialog);
                } else {
                    img_a.setImageResource(R.mipmap.jiabi_pay_type_18);
                }
                TextView jiafen_show = holder.getView(R.id.jiafen_show_dialog);
                jiafen_show.setText(price + "");
                holder.setOnClickListener(R.id.pay_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PosthouseOrderActivity.this, PosthouseWaitPayActivity.class).putExtra("orderid", orderId));
                        finish();
                        dialog.dismiss();
                    }
                });
                final TextView pay_hint_show = holder.getView(R.id.dialog_error_hint);
                final ImageView pay_hint_img = holder.getView(R.id.dialog_error_hint_img);
                final GridPasswordView pswView = holder.getView(R.id.pswView);
                // After a 100 ms delay, the password view is passed to
                // UserPrivateMothodUtils.setObjectFunction. Any exception there is only printed,
                // and the dialog keeps working.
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
                        // Deleting back below six characters hides an earlier error message, so a
                        // stale error does not sit over a new entry.
                        if (psw.length() < 6) {
                            pay_hint_show.setVisibility(View.GONE);
                            pay_hint_img.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onInputFinish(String password) {
                        RetrofitService.JiaFenPosthousePayBack(orderId, password)
                                .subscribe(new RxSubscribe<PayResultBean>(PosthouseOrderActivity.this) {
                                    @Override
                                    protected void _onNext(PayResultBean payResultBean) {
                                        if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                            pay_hint_show.setVisibility(View.GONE);
                                            pay_hint_img.setVisibility(View.GONE);
                                            String orderId1 = payResultBean.getApi_data().getOrderId();
                                            MerchantPayParams payParams = new MerchantPayParams();
                                            payParams.orderId = orderId1;
                                            payParams.price = payResultBean.getApi_data().getPrice();
                                            payParams.payHotleOrGoodsOrActOrSojourn = 3;
                                            payParams.creatOrder = true;
                                            payParams.jiafen = 2;
                                            MApplication.getInstance().setMerchantPayParams(payParams);
                                            startActivity(new Intent(PosthouseOrderActivity.this, PayResultActivity.class));
                                            dialog.dismiss();
                                            finish();
                                        } else {
                                            // A rejected password keeps the dialog open with the
                                            // server's message, so the user can enter it again
                                            // without a new order.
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
        }).setWidth(300).setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Asks the user to confirm paying the created order with pay way 3. Success needs both
     * api_code 0 and a status of 0 in the reply. Any other reply shows the server message and
     * keeps the dialog open, and cancel moves to PosthouseWaitPayActivity for the existing order.
     */
    private void showJiaBiDialog(final String orderId, double price) {
        NiceDialog.init().setLayoutId(R.layout.noticedialog_jiabi_pay_sure).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView payScore = holder.getView(R.id.jiabi_pay_score);
                payScore.setText(price + "");
                holder.setOnClickListener(R.id.cancel_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PosthouseOrderActivity.this, PosthouseWaitPayActivity.class).putExtra("orderid", orderId));
                        finish();
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.sure_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetrofitService.JiaBiPayPosthouseBack(orderId)
                                .subscribe(new RxSubscribe<PayResultBean>(PosthouseOrderActivity.this) {
                                    @Override
                                    protected void _onNext(PayResultBean payResultBean) {
                                        if (TextUtils.equals(payResultBean.getApi_code(), "0")) {
                                            int status = payResultBean.getApi_data().getStatus();
                                            if (status == 0) {
                                                String orderId1 = payResultBean.getApi_data().getOrderId();
                                                MerchantPayParams payParams = new MerchantPayParams();
                                                payParams.orderId = orderId1;
                                                payParams.price = payResultBean.getApi_data().getPrice();
                                                payParams.payHotleOrGoodsOrActOrSojourn = 3;
                                                payParams.creatOrder = true;
                                                payParams.jiafen = 3;
                                                MApplication.getInstance().setMerchantPayParams(payParams);
                                                startActivity(new Intent(PosthouseOrderActivity.this, PayResultActivity.class));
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
        }).setWidth(300).setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Collects name, ID number and query password, then submits them for certification. The checks
     * run in field order and stop at the first failure, and the ID number is parsed locally before
     * any request is made.
     */
    private void toCertify() {
        NiceDialog.init().setLayoutId(R.layout.to_certified_fragment_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final ImageView selectImg = holder.getView(R.id.is_save_img);
                selectImg.setImageResource(R.mipmap.see_jiafen_unselect);
                holder.setOnClickListener(R.id.is_save_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the remember choice and its image together, so the image always
                        // shows the current isSelect value.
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
                final EditText etName = holder.getView(R.id.et_real_name);
                final EditText etIdcard = holder.getView(R.id.et_idcard);
                final EditText etEnquirePwd = holder.getView(R.id.et_enquire_pwd);
                holder.setOnClickListener(R.id.certif_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String etNameStr = etName.getText().toString();
                        if (TextUtils.isEmpty(etNameStr.trim())) {
                            showToast("请输入姓名");
                            return;
                        }
                        String etIdcardStr = etIdcard.getText().toString();
                        if (TextUtils.isEmpty(etIdcardStr.trim())) {
                            showToast("请输入身份证号");
                            return;
                        } else {
                            CertificateNo certificateNo = new CertificateNo();
                            ResultDTO resultDTO = certificateNo.parseCertificateNo(etIdcardStr);
                            String statueMessage = resultDTO.getStatueMessage();
                            // A status message of "-1" from CertificateNo means the number failed
                            // local parsing.
                            if ("-1".equals(statueMessage)) {
                                showToast("身份证错误！");
                                return;
                            }
                        }
                        final String etEnquirePwdStr = etEnquirePwd.getText().toString();
                        if (TextUtils.isEmpty(etEnquirePwdStr.trim())) {
                            showToast("请输入查询密码");
                            return;
                        } else {
                            RetrofitService.toCertify(etNameStr, etIdcardStr, etEnquirePwdStr)
                                    .subscribe(new RxSubscribe<OwnerSure>(PosthouseOrderActivity.this) {
                                        @Override
                                        protected void _onNext(OwnerSure ownerSure) {
                                            String api_message = ownerSure.getApi_message();
                                            if (TextUtils.equals(ownerSure.getApi_code(), "0")) {
                                                // When the remember toggle is on, the query password
                                                // is saved in SharedPreferences under the current
                                                // user's phone number.
                                                if (isSelect) {
                                                    String phone = MApplication.getInstance().getUser_2().phone;
                                                    SharedPreferencesUtils.setParam(PosthouseOrderActivity.this, phone, etEnquirePwdStr);
                                                }
                                                // After certification the account is reloaded for
                                                // the new status and balances, and the order is
                                                // re-priced.
                                                getAccountInfo();
                                                previewOrder(false);
                                                dialog.dismiss();
                                            }
                                            // The server's message is shown on both success and
                                            // failure. The dialog closes only on success.
                                            showToast(api_message);
                                        }

                                        @Override
                                        protected void _onError(String message) {

                                        }
                                    });
                        }
                    }
                });
            }
        }).setWidth(300).setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * Fetches the account asynchronously. approveStatus is always taken from the reply, but the
     * two balances are updated only for approved accounts, so an unapproved account keeps earlier
     * values.
     */
    private void getAccountInfo() {
        NetUtils<BaseObjectModel<User>> netUtils = new NetUtils<BaseObjectModel<User>>(this);
        netUtils.enqueue(NetworkRequest.getInstance().account(), new ResponseCallBack<BaseObjectModel<User>>() {
            @Override
            public void onResponseCallback(BaseObjectModel<User> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    User user = objectModel.getData();
                    approveStatus = user.approveStatus;
                    if (approveStatus) {
                        noDisScoreCan = user.noDisScoreCan;
                        disScoreCan = user.disScoreCan;
                    }
                    String token = MApplication.getInstance().getToken();
                    // The new User object gets the token currently held by MApplication before it
                    // replaces the stored user.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
