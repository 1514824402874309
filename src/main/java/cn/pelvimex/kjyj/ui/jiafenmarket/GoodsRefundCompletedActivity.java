/*
 * Shows one goods order after its refund is complete and lets the user delete that order. initView
 * reads the "orderid" extra and calls initData, which requests the order through RetrofitService
 * and, only when api_code is "0", fills the product, price, receiver, refund, shipping and payment
 * views. The payWay and logisticsNumber fields keep values from that response for later clicks:
 * copy puts logisticsNumber on the clipboard, and delete opens a confirm dialog whose listener
 * sends orderid and payWay. A successful delete posts a RefreshGoodsOrderList event and closes the
 * screen.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.CopyTextUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * Describe: 退款完成
 */
public class GoodsRefundCompletedActivity extends BaseActivity {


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
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.delivery_num)
    TextView deliveryNum;
    @BindView(R.id.delivery_time)
    TextView deliveryTime;
    @BindView(R.id.user_message)
    TextView userMessage;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.tv_order_total_money_show)
    TextView tvOrderTotalMoneyShow;
    @BindView(R.id.copy_delivery_num)
    TextView copyDeliveryNum;
    @BindView(R.id.delete_order)
    TextView deleteOrder;
    @BindView(R.id.delivery_rt)
    RelativeLayout deliveryRt;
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
    @BindView(R.id.rec_refund_goods_msg)
    RecyclerView recRefundGoodsMsg;
    @BindView(R.id.ln_refund_msg)
    LinearLayout lnRefundMsg;

    /**
     * Order id from the launching intent, sent with both the detail request and the delete
     * request; it stays null if the extra is absent.
     */
    private String orderid;
    private String contractAccountId;
    private String jiaFenAccountType;
    /**
     * Set only from the express info of a detail response, so it stays null until a response
     * carrying express info arrives; the copy button copies whatever it holds.
     */
    private String logisticsNumber;
    /**
     * Payment method code, starting at 2: if a response has no order detail, both moneyImgChange
     * and the label switch take their case-2 branches. The delete request also sends it.
     */
    private int payWay = 2;
    private ImmersionBar mImmersionBar;
    /**
     * Filled from the order detail and read only while formatting the matching price views.
     */
    private double postage;
    private double productPrice;
    private double totalPrice;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_refund_completed;
    }

    /**
     * One handler for the three views wired in the binding class: back closes the screen, copy
     * places logisticsNumber on the clipboard and shows a toast, and delete may open the confirm
     * dialog.
     */
    @OnClick({R.id.back, R.id.copy_delivery_num, R.id.delete_order})
    protected void onGoodsRefundCompletedClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.copy_delivery_num:
                //物流单号-复制
                CopyTextUtils.copyToClipboard(GoodsRefundCompletedActivity.this, logisticsNumber);
                showToast("已复制到剪切板");
                break;

            case R.id.delete_order:
                // The dialog opens only when CommonUtils.isFastClick() returns true for this
                // click; otherwise the click does nothing.
                if (CommonUtils.isFastClick()) {
                    orderHandle();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Status bar styling is applied before any data loads; the same ImmersionBar instance is
        // released in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.statusBarColor(R.color.color_tm)
                    .statusBarDarkFont(true)
                    .init();
        }
        Intent mIntent = getIntent();
        orderid = mIntent.getStringExtra("orderid");
        // Must run after orderid is read, because initData sends it in the request.
        initData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The layout manager is attached before the response arrives, so the adapter set later in
        // the callback can lay out its rows.
        recRefundGoodsMsg.setLayoutManager(layoutManager);
        RetrofitService.getGoodsOrderMsg(orderid)
                .subscribe(new RxSubscribe<GoodsOrderDetail>(this) {
                    @Override
                    protected void _onNext(GoodsOrderDetail bean) {
                        // Any api_code other than "0" leaves every view as the layout defines it.
                        if (TextUtils.equals(bean.getApi_code(), "0")) {
                            //订单信息
                            GoodsOrderDetail.ApiDataBean.OrderDetailBean orderDetail = bean.getApi_data().getOrderDetail();
                            if (orderDetail != null) {
                                payWay = orderDetail.getPayWay();
                                String comment = orderDetail.getComment();
                                userMessage.setText(comment);

                                String productPicture = orderDetail.getProductPicture();
                                GlideUtils.getInstance().loadImage(GoodsRefundCompletedActivity.this, productPicture, goodsImg, R.mipmap.kjdefault_hotel_detail_room);
                                String productName = orderDetail.getProductName();
                                goodsName.setText(productName);
                                int number = orderDetail.getNumber();
                                // For example, a quantity of 3 shows as "X3".
                                goodsOrderTotal.setText("X" + number);
                                productPrice = orderDetail.getProductPrice();
                                goodsItemMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(productPrice));
                                totalPrice = orderDetail.getTotalPrice();
                                postage = orderDetail.getPostage();

                                double couponPrice = orderDetail.getCouponPrice();
                                double paymentPrice = orderDetail.getPaymentPrice();
                                costTotolMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(totalPrice));
                                // Postage is prefixed with "+" and the coupon with "-". Both
                                // paid-amount views show paymentPrice as received; nothing here
                                // adds totalPrice and postage or subtracts couponPrice.
                                postageMoney.setText("+" + DoubleToIntgerUtils.formatDoubleTwo(postage));
                                couponReduceMoneyShow.setText("-" + DoubleToIntgerUtils.formatDoubleTwo(couponPrice));
                                realityMoney.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                tvOrderTotalMoneyShow.setText(DoubleToIntgerUtils.formatDoubleTwo(paymentPrice));
                                String orderNumber = orderDetail.getOrderNumber();
                                orderNum.setText(orderNumber);
                                String createDate = orderDetail.getCreateDate();
                                orderTime.setText(createDate);
                            }

                            //收件人信息
                            GoodsOrderDetail.ApiDataBean.AddressBean address = bean.getApi_data().getAddress();
                            if (address != null) {
                                String name = address.getName();
                                receiverName.setText(name);
                                String phone = address.getPhone();
                                receiverPhone.setText(phone);
                                String addressDetail = address.getAddress();
                                receiverAdr.setText(addressDetail);
                            }

                            //退款信息
                            List<GoodsOrderDetail.ApiDataBean.OrderRefundsBean> orderRefunds = bean.getApi_data().getOrderRefunds();
                            // The refund section is visible only for a non-null, non-empty list;
                            // null or empty hides the whole section. Each response builds a new
                            // adapter.
                            if (orderRefunds != null && orderRefunds.size() > 0){
                                lnRefundMsg.setVisibility(View.VISIBLE);
                                GoodsRefundMsgListAdapter goodsRefundMsgListAdapter = new GoodsRefundMsgListAdapter(R.layout.item_goods_refund_msg, orderRefunds);
                                recRefundGoodsMsg.setAdapter(goodsRefundMsgListAdapter);
                            }else {
                                lnRefundMsg.setVisibility(View.GONE);
                            }

                            //物流信息
                            GoodsOrderDetail.ApiDataBean.ExpressInfoBean expressInfo = bean.getApi_data().getExpressInfo();
                            // Without express info the delivery row is hidden and logisticsNumber
                            // keeps its earlier value.
                            if (expressInfo != null) {
                                deliveryRt.setVisibility(View.VISIBLE);
                                String logistics = expressInfo.getLogistics();
                                logisticsNumber = expressInfo.getLogisticsNumber();
                                String sendDate = expressInfo.getSendDate();

                                deliveryName.setText(logistics);
                                deliveryNum.setText(logisticsNumber);
                                deliveryTime.setText(sendDate);
                            } else {
                                deliveryRt.setVisibility(View.GONE);
                            }

                            if (orderDetail != null) {
                                payWay = orderDetail.getPayWay();
                            }
                            // Icons are set before the label. For example, with no order detail
                            // payWay keeps 2, which gives the jifen_bule and money_total icons,
                            // the "加分支付" label and the jiafen_pay_type image. Codes outside 0 to 3
                            // change neither icons nor label.
                            moneyImgChange(payWay);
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
                                    tvPayAccount.setText(GoodsRefundCompletedActivity.this.getResources().getString(R.string.jiabi));
                                    // Case 3 hides the payment image instead of setting one.
                                    payTypeImg.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Codes 0 and 1 share the same RMB icon pair, while 2 and 3 each have their own pair; any
     * other code leaves both images unchanged.
     */
    private void moneyImgChange(int payWay) {
        switch (payWay) {
            case 0:
                imgB.setImageResource(R.mipmap.jifen_bule_rmb);
                imgMoneyTotal.setImageResource(R.mipmap.money_rmb_total);
                break;
            case 1:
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
            default:
                break;
        }
    }

    /**
     * Builds the delete confirmation. The request runs only from the listener given to
     * setOnClickCancelListener, not when the dialog opens. It sends orderid, the constant 2, the
     * current payWay and three empty strings.
     */
    private void orderHandle() {

        HotelOrderCanCelDialog hotelOrderCanCelDialog = new HotelOrderCanCelDialog(this);
        String title = "确定要删除订单吗？";
        String content = " ";
        String titleLeft = "删除";
        String titleRight = "再想一下";
        hotelOrderCanCelDialog.show(title, content, titleLeft, titleRight, false);
        hotelOrderCanCelDialog.show();
        hotelOrderCanCelDialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetrofitService.goodsOrderHandleOtherOb(orderid, 2, payWay, "", "", "")
                        .subscribe(new RxSubscribe<cancelOrderResultBeanOb>(GoodsRefundCompletedActivity.this) {
                            @Override
                            protected void _onNext(cancelOrderResultBeanOb cancelOrderResultBean) {
                                // The api_message toast is shown on every response that reaches
                                // here. When api_code is "0" and api_data is true, the sticky
                                // refresh event is posted and finish() is called before that toast
                                // appears.
                                if (TextUtils.equals(cancelOrderResultBean.getApi_code(), "0")) {
                                    // isApi_data() is a primitive boolean, so a missing api_data
                                    // reads as false.
                                    Boolean api_data = cancelOrderResultBean.isApi_data();
                                    if (api_data) {
                                        //发送消息 刷新列表
                                        RxBusNew.getDefault().postSticky(new RefreshGoodsOrderList(true));
                                        finish();
                                    }
                                    ToastUtils.init(GoodsRefundCompletedActivity.this).show(cancelOrderResultBean.getApi_message());
                                } else {
                                    ToastUtils.init(GoodsRefundCompletedActivity.this).show(cancelOrderResultBean.getApi_message());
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
        // The ImmersionBar is destroyed after the base class has finished its own teardown.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
