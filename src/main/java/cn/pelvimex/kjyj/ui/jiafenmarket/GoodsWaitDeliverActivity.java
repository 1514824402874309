/*
 * Shows a goods order that is waiting for delivery: product, amounts, receiver address, order
 * number, time, refund records and the way it was paid. initView reads the order id from the
 * launching intent, styles the status bar and calls initData, which runs one request and fills the
 * bound views from its reply. The pay way read from the reply picks the payment label and icons,
 * and is the same field the refund button forwards with the order id to ReasonOfRefundActivity.
 * The views are bound in onCreate right after super.onCreate, and onDestroy releases the status
 * bar helper.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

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
import cn.pelvimex.kjyj.beans.RefreshGoodsOrderList;
import cn.pelvimex.kjyj.beans.cancelOrderResultBeanOb;
import cn.pelvimex.kjyj.dialog.HotelOrderCanCelDialog;
import cn.pelvimex.kjyj.kjadapter.GoodsRefundMsgListAdapter;
import cn.pelvimex.kjyj.net.Rxjavanet.RetrofitService;
import cn.pelvimex.kjyj.net.Rxjavanet.RxSubscribe;
import cn.pelvimex.kjyj.ui.profile.order.goodsorder.GoodsOrderDetail;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class GoodsWaitDeliverActivity extends BaseActivity {


    /**
     * Every view field below is assigned by GoodsWaitDeliverActivity_ViewBinding, which throws if
     * the layout lacks the id or the view has another type.
     */
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_item_money)
    TextView goodsItemMoney;
    @BindView(R.id.goods_order_total)
    TextView goodsOrderTotal;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_adr)
    TextView receiverAdr;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;

    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.user_message)
    TextView userMessage;
    @BindView(R.id.app_for_refund)
    TextView appForRefund;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    /**
     * Set up in initView and released in onDestroy; the null checks let both steps be skipped if
     * with() gives nothing.
     */
    private ImmersionBar mImmersionBar;
    /**
     * Read from the intent extra "orderid" and used both for the detail request and for the refund
     * intent, so it is null if the extra was not sent.
     */
    private String orderid;
    /**
     * Stays 2 until a successful reply with an order detail overwrites it, so a refund tap before
     * the reply arrives forwards 2.
     */
    private int payWay = 2; //0支付宝1微信2加分3账户余额(加币)
    private String contractAccountId;
    private String jiaFenAccountType;
    /**
     * Copied from the order detail on each successful load.
     */
    private double postage;
    private double totalPrice;
    @BindView(R.id.pay_type_img)
    ImageView payTypeImg;
    @BindView(R.id.img_money_total)
    ImageView imgMoneyTotal;
    @BindView(R.id.img_b)
    ImageView imgB;
    @BindView(R.id.cost_totol_money)
    TextView costTotolMoney;
    @BindView(R.id.postage_money)
    TextView postageMoney;
    @BindView(R.id.reality_money)
    TextView realityMoney;
    @BindView(R.id.coupon_reduce_money_show)
    TextView couponReduceMoneyShow;
    /**
     * Lists the order's refund records; lnRefundMsg wraps it and is hidden when there are none.
     */
    @BindView(R.id.rec_refund_goods_msg)
    RecyclerView recRefundGoodsMsg;
    @BindView(R.id.ln_refund_msg)
    LinearLayout lnRefundMsg;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_wait_deliver;
    }

    /**
     * Only the back and refund views call this; any other id falls through to default and does
     * nothing.
     */
    @OnClick({R.id.back, R.id.app_for_refund})
    protected void onGoodsWaitDeliverClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.app_for_refund:
                // Forwards the current orderid and payWay, so the target sees whatever the last
                // load left in them.
                startActivity(new Intent(GoodsWaitDeliverActivity.this, ReasonOfRefundActivity.class).putExtra("orderid", orderid)
                        .putExtra("payWay", payWay));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            // Colors the status bar and switches it to dark icons so they stay readable.
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }

        // Must be read before initData, because the request is keyed by it.
        orderid = getIntent().getStringExtra("orderid");
        initData();
    }

    private void initData() {
        //RV设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The layout manager is set before any adapter arrives, as a RecyclerView with no layout
        // manager lays out no rows.
        recRefundGoodsMsg.setLayoutManager(layoutManager);

        // One request per screen start; the reply is handled in _onNext and failures in _onError.
        RetrofitService.getGoodsOrderMsg(orderid)
                .subscribe(new RxSubscribe<GoodsOrderDetail>(this) {
                    @Override
                    protected void _onNext(GoodsOrderDetail goodsOrderDetail) {

                        // Only api_code "0" counts as success; any other code leaves every view as
                        // the layout set it.
                        if (TextUtils.equals(goodsOrderDetail.getApi_code(), "0")) {
                            GoodsOrderDetail.ApiDataBean.OrderDetailBean orderDetail = goodsOrderDetail.getApi_data().getOrderDetail();
                            if (orderDetail != null) {
                                //买家留言
                                String comment = orderDetail.getComment();
                                userMessage.setText(comment);

                                //商品信息
                                String productPicture = orderDetail.getProductPicture();
                                GlideUtils.getInstance()
                                        .loadImage(GoodsWaitDeliverActivity.this,productPicture,goodsImg,R.mipmap.kjdefault_hotel_detail_room);

                                String productName = orderDetail.getProductName();
                                goodsName.setText(productName);
                                int number = orderDetail.getNumber();
                                // A quantity of 3 shows as "X3".
                                goodsOrderTotal.setText("X" + number);
                                double productPrice = orderDetail.getProductPrice();
                                // Each amount on this screen goes through
                                // DoubleToIntgerUtils.formatDoubleTwo before display.
                                goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(productPrice));

                                //订单信息
                                //总费用
                                totalPrice = orderDetail.getTotalPrice();
                                //邮费
                                postage = orderDetail.getPostage();
                                //优惠
                                double couponPrice = orderDetail.getCouponPrice();
                                // The paid amount is taken from the reply as is, not worked out
                                // from total, postage and coupon here.
                                double paymentPrice = orderDetail.getPaymentPrice();


                                costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                // Postage gets a "+" prefix and the coupon a "-" prefix, so
                                // postage 10 shows as "+" followed by the formatted 10.
                                postageMoney.setText("+" + DoubleToIntgerUtils.formatDoubleTwo(postage));
                                couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                                //总计
                                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));

                                //订单号
                                String orderNumber = orderDetail.getOrderNumber();
                                orderNum.setText(orderNumber);
                                //订单创建时间
                                String createDate = orderDetail.getCreateDate();
                                orderTime.setText(createDate);

                            }
                            //地址
                            GoodsOrderDetail.ApiDataBean.AddressBean address = goodsOrderDetail.getApi_data().getAddress();
                            // The address is handled apart from the order detail, so either can
                            // fill its views while the other is null.
                            if (address != null) {
                                //姓名
                                String name = address.getName();
                                receiverName.setText(name);
                                //联系电话
                                String phone = address.getPhone();
                                receiverPhone.setText(phone);
                                //地址
                                String addressDetail = address.getAddress();
                                receiverAdr.setText(addressDetail);
                            }

                            //退款方式信息===
                            List<GoodsOrderDetail.ApiDataBean.OrderRefundsBean> orderRefunds = goodsOrderDetail.getApi_data().getOrderRefunds();
                            // A null or empty list hides the whole refund block; otherwise it is
                            // shown with a new adapter over the reply's list.
                            if (orderRefunds != null && orderRefunds.size() > 0) {
                                lnRefundMsg.setVisibility(View.VISIBLE);
                                GoodsRefundMsgListAdapter goodsRefundMsgListAdapter = new GoodsRefundMsgListAdapter(R.layout.item_goods_refund_msg, orderRefunds);
                                recRefundGoodsMsg.setAdapter(goodsRefundMsgListAdapter);
                            } else {
                                lnRefundMsg.setVisibility(View.GONE);
                            }


                            //设置支付方式
                            if (orderDetail != null) {
                                payWay = orderDetail.getPayWay();
                            }
                            // The amount icons follow the same pay way as the label set below.
                            moneyImgChange(payWay);

                            // A value outside 0 to 3 leaves the label and icon untouched; case 3
                            // hides the icon with INVISIBLE, which still keeps its space.
                            switch (payWay) {
                                case 0:
                                    tvPayAccount.setText("支付宝");
                                    payTypeImg.setImageResource(R.mipmap.ali_pay_img);
                                    break;
                                case 1:
                                    tvPayAccount.setText("微信");
                                    payTypeImg.setImageResource(R.mipmap.wechat_pay_img);
                                    break;
                                case 2:
                                    tvPayAccount.setText("加分支付");
                                    payTypeImg.setImageResource(R.mipmap.jiafen_pay_type);
                                    break;
                                case 3:
                                    tvPayAccount.setText(getResources().getString(R.string.jiabi));
                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        }
                    }

                    // Failures are ignored, so the screen keeps whatever it showed before the
                    // request.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Pay ways 0 and 1 share one icon pair and 2 and 3 each have their own; any other value
     * changes neither icon.
     */
    private void moneyImgChange(int payWay) {
        switch (payWay) {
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
                //加分
                imgB.setImageResource(R.mipmap.jifen_bule);
                imgMoneyTotal.setImageResource(R.mipmap.money_total);
                break;

            case 3:
                //加币
                imgB.setImageResource(R.mipmap.jiabi_pay_type_10);
                imgMoneyTotal.setImageResource(R.mipmap.jiabi_pay_type_14);
                break;
        }
    }

    private void orderHandle() {
        HotelOrderCanCelDialog hotelOrderCanCelDialog = new HotelOrderCanCelDialog(this);
        hotelOrderCanCelDialog.show("确定取消该订单吗？", "符合退款规定将自动退回到您的账户", "申请退款", "再想一下", true);
        hotelOrderCanCelDialog.show();
        hotelOrderCanCelDialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitService.goodsOrderHandleOtherOb(orderid, 3, payWay, contractAccountId, jiaFenAccountType, "")
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(GoodsWaitDeliverActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                    // A missing api_data reads as false (isApi_data() is a primitive).
                                    Boolean result = cancelOrderResultBean.isApi_data();
                                    if (result) {
                                        //刷新列表

                                        RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                                        startActivity(new Intent(GoodsWaitDeliverActivity.this, GoodsRefundInProgressActivity.class)
                                                .putExtra("orderid", orderid));
                                        finish();
                                    }

                                    //弹出结果
                                    ToastUtils.init(GoodsWaitDeliverActivity.this).show(cancelOrderResultBean.getApi_message());
                                } else {
                                    ToastUtils.init(GoodsWaitDeliverActivity.this).show(cancelOrderResultBean.getApi_message());
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        });
            }
        });


    }


    @Override
    protected void onDestroy() {
        // The status bar helper is released after the base class tears down, if initView created
        // it.
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handler to this activity's views after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }
}
