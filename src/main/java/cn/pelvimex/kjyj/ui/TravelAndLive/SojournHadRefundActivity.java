/*
 * Shows the detail of a sojourn order that is either refunded or waiting for a refund. For a
 * refunded order the bottom button deletes it; for a pending one it calls the hotline. initView
 * reads the intent extras into orderid, isfefund and isClose, sets the header and button from
 * isfefund, then calls initData. initData fetches the order through RetrofitService and fills the
 * cover, product, code list, order and price views. The click handler reads the same isfefund and
 * orderid fields, and a successful delete posts a sticky RefreshSojournOrderList event on
 * RxBusNew.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseActivity;
import cn.pelvimex.kjyj.beans.RefreshSojournOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.checkpermiss.UtilsWithPermission;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.kjadapter.SojournCodeListAdapter;
import cn.pelvimex.kjyj.kjbeans.SojournMsgDetail;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SojournHadRefundActivity extends BaseActivity {


    @BindView(R.id.im_sojourn)
    ImageView imSojourn;
    @BindView(R.id.tv_sojourn_name)
    TextView tvSojournName;
    @BindView(R.id.tv_sojourn_tpye_name)
    TextView tvSojournTpyeName;
    @BindView(R.id.tv_soujourn_order_num)
    TextView tvSoujournOrderNum;
    @BindView(R.id.tv_sojourn_past_time)
    TextView tvSojournPastTime;
    @BindView(R.id.tv_sojourn_live_introduce)
    TextView tvSojournLiveIntroduce;
    @BindView(R.id.rec_ticket)
    RecyclerView recTicket;
    @BindView(R.id.tv_sojourn_rule)
    TextView tvSojournRule;
    @BindView(R.id.ln_sojourn_code)
    LinearLayout lnSojournCode;
    @BindView(R.id.ln_had_completed_hide)
    LinearLayout lnHadCompletedHide;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.reduce_money)
    TextView reduceMoney;
    @BindView(R.id.tv_bottom_vip_reduce_money_name)
    TextView tvBottomVipReduceMoneyName;
    @BindView(R.id.tv_bottom_vip_reduce_money_show)
    TextView tvBottomVipReduceMoneyShow;
    @BindView(R.id.reality_pay_money)
    TextView realityPayMoney;
    @BindView(R.id.tv_jiafen_reduce_money_show)
    TextView tvJiafenReduceMoneyShow;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    /**
     * Kept so onDestroy can release the status-bar setup made in initView; it stays null if
     * ImmersionBar.with returned null.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Taken from the "isfefund" extra, and false when the extra is absent. True selects the
     * refunded header and makes the bottom button delete the order; false selects the pending
     * header and makes the button dial the hotline.
     */
    private boolean isfefund;
    /**
     * Taken from the "isClose" intent extra, and false when the extra is absent.
     */
    private boolean isClose;
    /**
     * Order id from the "orderid" extra, null if the extra is missing. It is used both to load the
     * detail and as the order to delete.
     */
    private String orderid;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sojourn_had_refund;
    }

    /**
     * Both ids are wired by the view binding through a debouncing listener. With isfefund true the
     * button opens the delete confirmation with type 2; otherwise it places a call through
     * UtilsWithPermission.
     */
    @OnClick({R.id.back, R.id.btn_delete})
    protected void onSojournHadRefundClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_delete:
                if (isfefund) {
                    //可以删除了
                    handleDeleteOrder(orderid, 2);
                } else {
                    //直接拨打电话
                    UtilsWithPermission.makeCall(this, "4000000000");
                }
                break;
        }
    }

    @Override
    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_huise)
                    .statusBarDarkFont(true)
                    .init();
        }
        if (isfefund) {
        }
        // The RecyclerView gets a vertical LinearLayoutManager here, before any adapter exists;
        // initData attaches the adapter only once the response arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //如果控件知道子控件的改变不会影响RecyclerView控件的大小，设置true，就可以提高性能
        layoutManager.setAutoMeasureEnabled(true);
        recTicket.setHasFixedSize(true);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recTicket.setLayoutManager(layoutManager);
        // The code section is always shown and the completed-only section hidden, whatever
        // isfefund is.
        lnSojournCode.setVisibility(View.VISIBLE);
        lnHadCompletedHide.setVisibility(View.GONE);
        tvSojournPastTime.setTextColor(getResources().getColor(R.color.color_888888));
        tvSojournLiveIntroduce.setTextColor(getResources().getColor(R.color.color_888888));
        // Extras are read here, so the isfefund branch below, the click handler and initData all
        // see the values from this intent.
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        isfefund = intent.getBooleanExtra("isfefund", false);
        isClose = intent.getBooleanExtra("isClose", false);
        if (isfefund) {
            tvA.setText("已退款");
            tvB.setText("已成功退款");
            imgTopBg.setImageResource(R.mipmap.had_return);
            btnDelete.setText("删除订单");

        } else {
            btnDelete.setText("旅居热线");
            tvA.setText("待退款");
            tvB.setText("已申请退款～");
            imgTopBg.setImageResource(R.mipmap.current_return);

        }

        // initData is started last so that orderid is already set when the request is built.
        initData();
    }


    private void initData() {

        // The response arrives in _onNext of a subscriber tied to this activity; _onError does
        // nothing, so after a failure the screen stays as initView laid it out.
        RetrofitService.getSojournOrderMsg(orderid).subscribe(new RxSubscribe<SojournMsgDetail>(this) {
            @Override
            protected void _onNext(SojournMsgDetail sojournMsgDetail) {
                // TextUtils.equals is null-safe, so a missing api_code counts as failure and no
                // view is filled.
                if (TextUtils.equals(sojournMsgDetail.getApi_code(), "0")) {
                    //正常请求  请求数据
                    SojournMsgDetail.ApiDataBean api_data = sojournMsgDetail.getApi_data();
                    SojournMsgDetail.ApiDataBean.OrderDetailBean orderDetail = api_data.getOrderDetail();
                    // orderDetail, order and orderTransaction are each filled only when present,
                    // so a missing section leaves its views at their layout defaults.
                    if (orderDetail!=null) {
                        //封面
                        String cover = orderDetail.getCover();
                        //圆角半径
                        int fourRadius = CommonUtils.dpTopx(SojournHadRefundActivity.this, 4);
                        //圆角和圆
                        GlideUtils.getInstance().loadCornerImage(SojournHadRefundActivity.this, imSojourn, cover, R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, fourRadius);
                        //酒店名称
                        String name = orderDetail.getName();
                        tvSojournName.setText(name);
                        //商品名
                        String productName = orderDetail.getProductName();
                        tvSojournTpyeName.setText(productName);
                        //间夜
                        double price = orderDetail.getPrice();
                        int roomNights = orderDetail.getRoomNights();
                        // Example: price 128.0 and roomNights 2 give "128.0 x 2". Doubles use
                        // Java's default string form, so whole prices keep a trailing ".0".
                        tvSoujournOrderNum.setText(price + " x " + roomNights);
                        String endDate = orderDetail.getEndDate();
                        tvSojournPastTime.setText(endDate + "前有效");
                        String roomNightsDesc = orderDetail.getRoomNightsDesc();
                        tvSojournLiveIntroduce.setText(roomNightsDesc);
                        String notice = orderDetail.getTravelLifeNotice();
                        tvSojournRule.setText(notice);
                    }
                    List<SojournMsgDetail.ApiDataBean.OrderCodesBean> orderCodes = api_data.getOrderCodes();
                    // A new adapter is built on each response from the list as returned, one
                    // item_sojourn_code row per order code.
                    SojournCodeListAdapter sojournCodeListAdapter = new SojournCodeListAdapter(R.layout.item_sojourn_code, orderCodes);
                    recTicket.setAdapter(sojournCodeListAdapter);
                    SojournMsgDetail.ApiDataBean.OrderBean order = api_data.getOrder();
                    if (order!=null) {
                        String createDate = order.getCreateDate();
                        orderTime.setText(createDate);
                        String no = order.getNo();
                        orderNum.setText(no);
                    }

                    //计价
                    SojournMsgDetail.ApiDataBean.OrderTransactionBean orderTransaction = api_data.getOrderTransaction();
                    if (orderTransaction!=null) {
                        double cardFreePrice = orderTransaction.getCardFreePrice();
                        // Discount lines get a leading minus by string concatenation, e.g. a
                        // cardFreePrice of 20.0 shows "-20.0".
                        tvBottomVipReduceMoneyShow.setText("-" + cardFreePrice);
                        String cardNameDesc = orderTransaction.getCardNameDesc();
                        tvBottomVipReduceMoneyName.setText(cardNameDesc);
                        tvJiafenReduceMoneyShow.setText("-" + orderTransaction.getJiafenFreePrice());

                        double couponPrice = orderTransaction.getCouponPrice();
                        reduceMoney.setText("-" + couponPrice);

                        double paymentPrice = orderTransaction.getPaymentPrice();
                        double price = orderTransaction.getPrice();

                        // costTotolMoney shows the transaction price, while realityPayMoney and
                        // tvOrderTotalMoneyShow both show paymentPrice.
                        costTotolMoney.setText("" + price);
                        realityPayMoney.setText("" + paymentPrice);
                        tvOrderTotalMoneyShow.setText("" + paymentPrice);

                        //支付类型
                        int payType = orderTransaction.getPayType();
                        // moneyImgChange sets the currency icons first, then the switch below sets
                        // the payment label and icon. A payType outside 0 to 4 leaves all of these
                        // as laid out.
                        moneyImgChange(payType);
                        switch (payType) {
                            case 0:
                                //支付宝
                                tvPayAccount.setText("支付宝");
                                payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                break;
                            case 1:
                                //微信
                                tvPayAccount.setText("微信");
                                payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                break;
                            case 2:
                                tvPayAccount.setText("加分支付");
                                payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                break;
                            case 3:
                                tvPayAccount.setText(getResources().getString(R.string.jiabi));
                                // INVISIBLE keeps the icon's space, so the label keeps its
                                // position.
                                payTypeImg.setVisibility(View.INVISIBLE);
                                break;
                            case 4:
                                tvPayAccount.setText(getResources().getString(R.string.cash));
                                payTypeImg.setVisibility(View.INVISIBLE);

                                break;

                        }

                    }
                }

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Picks the small and total currency icons from payType. Values 0, 1 and 4 share the RMB pair,
     * 2 uses the jifen pair and 3 the jiabi pair; any other value changes nothing. Example:
     * payType 4 sets jifen_bule_rmb and money_rmb_total.
     */
    private void moneyImgChange(int payType) {
        switch (payType) {
            case 0:
                //支付宝
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);

                break;
            case 1:
                //微信
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);

                break;
            case 2:
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);

                break;
            case 3:
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
            case 4:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
        }
    }


    /**
     * Shows a confirmation dialog and sends the delete request only from the listener registered
     * through setOnClickCancelListener; which dialog button fires it is decided inside
     * HotelOrderCanCelDialog. type is passed unchanged to handleSojournOrderOb, and this screen
     * calls it with 2.
     */
    private void handleDeleteOrder(final String orderid, final int type) {
        HotelOrderCanCelDialog dialog = new HotelOrderCanCelDialog(SojournHadRefundActivity.this);
        dialog.show("确定要删除订单吗？", " ", "删除", "再想一下", false);
        dialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RetrofitService.handleSojournOrderOb(orderid, type).subscribe(new RxSubscribe<cancelOrderResultBeanOb>(SojournHadRefundActivity.this) {
                    @Override
                    protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                        // Every branch shows the server's api_message; only a zero api_code
                        // together with a true api_data also posts the refresh event.
                        if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                            // isApi_data() is a primitive boolean, so a missing api_data
                            // reads as false.
                            Boolean api_data = cancelOrderResultBean.isApi_data();
                            if (api_data) {
                                // Posted with postSticky rather than a plain post. This activity
                                // itself is not closed after a successful delete.
                                RxBusNew.getDefault().postSticky(new RefreshSojournOrderList(true));
                                ToastUtils.init(SojournHadRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                            } else {
                                ToastUtils.init(SojournHadRefundActivity.this).show(cancelOrderResultBean.getApi_message());
                            }
                        } else {
                            ToastUtils.init(SojournHadRefundActivity.this).show(cancelOrderResultBean.getApi_message());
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
     * The ImmersionBar set up in initView is released after the base teardown; the null check
     * covers the case where none was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * ButterKnife.bind runs only after super.onCreate returns, so the bound view fields can be
     * used only from this point on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
